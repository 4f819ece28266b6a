/*
 * Shows a product's customer photos in a grid and opens PicPage when one is tapped or selected.
 * onCreateView inflates the layout and caches the grid and the empty label. Bind is called later
 * with the downloaded photo vector and fills an adapter plus three parallel lists of URLs and
 * captions. Bind must run after onCreateView, because it uses the cached views. Both listeners
 * read the list fields at click time, so they send the lists from the latest Bind.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.StyleLifePhoto;
import com.FensaLio.WebServices.AppsFunc.VectorStyleLifePhoto;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.PicPage;

import java.util.ArrayList;
import java.util.List;

public class ProductLifePhoto extends Fragment{
	GridView product_lstDetail;
	protected TextView labEmpty;
	
	/**
	 * Parallel lists filled by Bind, where index i of images, icons and names all describe the
	 * same photo. This lets PicPage receive one position and look up all three.
	 */
	ArrayList<String> images ;
	 ArrayList<String> icons ;
	  ArrayList<String> names ;
	public static ProductLifePhoto Instance()
	{
		ProductLifePhoto lifephoto=new ProductLifePhoto();
		return lifephoto;
	}
	protected View rootFragment;
	/**
	 * IsBind is cleared each time a view is created and set once an adapter is attached. hasData
	 * records whether the last Bind got at least one photo.
	 */
	public boolean IsBind=false;
	public boolean hasData=true;
	
	
	@Override
	public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// Without a container no views are inflated and the view fields stay unset, and Bind
		// depends on those fields.
		if(container==null)
		{
			return null;
		}
		else
		{
			  setView(inflater, container);
			  // A fresh view has no adapter yet, even if an earlier view was bound.
			  IsBind=false;
			return rootFragment;
		}
	}
	
    protected void setView(LayoutInflater inflater,ViewGroup container)
    {
    	Context context=getActivity();
       	String fragTitle=context.getResources().getString(R.string.Customer_Photos);    	
    	// attachToRoot is false because the container adds the returned view itself.
    	rootFragment=inflater.inflate(R.layout.productdetail, container , false);
    	TextView txtFragTitle=(TextView)rootFragment.findViewById(R.id.txtFragTitle) ;
    	txtFragTitle.setText( fragTitle);
    	
    	product_lstDetail=(GridView)rootFragment.findViewById(R.id.product_lstDetail);
      	labEmpty=(TextView)rootFragment.findViewById(R.id.labEmpty);
      	labEmpty.setText(R.string.Dtail_Empty);
     	
    }
    
    public void Bind(VectorStyleLifePhoto lifePhotoList)
    {
    	if(lifePhotoList != null)
    	{
	    	  List<StyleLifePhoto> lststyle=new ArrayList<StyleLifePhoto>();
	    	  
	   	    images = new ArrayList<String>();
	   	    icons = new ArrayList<String>();
	   	    names= new ArrayList<String>();
	   	 // Starts false and becomes true inside the loop, so an empty vector (size 0) leaves it
	   	 // false. The grid is then hidden and the empty label shown.
	   	 hasData = false;
			for (int i = 0; i < lifePhotoList.size(); i++) {
				StyleLifePhoto x = lifePhotoList.get(i);
				lststyle.add(x);
				// The large URL goes to images, the small URL to icons and the content text to
				// names, while the grid cells themselves show title and imageUrlS.
				images.add(x.imageUrlL);
				icons.add(x.imageUrlS);
				names.add(x.content);
				hasData = true;
			} 
			if(hasData){
				labEmpty.setVisibility(View.GONE);
				product_lstDetail.setVisibility(View.VISIBLE);
			}
			else{
				labEmpty.setVisibility(View.VISIBLE);
				product_lstDetail.setVisibility(View.GONE);
				
			}
			
	    	  // The adapter holds the StyleLifePhoto objects directly, and getView builds each
	    	  // cell from one of them.
	    	  ArrayAdapter<StyleLifePhoto> aa=new ArrayAdapter<StyleLifePhoto>(getActivity(),
					R.layout.productdetailitem,lststyle)
	    	  {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Recycled cells are reused as they are; only new cells are inflated.
					if (convertView == null)
						convertView = getLayoutInflater(null).inflate(
								R.layout.productdetailitem, null);

					StyleLifePhoto curPhoto = getItem(position);

						View productdetailitem_img = convertView.findViewById(R.id.productdetailitem_img);
						ImageView img = (ImageView) productdetailitem_img.findViewById(R.id.imageitem_img);
						img.setScaleType(ImageView.ScaleType.FIT_CENTER);
						
						FrameLayout spanDesc=(FrameLayout)convertView.findViewById(R.id.spanDesc) ;
						TextView txtStyleItem=(TextView)convertView.findViewById(R.id.txtStyleItem) ;
						
						// A null or empty title hides the whole caption frame, so a recycled cell
						// does not keep an older caption on screen.
						if(curPhoto.title == null || curPhoto.title.length() == 0)
						{
							spanDesc.setVisibility(View.GONE) ;
						}
						else
						{
							spanDesc.setVisibility(View.VISIBLE) ;
							txtStyleItem.setText(curPhoto.title);
						}
						String url = curPhoto.imageUrlS;
						// prefer the locally cached image, otherwise load it from the url
						Bitmap photo3 = PictUtil.loadFromFile(PictUtil
								.ConvertURiNameToLocalFileName(url));
						// AQuery is scoped to the image container so that its id lookups find the
						// image and progress views inside this cell.
						AQuery aq = new AQuery(productdetailitem_img);
						if (photo3 != null) {
							aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
									.image(photo3, 1f);

						} else {

							// Loads from the URL with memory and file caching on, showing the
							// progress view until the image arrives.
							aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
									.image(url, true, true, 0, 0, null,
											AQuery.FADE_IN, 1f);
						}

					return convertView;
				}
			};

	    	  product_lstDetail.setAdapter(aa);
	    	  IsBind=true;
	    	  // Selection and click both open PicPage with the same extras, and position indexes
	    	  // the three lists; for example, the third photo sends index 2.
	    	  product_lstDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener () {

	  			@Override
	  			public void onItemSelected(AdapterView<?> parent, View view,
	  					int position, long id) {
	  			    Intent intent=new Intent() ;
	  			    intent.setClass(getActivity(), PicPage.class);
	  				intent.putExtra("index", position) ;
	  				intent.putStringArrayListExtra("images", images);
	  				intent.putStringArrayListExtra("icons", icons);
	  				intent.putStringArrayListExtra("names", names);
	  			    startActivity(intent) ;		  
	  				  	
	  			}

	  			
	  			@Override
	  			public void onNothingSelected(AdapterView<?> parent) {
	  			}

	  		
	  		 }); ;
	  		 product_lstDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		  			@Override
		  			public void onItemClick(
							AdapterView<?> parent, View view,
							int position, long id) {
		  			    Intent intent=new Intent() ;
	  			    intent.setClass(getActivity(), PicPage.class);	
		  				intent.putExtra("index", position) ;
		  				intent.putStringArrayListExtra("images", images);
		  				intent.putStringArrayListExtra("icons", icons);
		  				intent.putStringArrayListExtra("names", names);
		  			      startActivity(intent) ;		  
		  				  	
		  			}

		  		
		  		 }); ;
    	}
    	else
    	{
    		// A null vector shows the empty label but leaves any earlier adapter, lists and grid
    		// visibility as they were.
    		labEmpty.setVisibility(View.VISIBLE);
    		hasData=false;
    	}
    }

}

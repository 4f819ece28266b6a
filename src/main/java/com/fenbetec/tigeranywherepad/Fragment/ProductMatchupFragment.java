/*
 * Shows matchup suggestions for a product and opens the matching screen when one is chosen; each
 * entry is either a category or another style. onCreateView inflates the layout and caches the
 * list and labels. Bind then builds an adapter whose getView picks one of two row layouts from the
 * item's type string. Bind depends on the views from onCreateView and on the fragment still being
 * attached. Selecting or clicking a row starts CatePageActivity for a category or ProductPage for
 * a style.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.CatePageActivity;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.bean.MatchupItem;
import com.fenbetec.tigeranywherepad.common.PictUtil;

import java.util.List;

public class ProductMatchupFragment extends Fragment{
	
	ListView product_suggestlst;
	protected TextView labEmpty;
	public Context mContext;
	protected String _styleID;

	protected View rootFragment;
	public boolean IsBind=false;
	public boolean hasData=true;
	@Override
		 public void onAttach(Activity activity) {
		        mContext = this.getActivity();
		        super.onAttach(activity);
		 }
	@Override
	public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// Without a container no UI is created and the view fields stay unset.
		if(container==null)
		{
			return null;
		}
		else
		{
			  setView(inflater, container);
			  IsBind=false;
			return rootFragment;
		}
	}
	
    protected void setView(LayoutInflater inflater,ViewGroup container)
    {
 
    	// Inflated without attaching, because the container adds the returned view.
    	rootFragment=inflater.inflate(R.layout.productmatchup, container , false);
 
    	product_suggestlst=(ListView)rootFragment.findViewById(R.id.product_matchuplst);
    	labEmpty=(TextView)rootFragment.findViewById(R.id.labEmpty);
    
      	labEmpty.setText(R.string.Dtail_Empty);
      	
      	TextView labMerchandise_matchup=(TextView)rootFragment.findViewById(R.id.labMerchandise_matchup) ;
      	labMerchandise_matchup.setText(R.string.Matchup_Suggestion);
       	
    }
    
    public void Bind(List<MatchupItem> items)
	{
    	// A null or empty list only records hasData = false. No adapter is set, so IsBind keeps
    	// whatever value it had.
    	if(items==null ||items.size()==0){
    		labEmpty.setVisibility(View.GONE);
    		hasData=false;
    	}
    	else{ 

    		FragmentActivity act = this.getActivity() ;
    		// A detached fragment has no activity to build the adapter with, so binding is skipped
    		// and IsBind stays false.
    		if(act == null){
    			return  ;
    		}
    		
    		// Two row layouts share this one adapter. The resource passed here only goes to the
    		// base class, because getView inflates its rows itself.
    		ArrayAdapter<MatchupItem> aa=new ArrayAdapter<MatchupItem>(act,R.layout.productmatchup_item1,items){
    			public View getView(int position, View convertView, ViewGroup parent) {
                MatchupItem curItem=getItem(position);
    			// Type matching ignores case, so "Cate" and "CATE" both take the category layout.
    			// A type other than "cate" or "style" gets convertView back unchanged.
    			if (curItem.get_type().equalsIgnoreCase("cate")) {
					if (convertView == null)
    					convertView=getLayoutInflater(null).inflate(R.layout.productmatchup_item1, null);
    				
    				// a recycled view may come from the other item layout
    				if(convertView.findViewById(R.id.imgStyleItem) == null){
    					convertView=getLayoutInflater(null).inflate(R.layout.productmatchup_item1, null);
    				}
					
                  ImageView img=(ImageView)convertView.findViewById(R.id.imgStyleItem);
                  img.setScaleType(ImageView.ScaleType.FIT_CENTER);
           		TextView productsuggestitem_txtProductName=(TextView)convertView.findViewById(R.id.productsuggestitem_txtProductName) ;
           		TextView productsuggestitem_txtNPrice=(TextView)convertView.findViewById(R.id.textView1) ;
           		// A category row shows its name in both text views and shows no prices.
           		productsuggestitem_txtNPrice.setText(curItem.get_name());
           		productsuggestitem_txtProductName.setText(curItem.get_name()) ;
           			String url=curItem.get_imageUrl();
           			
           			AQuery aq=new AQuery(convertView);
           			// Category images are always fetched through AQuery with caching on; unlike
           			// style rows, no local file is checked first.
           			aq.id(R.id.imgStyleItem).image(url, true, true, 0, 0, null, AQuery.FADE_IN, 1f);
           		
			} else if (curItem.get_type().equalsIgnoreCase("style")) {
				if (convertView == null)
					convertView = getLayoutInflater(null).inflate(
							R.layout.productmatchup_item2, null);

				// Same recycling guard as for categories: a view that lacks productsuggestitem_img
				// came from the category layout and is replaced.
				if (convertView.findViewById(R.id.productsuggestitem_img) == null) {
					convertView = getLayoutInflater(null).inflate(
							R.layout.productmatchup_item2, null);
				}

				View productdetailitem_img = convertView
						.findViewById(R.id.productsuggestitem_img);
				ImageView img = (ImageView) productdetailitem_img
						.findViewById(R.id.imageitem_img);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);

				TextView productsuggestitem_txtProductName = (TextView) convertView
						.findViewById(R.id.productsuggestitem_txtProductName);
				TextView productsuggestitem_txtOPrice = (TextView) convertView
						.findViewById(R.id.productsuggestitem_txtOPrice);
				TextView productsuggestitem_txtNPrice = (TextView) convertView
						.findViewById(R.id.productsuggestitem_txtNPrice);
				productsuggestitem_txtProductName.setText(curItem.get_name());
				productsuggestitem_txtOPrice.setText(String.valueOf(curItem
						.get_originalPrice()));
				productsuggestitem_txtNPrice.setText(String.valueOf(curItem
						.get_newPrice()));

				// When both prices are equal only the original price shows. For example, 199 and
				// 199 hides the new price, while 199 and 159 shows both.
				if (curItem.get_originalPrice() == curItem.get_newPrice())
					productsuggestitem_txtNPrice.setVisibility(View.GONE);
				else
					productsuggestitem_txtNPrice.setVisibility(View.VISIBLE);
				String url = curItem.get_imageUrl();
				// A locally cached file is preferred, and the URL is fetched only when
				// loadFromFile returns null.
				Bitmap photo3 = PictUtil.loadFromFile(PictUtil
						.ConvertURiNameToLocalFileName(url));
				AQuery aq = new AQuery(productdetailitem_img);
				if (photo3 != null) {
					aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
							.image(photo3, 1f);

				} else {

					aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
							.image(url, true, true, 0, 0, null,
									AQuery.FADE_IN, 1f);
				}
			  
               
			}
				return convertView;
			};
    		};
    		// The list view is unset if onCreateView never inflated this layout, and in that case
    		// nothing is attached.
    		if(product_suggestlst != null)
    		{
    			product_suggestlst.setAdapter(aa);
    			IsBind=true;
    			    // Selection and click run the same routing, so a row opens by either input.
    			    product_suggestlst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener () {

      					@Override
      					public void onItemSelected(AdapterView<?> parent, View view,
      							int position, long id) {
      						// The item comes from the adapter at this position, so it is the same
      						// MatchupItem that getView drew.
      						MatchupItem item=(MatchupItem)parent.getItemAtPosition(position);
 	         			   Intent intent=new Intent() ;
      						if(item.get_type().equalsIgnoreCase("cate")){	      							
      		     		    intent.setClass(getActivity(), CatePageActivity.class);
    					    // CatePageActivity receives both the category name and the id, while
    					    // ProductPage receives only the style id under "styleid".
    					    intent.putExtra("cateName", item.get_name()) ;
    					    intent.putExtra("cateID", item.get_id()) ;
      						}
      						else
      							if(item.get_type().equalsIgnoreCase("style")){
      								intent.setClass(getActivity(), ProductPage.class);
      	    						intent.putExtra("styleid", item.get_id()) ;
    	      						
      					        }
    						  startActivity(intent) ;
      					}

      					
      					@Override
      					public void onNothingSelected(AdapterView<?> parent) {
      					}

      				 });
    			    
    			    product_suggestlst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      		 			@Override
      		 			public void onItemClick(
    								AdapterView<?> parent, View view,
    								int position, long id) {
      		 				// Same routing as onItemSelected above, so a change to any extras key
      		 				// must be made in both listeners.
      		 				MatchupItem item=(MatchupItem)parent.getItemAtPosition(position) ;
	      						Intent intent=new Intent() ;
	      						if(item.get_type().equalsIgnoreCase("cate")){	      							
	      		      		    intent.setClass(getActivity(), CatePageActivity.class);
	      						intent.putExtra("cateName", item.get_name()) ;
	      					    intent.putExtra("cateID", item.get_id()) ;
	      						}
	      						else
	      							if(item.get_type().equalsIgnoreCase("style")){
	      								intent.setClass(getActivity(), ProductPage.class);
	      	      					    intent.putExtra("styleid", item.get_id()) ;

	    	      						
	      					        }
	    						  startActivity(intent) ;

      		 			}

      		 		
      		 		 }) ;
    			    
    		}
   	    	
    	}
		}
	 
    

}

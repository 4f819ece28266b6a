/*
 * Shows a list of styles suggested alongside a product. Instance stores the style ID, onCreateView
 * inflates the list layout and clears IsBind, and Bind later fills the ListView through an
 * ArrayAdapter whose rows show name, prices and a picture, taken from a local file copy when one
 * exists and otherwise loaded from its URL by AQuery. Tapping or selecting a row opens ProductPage
 * for that style's iD. Bind relies on the views set up in onCreateView, so it has to be called
 * after the view exists.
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

import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.common.PictUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品建议购买商品界面
 */
public class ProductSuggestStyle extends Fragment{
	protected TextView labEmpty;
	protected String _styleID;//商品ID
	public Context mContext;//parent context

	protected View rootFragment;
	public boolean IsBind = false;
	/**
	 * Starts true, but Bind resets it to false and sets it back only when the list holds at least
	 * one style; a null list also leaves it false.
	 */
	public boolean hasData = true;
	ListView product_suggestlst;

	/**
	 * The style ID is kept only in a field of the new instance and is not written to the
	 * fragment's arguments.
	 */
	public static ProductSuggestStyle Instance(String styleID)
	{
		ProductSuggestStyle suggest = new ProductSuggestStyle();
	    suggest._styleID = styleID;
	    return suggest;
	}
	
	@Override
	public void onAttach(Activity activity) {
		this.mContext = this.getActivity();
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=null;
		if (container == null) {
			// We have different layouts, and in one of them this fragment's containing
			// frame doesn't exist. The fragment may still be created from its saved state, but
			// there is no reason to try to create its view hierarchy because it isn't displayed.
			// Note this is needed even though we are returning null.
			return null;
		}
		setView(inflater, container);
		
		// A freshly inflated view has no adapter yet, so IsBind stays false until Bind attaches
		// one.
		IsBind = false;
		view=rootFragment;
		
		return view;
	}
	/*
	 * 设置初始化
	 */
	protected void setView(LayoutInflater inflater, ViewGroup container)
	{
		rootFragment = inflater.inflate(R.layout.product_suggestlst, container, false);
		product_suggestlst=(ListView)rootFragment.findViewById(R.id.product_suggestlst);
		labEmpty = (TextView) rootFragment.findViewById(R.id.labEmpty);
		// The empty label text and the section header are both set from string resources rather
		// than from the layout.
		labEmpty.setText(R.string.Dtail_Empty);
		TextView labTxt = (TextView) rootFragment.findViewById(R.id.labMerchandise_Suggestion);
		labTxt.setText(R.string.Merchandise_Suggestion);
	}

	/*
	 * 绑定推荐商品数据
	 * @param styleList
	 */
	public void Bind(VectorStyle styleList)
	{
		
		// A null list and an empty list differ: an empty one shows the empty label and hides the
		// list, while null only hides the label and leaves the list's visibility as it was.
		if(styleList != null){
		
			hasData = false;
			List<Style> lststyle=new ArrayList<Style>();
			Style x;
			// The vector is copied element by element into a List because ArrayAdapter takes a
			// List; hasData becomes true as soon as the first element is added.
			for (int i=0; i< styleList.size();i++)
			{
				x=styleList.get(i);
				lststyle.add(x);
				hasData = true;
			}
		
			if(hasData){
			
				labEmpty.setVisibility(View.GONE); 
				product_suggestlst.setVisibility(View.VISIBLE);	
			}else{
			
				labEmpty.setVisibility(View.VISIBLE); 
				product_suggestlst.setVisibility(View.GONE); 
		    }
		
			FragmentActivity act=this.getActivity();
			ArrayAdapter<Style> aa;
			
			// Without an attached activity no adapter is built, so the visibility is updated but
			// the list stays unbound and IsBind remains false.
			if (act!=null) {
				aa = new ArrayAdapter<Style>(act, R.layout.product_suggest_item, lststyle){

		                @Override
				        public View getView(int position, View convertView, ViewGroup parent) {
		            		// Recycled row views are reused; a row layout is inflated only when
		            		// the ListView has none to hand back.
		            		if (convertView == null) {
		                		convertView = ProductSuggestStyle.this.getLayoutInflater(null).inflate(R.layout.product_suggest_item, null);
			            	}
		            
		            		Style curStyle = getItem(position);
			            
			        		View productdetailitem_img=convertView.findViewById(R.id.productsuggestitem_img);
			        		ImageView img=(ImageView)productdetailitem_img.findViewById(R.id.imageitem_img);
			        		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			        		TextView productsuggestitem_txtProductName=(TextView)convertView.findViewById(R.id.productsuggestitem_txtProductName);
			        		TextView productsuggestitem_txtOPrice=(TextView)convertView.findViewById(R.id.productsuggestitem_txtOPrice);
			        		TextView productsuggestitem_txtNPrice=(TextView)convertView.findViewById(R.id.productsuggestitem_txtNPrice);

			        		productsuggestitem_txtProductName.setText(curStyle.name);
			        		productsuggestitem_txtOPrice.setText(String.valueOf(curStyle.originalPrice));
			        		productsuggestitem_txtNPrice.setText(String.valueOf(curStyle.newPrice));
			        		// The second price is shown only when it differs, so a style priced 99
			        		// both before and after shows just one price.
			        		if (curStyle.originalPrice==curStyle.newPrice)
			        			productsuggestitem_txtNPrice.setVisibility(View.GONE);
			        		else
			        			productsuggestitem_txtNPrice.setVisibility(View.VISIBLE);
			        	
			        		String url=curStyle.imageUrl;
			        		Bitmap photo3 = null;
			        		
			        		// The local copy is tried first; 1.0f is passed to AQuery as the
			        		// height-to-width ratio, which makes the picture square.
			        		String apath = PictUtil.ConvertURiNameToLocalFileName(url);
			        		photo3 = PictUtil.loadFromFile(apath);
			        		
			        		AQuery aq = new AQuery(productdetailitem_img);
							if(photo3 != null){
								aq.id(R.id.imageitem_img)
								.progress(R.id.imageitem_progress)
								.image(photo3, 1.0f);
							} else {
								// Fallback network load with memory and file caching on, no target
								// width, no fallback image and a fade-in when the picture comes
								// from the network.
								aq.id(R.id.imageitem_img)
								.progress(R.id.imageitem_progress)
								.image(url,true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
							}
		        		
		            		return convertView;
		        		}
		    		};
			 
				// IsBind turns true only when the list view was found and the adapter was actually
				// set.
				if(product_suggestlst!=null) {
					product_suggestlst.setAdapter(aa);
					IsBind = true;
					
					// Selection, for example by keyboard focus, opens the product page exactly as
					// a click does, using the style stored at that position.
					product_suggestlst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		        		@Override
		        		public void onItemSelected(AdapterView<?> arg0, View arg1,
		 						int position, long arg3) {
		        			Style selStyle = (Style) arg0.getItemAtPosition(position);
		        			Intent intent = new Intent();
		        			intent.setClass(getActivity(), ProductPage.class);
		        			intent.putExtra("styleid", selStyle.iD);
		        			startActivity(intent);
		        		}

		        		@Override
		        		public void onNothingSelected(AdapterView<?> arg0) {

		        		}
					});
				
					product_suggestlst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
					@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
						Style selStyle = (Style) arg0.getItemAtPosition(position);
		        			Intent intent = new Intent();
		        			intent.setClass(getActivity(), ProductPage.class);
		        			intent.putExtra("styleid", selStyle.iD);
		        			startActivity(intent);
				    	}
					});
				}
			}//end of activity != null
		}
		else{
			// For a null list IsBind keeps its previous value.
			labEmpty.setVisibility(View.GONE); 
			hasData = false;
		}
	}
}

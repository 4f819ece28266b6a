package com.fenbetec.tigeranywherepad.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.VectorString;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.PicPage;

import java.util.ArrayList;

/**
 * 商品照片查看
 * 
 */
public class ProductSealphotoFragment extends Fragment {

	// 商品ID
	protected String _styleID;
	public Context mContext;
	protected View rootFragment;
	protected LinearLayout seallst;
	protected TextView labEmpty;
	public boolean IsBind = false;
	public boolean hasdata = false;
	protected ArrayList<String> images;
	protected ArrayList<String> icons;
	protected ArrayList<String> names;
	public static ProductSealphotoFragment Instance(String styleID) {
		ProductSealphotoFragment seal = new ProductSealphotoFragment();
		seal._styleID = styleID;
		
		return seal;
	}

	@Override
	public void onAttach(Activity activity) {
		this.mContext = this.getActivity();
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (container == null) {
			// We have different layouts, and in one of them this fragment's
			// containing
			// frame doesn't exist. The fragment may still be created from its
			// saved state, but
			// there is no reason to try to create its view hierarchy because it
			// isn't displayed.
			// Note this is needed even though we are returning null.
			return null;
		}

		setView(inflater, container);
		// A freshly inflated view holds no photos, so IsBind goes back to false until Bind fills
		// it.
		IsBind = false;
		view = rootFragment;

		return view;
	}

	// 初始化控件
	private void setView(LayoutInflater inflater, ViewGroup container) {
		rootFragment = inflater.inflate(R.layout.product_sealphotolst,
				container, false);
		seallst = (LinearLayout) rootFragment.findViewById(R.id.seallst);
		labEmpty = (TextView) rootFragment.findViewById(R.id.labEmpty);
	}

	/**
	 * Call only after onCreateView, since seallst and labEmpty are used here. Rows are appended to
	 * seallst without clearing it. hasdata is only ever set to true in this method, so once a
	 * non-empty URL has been seen it stays true.
	 */
	public void Bind(VectorString sealPhotos) {
		View item;
		RelativeLayout.LayoutParams rel_btn;
		images = new ArrayList<String>();
		icons = new ArrayList<String>();
		names = new ArrayList<String>();
		for (int i = 0; i < sealPhotos.size(); i++) {
			item = View.inflate(getActivity(),
					R.layout.imageitem, null);
			rel_btn = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			item.setLayoutParams(rel_btn);

			String url = sealPhotos.get(i);

			ImageView img = (ImageView) item.findViewById(R.id.imageitem_img);
			img.setScaleType(ImageView.ScaleType.FIT_START);
			// A local copy of the picture is tried first. Only when it cannot be loaded does
			// AQuery fetch the URL with memory and file caching. RATIO_PRESERVE as ratio keeps
			// the image's own aspect ratio.
			String apath = PictUtil.ConvertURiNameToLocalFileName(url);
			Bitmap photo3 = null;
			photo3 = PictUtil.loadFromFile(apath);
			AQuery aq = new AQuery(item);
			if(photo3 != null){
				aq.id(R.id.imageitem_img)
				.progress(R.id.imageitem_progress)
				.image(photo3);
			} else {
				aq.id(R.id.imageitem_img)
				.progress(R.id.imageitem_progress)
				.image(url,true, true, 0, 0, null, AQuery.FADE_IN_NETWORK,  AQuery.RATIO_PRESERVE);
			}
			seallst.addView(item);
			
			// images, icons and names stay index-aligned for PicPage. Icons reuse the full URL and
			// names are blank.
			images.add(url);
			icons.add(url);
			names.add("");
			
		    // The tag carries the row index, and the click handler parses it back into the "index"
		    // extra.
		    item.setTag(i);
		    if(url != null && url.length() > 0) hasdata = true; 
		    item.setOnClickListener(
			    new View.OnClickListener() {
			        public void onClick(View v) {
			            Intent intent = new Intent();
        				intent.setClass(ProductSealphotoFragment.this.getActivity(), PicPage.class);
        				int position = Integer.parseInt(v.getTag().toString());
        				intent.putExtra("index", position);
       					// The listener reads the fields when clicked, so after a later Bind every
       					// row sends the newest lists.
       					intent.putStringArrayListExtra("images",images);
	       				intent.putStringArrayListExtra("icons", icons);
	       				intent.putStringArrayListExtra("names", names);
        				ProductSealphotoFragment.this.startActivity(intent);
        			}
			    }
		    );
			
		}
		
		if (hasdata) {
			labEmpty.setVisibility(View.GONE);
			seallst.setVisibility(View.VISIBLE);
		} else {
			labEmpty.setVisibility(View.VISIBLE);
			seallst.setVisibility(View.GONE);
		}
		
		IsBind = true;
	}
	
	
}

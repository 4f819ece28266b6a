/*
 * Shows one web image with an optional caption. The URL and caption are read from the argument
 * bundle each time the view is created, so the fragment can be rebuilt from its arguments alone.
 */
package com.fenbetec.tigeranywherepad.control;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;

public class PicItemFragment extends Fragment {
	
	protected String _url;
	protected String _name;
	/**
	 * url and name are kept in the arguments, so a fragment that the system recreates reads them
	 * again in onCreateView.
	 */
	public static PicItemFragment Instance(String url, String name){
		PicItemFragment item=new PicItemFragment();
		Bundle args=new Bundle();
		args.putString("url", url);
		args.putString("name", name);
		item.setArguments(args);
		return item;	
	}
	
	protected View rootFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            // Without a container there is nowhere to attach the layout, so no view is created.
            if (container == null) {
                return null;
            }
            _url = getArguments().getString("url");
            _name = getArguments().getString("name");
            rootFragment = inflater.inflate(
                    R.layout.pic, container, false);
            FrameLayout spanDesc=(FrameLayout)rootFragment.findViewById(R.id.spanDesc);
            TextView txtStyleItem=(TextView)rootFragment.findViewById(R.id.txtStyleItem);
            AQuery aq_top = new AQuery(rootFragment);
			// AQuery loads _url into webView1 and shows imageitem_progress while it loads. The
			// last argument is an opaque ARGB colour.
			aq_top.id(R.id.webView1).progress(R.id.imageitem_progress).webImage(_url,true,false,Color.parseColor("#FFF4EFDC"));
			
			// A null or empty name hides the caption frame with GONE, so it takes up no space. The
			// else branch sets VISIBLE explicitly.
			if(_name==null || _name.length()==0)			
				spanDesc.setVisibility(View.GONE);
			else{
				spanDesc.setVisibility(View.VISIBLE);
				txtStyleItem.setText(_name);
			}
				
            return rootFragment;


    }
}

/*
 * Full-screen picture viewer: a ViewPager of large images and a thumbnail gallery that are kept on
 * the same index. The Intent extras "images" and "names" feed the pager through PicAdapter,
 * "icons" feeds the gallery, and "index" sets the starting position of both. Selecting a page
 * moves the gallery, and clicking a thumbnail moves the pager.
 */
package com.fenbetec.tigeranywherepad.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;

import java.util.ArrayList;

public class PicPage extends FragmentActivity {

	private Activity content;
	private int screenW, screenH;
	private RelativeLayout imageitem_contain;
	@SuppressWarnings("deprecation")
	private ESGallery gallery;
	private ViewPager tabPage;
	private String imageUrl;
	private int imgW, imgH;
	private boolean running = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picpage);
		
		Intent intent = getIntent();
		ArrayList<String> images = intent.getStringArrayListExtra("images");
		ArrayList<String> icons = intent.getStringArrayListExtra("icons");
		ArrayList<String> names = intent.getStringArrayListExtra("names");
		// index defaults to 0. Pager pages and gallery thumbnails are matched only by position, so
		// the same index in "images" and "icons" stands for the same picture.
		int index = intent.getIntExtra("index", 0);
		
		content = this;
		imageitem_contain = (RelativeLayout) findViewById(R.id.imageitem_contain);
		screenW = getWindowManager().getDefaultDisplay().getWidth();
		screenH = getWindowManager().getDefaultDisplay().getHeight()-190;
				
		tabPage=(ViewPager)findViewById(R.id.picPagerTab);
		PicAdapter ada=new PicAdapter(getSupportFragmentManager());
		ada.ImageUrls=images;
		ada.Names=names;
		
		tabPage.setAdapter(ada);
		tabPage.setCurrentItem(index);
		
		gallery = (ESGallery) findViewById(R.id.gallery);
				
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				R.layout.imageitem, icons) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused. A newly inflated one has no parent, so
				// Gallery.LayoutParams of 70x70 pixels are set on every call.
				if (convertView == null){
					convertView = getLayoutInflater().inflate(R.layout.imageitem,
							null);
					}
				convertView.setLayoutParams(new Gallery.LayoutParams(70, 70));
				ImageView img = (ImageView) convertView
						.findViewById(R.id.imageitem_img);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);

				String url = getItem(position);
				AQuery aq = new AQuery(convertView);
				// Loads the thumbnail with a fade-in and shows imageitem_progress while it loads.
				aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
						.image(url, true, true, 0, 0, null, AQuery.FADE_IN,
								1.0f);
				return convertView;
			}
		};
		gallery.setAdapter(aa);
		gallery.setSelection(index);
		// Selection callbacks fire only after a fling settles, not for each item it passes.
		gallery.setCallbackDuringFling(false); 
		
		// running guards against the pager and the gallery re-triggering each other
		tabPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
	      {
			
				@Override
				public void onPageScrollStateChanged(int arg0){}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2){}
				
				@Override
				public void onPageSelected(int arg0) {
					// Example: clicking thumbnail 3 sets running, and setCurrentItem(3) calls this
					// method with 3, which returns at once. So the gallery is not reset while it
					// is handling the click.
					if(running == true)
						return;
					running = true;
					gallery.setSelection(arg0);
					running = false;
				}
	      });
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
	      {
			@Override
		      public void onItemClick (AdapterView<?> parent, View view, int position, long id)
		      {
				if(running == true)
					return;
				running = true;
				tabPage.setCurrentItem(position);
				running = false;
		      }
	      });
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}

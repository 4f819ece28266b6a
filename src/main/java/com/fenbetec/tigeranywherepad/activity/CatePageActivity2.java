/*
 * Shows the styles of one category in a GridView, one cateitem card per style, after
 * GetStyleListTask fetches them from the GetStyleByCateTAW web service. Each card shows name,
 * prices, a new badge and the main style image, plus an ESGallery of the first colour's small
 * icons; selecting or clicking an icon loads the matching large icon into the main image. Clicking
 * the main image or a grid cell opens ProductPage with the style's iD as "styleid".
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.ColorDetail;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.control.ESGallery;

import java.util.ArrayList;

public class CatePageActivity2 extends DrawerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so the superclass's onCreate already finds
		// it installed.
		super.setContentView(R.layout.activity_cate_page);

		super.onCreate(savedInstanceState);

		setTitle(getIntent().getStringExtra("cateName"));

		String cateID = getIntent().getStringExtra("cateID");
		ShowLoading(true);
		GetStyleListTask getStyleListTask = new GetStyleListTask();
		getStyleListTask.execute(cateID);
	}

	/**
	 * Reached from onPostExecute with a non-null list. Grid cells are recycled through
	 * convertView, so every label is written in both branches of each check to clear the previous
	 * style's text.
	 */
	public void LoadCate(VectorStyle styleList) {
		if (styleList != null) {			 
			ArrayAdapter<Style> adapter = new ArrayAdapter<Style>(this,
					R.layout.cateitem, styleList.toArray(new Style[] {})) {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					if (convertView == null) {
						convertView = View.inflate(getContext(),
								R.layout.cateitem, null);
					}

					Style style = getItem(position);
					AQuery aq = new AQuery(convertView);
					aq.id(R.id.txtStyleItem).text(style.name);
					aq.id(R.id.txtStylePrice).text(
							String.valueOf(style.originalPrice));
					if (style.newPrice < style.originalPrice) {
						aq.id(R.id.txtStyleNewPrice).text(
								String.valueOf(style.newPrice));
					} else
						aq.id(R.id.txtStyleNewPrice).text("");
					if (style.packagePriceField != null && style.packagePriceField.length() > 0) {
						aq.id(R.id.txtStylePackagePriceName).text(
								style.packagePriceField);
					} else
						aq.id(R.id.txtStylePackagePriceName).text("");

					ImageView isNew = (ImageView) convertView
							.findViewById(R.id.imgIsNew);
					if (style.isNew)
						isNew.setVisibility(View.VISIBLE);
					else
						isNew.setVisibility(View.GONE);

					final ImageView imgStyleItem = (ImageView) convertView
							.findViewById(R.id.imgStyleItem);
					ProgressBar progressStyleImageItem = (ProgressBar) convertView
							.findViewById(R.id.progressStyleImageItem);
					// There is no local-file lookup here; AQuery's memory and file caches are the
					// only cache, and a failed load hides the image view.
					aq.id(imgStyleItem).progress(progressStyleImageItem)
							.image(style.imageUrl, true, true, 0, AQuery.GONE, null, AQuery.FADE_IN_NETWORK, 1);

					// images and icons are parallel: index i holds the large and small icon of the
					// same colour detail, so gallery position 2 loads images.get(2). Only the
					// first colour is used, and get(0) throws if the style has none.
					final ArrayList<String> images = new ArrayList<String>();
					ArrayList<String> icons = new ArrayList<String>();
					Color color = style.colors.get(0);
					for (int i = 0; i < color.colorDetails.size(); i++) {
						ColorDetail x = color.colorDetails.get(i);
						images.add(x.largeIcon);
						icons.add(x.smallIcon);
					}
					ESGallery gallery = (ESGallery) convertView
							.findViewById(R.id.gallery);
					// Each icon cell is a 70 x 70 imageitem loaded by URL; reused cells get their
					// params and image set again on every call.
					ArrayAdapter<String> aa = new ArrayAdapter<String>(
							CatePageActivity2.this, R.layout.imageitem, icons) {
						public View getView(int position, View convertView,
								ViewGroup parent) {
							if (convertView == null) {
								convertView = getLayoutInflater().inflate(
										R.layout.imageitem, null);
							}
							convertView.setLayoutParams(new Gallery.LayoutParams(
									70, 70));
							ImageView img = (ImageView) convertView
									.findViewById(R.id.imageitem_img);
							img.setScaleType(ScaleType.FIT_CENTER);

							String url = getItem(position);
							AQuery aq = new AQuery(convertView);
							aq.id(R.id.imageitem_img)
									.progress(R.id.imageitem_progress)
									.image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1);

							return convertView;
						}
					};
					gallery.setAdapter(aa);
					gallery.setSelection(0);
					// With fling callbacks off, the gallery reports a selection only once a fling
					// settles, so passing icons don't each start a download into the main image.
					gallery.setCallbackDuringFling(false);
					gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							String url = images.get(arg2);
							aq.id(imgStyleItem)
									.progress(progressStyleImageItem)
									.image(url, true, true, 0, AQuery.GONE, null, AQuery.FADE_IN_NETWORK, 1);
						}

						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
					// A click loads the same large image as selection does, which covers tapping
					// the icon that is already selected, since that fires no selection event.
					gallery.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							String url = images.get(arg2);
							aq.id(imgStyleItem)
									.progress(progressStyleImageItem)
									.image(url, true, true, 0, AQuery.GONE, null, AQuery.FADE_IN_NETWORK, 1);
						}
					});
					// The click handler reads the style back from this tag and sends its iD to
					// ProductPage as "styleid".
					imgStyleItem.setTag(style);
					imgStyleItem.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(v.getContext(),
									ProductPage.class);
							intent.putExtra("styleid",
									((Style) v.getTag()).iD);
							v.getContext().startActivity(intent);
						}

					});
					return convertView;
				}
			};
			// show the list view
			GridView list = (GridView) findViewById(R.id.lstStyleList);
			list.setAdapter(adapter);

			// set the item click listener
			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View arg1,
						int position, long id) {
					// The style comes from the grid's adapter at the clicked position, so this
					// handler and the main-image handler send the same iD for a cell.
					Intent intent = new Intent(parent.getContext(),
							ProductPage.class);
					intent.putExtra("styleid",
							((Style) ((Adapter) parent.getAdapter()).getItem(position)).iD);
					parent.getContext().startActivity(intent);
				}
			});
			list.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Unlike the task in CatePageActivity, this one always calls the service and never reads a
	 * saved response file.
	 */
	private class GetStyleListTask extends AsyncTask<String, Void, VectorStyle> {

		@Override
		protected VectorStyle doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			VectorStyle styleList = client.GetStyleByCateTAW(
					AppController.GetCurrentLangID(),
					AppController.GetToken(), params[0]);
			return styleList;
		}

		@Override
		protected void onPostExecute(VectorStyle styleList) {
			// Runs on the UI thread; a null result only hides the loading indicator and leaves the
			// grid empty.
			ShowLoading(false);
			if (styleList != null) {
				LoadCate(styleList);
			}
		}
	}
}

/*
 * Shows the styles of one category, named by the "cateID" intent extra, as pages of three in a
 * ViewPager with a dot indicator. onCreate starts GetStyleListTask, which reads a saved SOAP
 * response file for the category or, when none loads, calls the GetStyleByCateTAW web service off
 * the UI thread. onPostExecute hides the loading indicator and passes a non-null result to
 * LoadCate, which hands it to AddViewPage. AddScrollView and AddHListView build a per-style card
 * from cateitem2 instead: price labels, a new badge, a main image and a strip of colour thumbnails
 * that swap that image, with a tap on the image opening ProductPage.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.ColorDetail;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.Fragment.CateItemImageFragment;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.CateItemImageAdapter;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.common.SoapObjectUtil;
import com.fenbetec.tigeranywherepad.control.HorizontalListView;
import com.fenbetec.tigeranywherepad.control.SquareLayout;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class CatePageActivity extends DrawerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so the superclass's onCreate already finds
		// this layout installed; keep that order when changing either.
		super.setContentView(R.layout.activity_cate3_page);

		super.onCreate(savedInstanceState);

		setTitle(getIntent().getStringExtra("cateName"));

		String cateID = getIntent().getStringExtra("cateID");
		// The loading indicator stays on until GetStyleListTask.onPostExecute turns it off,
		// whether or not a list came back.
		ShowLoading(true);
		GetStyleListTask getStyleListTask = new GetStyleListTask();
		getStyleListTask.execute(cateID);
	}

	/**
	 * Called on the UI thread from onPostExecute with a non-null list; it renders only through the
	 * paged view.
	 */
	public void LoadCate(VectorStyle styleList) {
		AddViewPage(styleList);
	}

	/**
	 * Fills the LinearLayout lstStyleList with one freshly inflated card per style, clearing it
	 * first so repeated calls don't stack cards. Because every card is new, labels only need
	 * setting where they show text, unlike the recycled rows in AddHListView. A null list leaves
	 * the layout untouched.
	 */
	private void AddScrollView(VectorStyle styleList) {
		if (styleList != null) {
			final LinearLayout lstStyleList = (LinearLayout) findViewById(R.id.lstStyleList);
			lstStyleList.removeAllViews();
			int screenPaddingWidth = 16;
			int dimenPaddingWidth = 32;
			// Each card is a square sized from the screen width minus 16 px screen padding and 32
			// px item padding, divided by 3.3; for a 1280 px screen, (1280 - 16 - 32) / 3.3 =
			// 373.3, truncated to 373.
			final int width = (int) ((AppController.getScreenWidth()
					- screenPaddingWidth - dimenPaddingWidth) / 3.3);
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int xx = 0; xx < styleList.size(); xx++) {
				final Style style = styleList.get(xx);
				// Inflated against the parent for its layout params but not attached (false);
				// addView at the end of the loop body attaches it.
				final LinearLayout convertView = (LinearLayout) inflater
						.inflate(R.layout.cateitem2, lstStyleList, false);

				SquareLayout itemContain = (SquareLayout) convertView
						.findViewById(R.id.itemContain);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						width, width);
				itemContain.setLayoutParams(lp);

				AQuery aq = new AQuery(convertView);
				aq.id(R.id.txtStyleItem).text(style.name);
				aq.id(R.id.txtStylePrice).text(
						String.valueOf(style.originalPrice));
				// The reduced price is shown only when strictly lower than the original; an equal
				// or higher value leaves the label as inflated.
				if (style.newPrice < style.originalPrice) {
					aq.id(R.id.txtStyleNewPrice).text(
							String.valueOf(style.newPrice));
				}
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
				final ProgressBar progressStyleImageItem = (ProgressBar) convertView
						.findViewById(R.id.progressStyleImageItem);
				// use the locally cached image if present, otherwise download it
				Bitmap photo = PictUtil.loadFromFile(PictUtil
						.ConvertURiNameToLocalFileName(style.imageUrl));
				// On a cache miss AQuery downloads the image with memory and file caching on,
				// showing progressStyleImageItem while it loads and fading the image in when it
				// came from the network.
				if (photo != null) {
					imgStyleItem.setImageBitmap(photo);
				} else
					aq.id(imgStyleItem)
							.progress(progressStyleImageItem)
							.image(style.imageUrl, true, true, 0,
									AQuery.GONE,
									null, AQuery.FADE_IN_NETWORK, 1);

				final ArrayList<String> images = new ArrayList<String>();
				// Precondition: style.colors must hold at least one entry, since get(0) throws on
				// an empty list; only the first colour's details feed the thumbnail strip.
				Color color = style.colors.get(0);
				LinearLayout gallery = (LinearLayout) convertView
						.findViewById(R.id.gallery);
				gallery.removeAllViews();
				// Each colour detail yields one 150 x 150 thumbnail drawn from smallIcon, while
				// its largeIcon is what a tap puts into the main image.
				for (int i = 0; i < color.colorDetails.size(); i++) {
					final ColorDetail x = color.colorDetails.get(i);
					images.add(x.largeIcon);
					RelativeLayout convertView2 = (RelativeLayout) inflater
							.inflate(R.layout.imageitem, gallery, false);
					convertView2.setLayoutParams(new Gallery.LayoutParams(150,
							150));
					final ImageView img = (ImageView) convertView2
							.findViewById(R.id.imageitem_img);
					img.setScaleType(ScaleType.FIT_CENTER);

					String url = x.smallIcon;
					final ImageView imageitem_img = (ImageView) convertView2
							.findViewById(R.id.imageitem_img);
					// the tag holds the large image shown when the icon is clicked
					imageitem_img.setTag(x.largeIcon);
					// Thumbnails follow the same local-file-first rule as the main image.
					Bitmap photo2 = PictUtil.loadFromFile(PictUtil
							.ConvertURiNameToLocalFileName(url));
					if (photo2 != null) {
						imageitem_img.setImageBitmap(photo2);
					} else {
						AQuery aq2 = new AQuery(convertView2);
						aq2.id(R.id.imageitem_img)
								.progress(R.id.imageitem_progress)
								.image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1);
					}

					// Tapping a thumbnail swaps the card's main image to the large icon kept in
					// the tag, again trying the local file before downloading; imgStyleItem,
					// progressStyleImageItem and aq are captured per card, so each strip only
					// changes its own card.
					imageitem_img.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String url = (String) v.getTag();
							Bitmap photo = PictUtil
									.loadFromFile(PictUtil
											.ConvertURiNameToLocalFileName(url));
							if (photo != null) {
								imgStyleItem.setImageBitmap(photo);
							} else
								aq.id(imgStyleItem)
										.progress(progressStyleImageItem).image(
												url, true, true, 0, AQuery.GONE,
												null,
												AQuery.FADE_IN_NETWORK, 1);
						}

					});

					gallery.addView(convertView2);
				}
				gestureDetector = new GestureDetector(new MyGestureDetector());
				OnTouchListener gestureListener = new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				};
				// The click handler reads the style back from this tag and sends its iD to
				// ProductPage as the "styleid" extra.
				imgStyleItem.setTag(style);
				imgStyleItem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(),
								ProductPage.class);
						intent.putExtra("styleid", ((Style) v.getTag()).iD);
						v.getContext().startActivity(intent);
					}

				});
				lstStyleList.addView(convertView);
			}
		}
	}

	/**
	 * Binds the styles to the HorizontalListView lstStyleList through an ArrayAdapter whose
	 * getView builds the same card as AddScrollView. Rows are recycled through convertView, so
	 * every label and the thumbnail strip must be reset on each call, which is why the new-price
	 * and package labels get an explicit empty text.
	 */
	public void AddHListView(VectorStyle styleList) {
		if (styleList != null) {
			int dimenPaddingWidth = 32;
			int screenPaddingWidth = 16;
			final int width = (int) ((AppController.getScreenWidth()
					- screenPaddingWidth - dimenPaddingWidth) / 3.3);
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ArrayAdapter<Style> adapter = new ArrayAdapter<Style>(this,
					R.layout.cateitem2, styleList.toArray(new Style[] {})) {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// A new row is inflated only when there is no view to reuse.
					if (convertView == null) {
						convertView = View.inflate(getContext(),
								R.layout.cateitem2, null);
					}

					final Style style = getItem(position);

					SquareLayout itemContain = (SquareLayout) convertView
							.findViewById(R.id.itemContain);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							width, width);
					itemContain.setLayoutParams(lp);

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
					final ProgressBar progressStyleImageItem = (ProgressBar) convertView
							.findViewById(R.id.progressStyleImageItem);
					Bitmap photo = PictUtil.loadFromFile(PictUtil
							.ConvertURiNameToLocalFileName(style.imageUrl));
					if (photo != null) {
						imgStyleItem.setImageBitmap(photo);
					} else
						aq.id(imgStyleItem)
								.progress(progressStyleImageItem)
								.image(style.imageUrl, true, true, 0,
										AQuery.GONE,
										null, AQuery.FADE_IN_NETWORK, 1);

					final ArrayList<String> images = new ArrayList<String>();
					Color color = style.colors.get(0);
					LinearLayout gallery = (LinearLayout) convertView
							.findViewById(R.id.gallery);
					// A reused row still holds the previous style's thumbnails; without this clear
					// they would pile up under the new ones.
					gallery.removeAllViews();
					for (int i = 0; i < color.colorDetails.size(); i++) {
						final ColorDetail x = color.colorDetails.get(i);
						images.add(x.largeIcon);
						RelativeLayout convertView2 = (RelativeLayout) inflater
								.inflate(R.layout.imageitem, gallery, false);
						convertView2.setLayoutParams(new Gallery.LayoutParams(
								150, 150));
						final ImageView img = (ImageView) convertView2
								.findViewById(R.id.imageitem_img);
						img.setScaleType(ScaleType.FIT_CENTER);

						String url = x.smallIcon;
						final ImageView imageitem_img = (ImageView) convertView2
								.findViewById(R.id.imageitem_img);
						imageitem_img.setTag(x.largeIcon);
						Bitmap photo2 = PictUtil.loadFromFile(PictUtil
								.ConvertURiNameToLocalFileName(url));
						if (photo2 != null) {
							imageitem_img.setImageBitmap(photo2);
						} else {
							AQuery aq2 = new AQuery(convertView2);
							aq2.id(R.id.imageitem_img)
									.progress(R.id.imageitem_progress)
									.image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1);
						}

						// Unlike AddScrollView, this handler skips the local-file check and always
						// goes through AQuery, whose own caches may still serve the image.
						imageitem_img.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								String url = (String) v.getTag();
								aq.id(imgStyleItem)
										.progress(progressStyleImageItem).image(
												url, true, true, 0, AQuery.GONE,
												null,
												AQuery.FADE_IN_NETWORK, 1);
							}

						});

						gallery.addView(convertView2);
					}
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
			HorizontalListView lstStyleList = (HorizontalListView) findViewById(R.id.lstStyleList);
			lstStyleList.setAdapter(adapter);
		}
	}

	/**
	 * Splits the styles into pages of pagesize and shows one CateItemImageFragment per page. j
	 * counts items on the current page and i the overall position; a page closes when it reaches
	 * pagesize or the list ends, so seven styles give pages of 3, 3 and 1. An empty list yields no
	 * pages.
	 */
	public void AddViewPage(VectorStyle SGroup) {
		int j = 0;
		
		// styles are grouped into pages of this many items
		int pagesize = 3;
		List<Style> styleList = new ArrayList<Style>();
		List<CateItemImageFragment> items = new ArrayList<CateItemImageFragment>();
		for (int i = 0; i < SGroup.size();) {
			styleList.add(SGroup.get(i));
			j++;
			i++;
			if (j >= pagesize || i >= SGroup.size()) {
				CateItemImageFragment cateFrag = CateItemImageFragment.Instance(styleList);
				items.add(cateFrag);
				j = 0;
				// A fresh list is needed because the previous one now belongs to the fragment just
				// created.
				styleList = new ArrayList<Style>();
			}
		}
		
		// The adapter's items field is filled directly before the pager receives the adapter.
		CateItemImageAdapter ada = new CateItemImageAdapter(getSupportFragmentManager());
		ada.items = items;
		ViewPager lstStyleList = (ViewPager) findViewById(R.id.lstStyleList);
		lstStyleList.setAdapter(ada) ;
		CirclePageIndicator titleIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		// The indicator is bound after setAdapter because it reads the page count from the pager's
		// adapter.
		titleIndicator.setViewPager(lstStyleList);
		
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
	 * Runs the category lookup off the UI thread; params[0] is the category ID from onCreate.
	 */
	private class GetStyleListTask extends AsyncTask<String, Void, VectorStyle> {

		@Override
		protected VectorStyle doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			// prefer the saved response file, fall back to the web service
			SoapObject soapObject = SoapObjectUtil
					.LoadSoapObjectFromFile(SoapObjectUtil.getSavePath()
							.getAbsolutePath()
							+ "/GetStyleByCateTAW_"
							+ params[0] + ".xml");
			VectorStyle styleList;
			// For category "12" the file tried is GetStyleByCateTAW_12.xml under SoapObjectUtil's
			// save path; the service call, with the current language ID and token, happens only
			// when that file yields no object.
			if (soapObject != null) {
				styleList = new VectorStyle(soapObject);
			} else
				styleList = client.GetStyleByCateTAW(
						AppController.GetCurrentLangID(),
						AppController.GetToken(), params[0]);
			return styleList;
		}

		@Override
		protected void onPostExecute(VectorStyle styleList) {
			// Runs on the UI thread; a null result only hides the loading indicator and leaves the
			// page empty.
			ShowLoading(false);
			if (styleList != null) {
				LoadCate(styleList);
			}
		}
	}

	private GestureDetector gestureDetector;

	class MyGestureDetector extends SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 20;
		private static final int SWIPE_MAX_OFF_PATH = 250;
		private static final int SWIPE_THRESHOLD_VELOCITY = 200;

		/**
		 * Returning true here reports the down event as handled, so the detector keeps receiving
		 * the rest of the gesture.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		
		/**
		 * Every fling is consumed without any further action.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
		
		    return true;
		  }
	}
}

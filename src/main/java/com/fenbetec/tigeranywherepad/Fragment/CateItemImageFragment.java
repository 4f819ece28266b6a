/*
 * Builds one view per Style in the list it was created with and opens ProductPage for a tapped
 * item. Each view shows the name, prices, an optional new marker and an image. Instance stores the
 * list and SelectSize, and onCreateView reads them to fill the lstItems container, trying a
 * locally saved picture before downloading with AQuery. SelectSize is read when an item is tapped,
 * not when views are built.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.FensaLio.WebServices.AppsFunc.Style;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.SquareLayout;

import java.util.List;

public class CateItemImageFragment extends Fragment {
	protected String _url;
	protected View rootFragment;

	List<Style> _data;
	/**
	 * Instance starts it as an empty string. Because it is public and read at tap time, a value
	 * set after the views exist is still sent.
	 */
	public String SelectSize;

	public CateItemImageFragment() {
		// Empty constructor required for fragment subclasses
	}

	/**
	 * The list is kept only as a field and not in an arguments bundle. The fragment is retained
	 * across a configuration change, so it keeps the list when the activity is recreated.
	 */
	public static CateItemImageFragment Instance(final List<Style> data) {
		CateItemImageFragment item = new CateItemImageFragment();
		item.setRetainInstance(true);
		item._data = data;
		item.SelectSize = "";
		return item;
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// Returns no view when there is no parent container, so nothing is inflated in that case.
		if (container == null) {
			return null;
		}

		rootFragment = inflater.inflate(R.layout.fragment_cate_item, container,
				false);

		int margin = 8;
		int cSize = 3;
		// Integer arithmetic: on a 1280-wide screen, (1280 - 16 - 32) / 3 = 410, with the
		// remainder dropped. The 6 × 8 = 48 pixels taken off equal the margins of three items at 8
		// on each side.
		int itemWidth = ((AppController.getScreenWidth() - 2 * margin) - 4 * margin)
				/ cSize;

		LinearLayout lstStyleList = (LinearLayout) rootFragment
				.findViewById(R.id.lstItems);
		lstStyleList.removeAllViews();

		// A null list leaves the container empty rather than failing.
		if (_data != null) {
			for (int ii = 0; ii < _data.size(); ii++) {
				final Style it = _data.get(ii);
				final LinearLayout rowMain = (LinearLayout) View.inflate(
						getActivity(), R.layout.cateitem2, null);

				SquareLayout itemContain = (SquareLayout) rowMain
						.findViewById(R.id.itemContain);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
						itemWidth);

				lp.setMargins(8, 8, 8, 8);
				itemContain.setLayoutParams(lp);

				AQuery aq = new AQuery(rowMain);
				aq.id(R.id.txtStyleItem).text(it.name);
				aq.id(R.id.txtStylePrice).text(String.valueOf(it.originalPrice));

				// The new price is set only when it is lower than the original; otherwise that
				// text view keeps whatever its layout defines.
				if (it.newPrice < it.originalPrice) {
					aq.id(R.id.txtStyleNewPrice).text(
							String.valueOf(it.newPrice));
				}

				if (it.packagePriceField != null
						&& it.packagePriceField.length() > 0) {
					aq.id(R.id.txtStylePackagePriceName).text(
							it.packagePriceField);
				} else {
					aq.id(R.id.txtStylePackagePriceName).text("");
				}

				ImageView isNew = (ImageView) rowMain
						.findViewById(R.id.imgIsNew);

				if (it.isNew) {
					isNew.setVisibility(View.VISIBLE);
				} else {
					isNew.setVisibility(View.GONE);
				}

				ImageView imgStyleItem = (ImageView) rowMain
						.findViewById(R.id.imgStyleItem);
				ProgressBar progressStyleImageItem = (ProgressBar) rowMain
						.findViewById(R.id.progressStyleImageItem);
				Bitmap srcBitmap = null;
				// A bitmap already saved under the local file name derived from the image URL is
				// shown directly. Only when none loads does AQuery fetch the URL while showing the
				// progress bar.
				srcBitmap = PictUtil.loadFromFile(PictUtil
						.ConvertURiNameToLocalFileName(it.imageUrl));

				if (srcBitmap != null) {
					imgStyleItem.setImageBitmap(srcBitmap);
				} else {
					aq.id(imgStyleItem).progress(progressStyleImageItem)
							.image(it.imageUrl, true, true, 0,
									AQuery.GONE, null,
									AQuery.FADE_IN_NETWORK, 1.0f);
				}

				// The listener reads the Style back from the view tag, so every row can use an
				// identical listener body.
				itemContain.setTag(it);

				itemContain.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(),
								ProductPage.class);
						Style item = (Style) v.getTag();
						intent.putExtra("styleid", item.iD);
						intent.putExtra("color", item.defaultColor);

						intent.putExtra("size",
								CateItemImageFragment.this.SelectSize);
						v.getContext().startActivity(intent);
					}
				});

				lstStyleList.addView(rowMain);

			}
		}

		return rootFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

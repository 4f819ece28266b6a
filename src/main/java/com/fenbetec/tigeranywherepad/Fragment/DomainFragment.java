/*
 * Builds a grid of category tiles from a DomainGroup. Each tile shows an image, a QR code for its
 * category link, and opens a category page when tapped. The group is set through Instance, saved
 * in onSaveInstanceState and restored in onCreate, so it survives recreation. onCreateView
 * inflates the layout and hands it to GenDomain. GenDomain packs items into table rows of two
 * column units, using each item's col as its span.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.FensaLio.WebServices.AppsFunc.DomainGroup;
import com.FensaLio.WebServices.AppsFunc.WS_Enums;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.CatePageActivity;
import com.fenbetec.tigeranywherepad.activity.SizeFilterPage;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.CreateQRImage;
import com.fenbetec.tigeranywherepad.common.PictUtil;

public class DomainFragment extends Fragment
{

	/**
	 * Set by Instance or restored in onCreate. If it or its item list is null, GenDomain returns
	 * the layout with an empty table.
	 */
	public DomainGroup DomainGroups = null;
	/**
	 * Reassigned for every tile in GenDomain, so after layout it points at the last tile's QR
	 * view. GetQrCodeTask's result is written here.
	 */
	public ImageView imgQRCode = null;



	public static DomainFragment Instance(DomainGroup _domainGroup)
	{
		DomainFragment dp = new DomainFragment();
		dp.DomainGroups = _domainGroup;
		return dp;
	}



	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{

			// A recreated fragment is built without Instance, so the group comes back only from
			// the "Domain" key that onSaveInstanceState writes.
			if (savedInstanceState.containsKey("Domain"))
				DomainGroups = (DomainGroup) savedInstanceState
						.getSerializable("Domain");
		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootFragment = inflater.inflate(R.layout.fragment_domain,
				container, false);
		return GenDomain(rootFragment, DomainGroups);
	}



	private View GenDomain(View rootFragment, DomainGroup domainGroup)
	{
		// Width minus 8 plus 4 of margin on each side spans the full screen width. Height also
		// drops another 80.
		int pad_width = AppController.getScreenWidth() - 8;
		int pad_height = AppController.getScreenHeight() - 8 - 80;
		int pad_margin = 4;
		TableLayout domainTable = (TableLayout) rootFragment
				.findViewById(R.id.fragment_domain_tblDomain);
		TableRow domainRow = null;
		// Counts the column units used in the current row. With cols 1,1,2,1 the first two items
		// share a row, the 2 fills a row alone, and the last 1 is left open and added after the
		// loop.
		int colCount = 0;
		if (domainGroup == null || domainGroup.items == null)
			return rootFragment;
		for (int i = 0; i < domainGroup.items.size(); i++)
		{
			if (colCount == 0)
			{
				domainRow = new TableRow(getActivity());
			}


			View domainItemView = View.inflate(getActivity(),
					R.layout.domainitem, null);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					pad_width, pad_height);
			lp.setMargins(pad_margin, pad_margin, pad_margin, pad_margin);
			android.widget.TableRow.LayoutParams tlp = new android.widget.TableRow.LayoutParams(
					lp);
			// An item with col 2 spans both table columns.
			tlp.span = domainGroup.items.get(i).col;
			// The click listener reads the link code, parameter and title back from these tags,
			// not from the loop index.
			domainItemView.setTag(R.id.tag_linkTo,
					domainGroup.items.get(i).linkTo.getCode());
			domainItemView.setTag(R.id.tag_linkParam,
					domainGroup.items.get(i).linkParam);
			domainItemView.setTag(R.id.tag_linkName,
					domainGroup.items.get(i).title);
			domainItemView.setLayoutParams(tlp);
			domainItemView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The link code was stored as an int and is unboxed back here for comparison.
					int linkTo = (Integer) v.getTag(R.id.tag_linkTo);
					String linkParam = (String) v.getTag(R.id.tag_linkParam);
					String linkName = (String) v.getTag(R.id.tag_linkName);
					if (linkTo == WS_Enums.LinktoType.CatePage.getCode())
					{
						// This one category id goes to SizeFilterPage instead of CatePageActivity.
						// Both receive the same cateID and cateName extras.
						if (linkParam.equals("Z00111"))
						{
							Intent intent = new Intent(getActivity(),
									SizeFilterPage.class);
							intent.putExtra("cateID", "Z00111");
							intent.putExtra("cateName", linkName);
							startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(v.getContext(),
									CatePageActivity.class);
							intent.putExtra("cateID", linkParam);
							intent.putExtra("cateName", linkName);
							startActivity(intent);
						}
					}
					else
					{
						if (linkTo == WS_Enums.LinktoType.ProductPage.getCode())
						{
							// Product pages have no action here
						}
					}
				}
			});
			ImageView img = (ImageView) domainItemView
					.findViewById(R.id.imageitem_img);
			img.setMaxWidth(pad_width);
			img.setMaxHeight(pad_height);

			// A locally saved copy of the image is used first. Only when none loads does AQuery
			// fetch the URL, with memory and file caching and the tile's progress view.
			Bitmap photo = PictUtil.loadFromFile(PictUtil
					.ConvertURiNameToLocalFileName(domainGroup.items.get(i).imagePath));
			if (photo != null)
				img.setImageBitmap(photo);
			else
			{
				AQuery aq = new AQuery(getActivity(), domainItemView);
				aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
						.image(domainGroup.items.get(i).imagePath, true, true);

			}

			imgQRCode = (ImageView) domainItemView.findViewById(R.id.imgQR);

			String cateid = domainGroup.items.get(i).linkParam;
			// QR failures are caught and printed so one bad tile does not stop the rest of the
			// table from being built.
			try
			{
				String url = "http://" + AppController.GetShop()
						+ ".retailer.example/catepage.aspx?CateID=" + cateid;
				// The sales code is appended only when it is non-empty.
				if (AppController.GetSalesCode().length() != 0)
					url = url + "&saleid=" + AppController.GetSalesCode();
				CreateQRImage qrgender = new CreateQRImage();
				qrgender.QR_WIDTH = 180;
				qrgender.QR_HEIGHT = 180;
				Bitmap qrimage = qrgender.createQRImage(url);
				imgQRCode.setImageBitmap(qrimage);

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			domainRow.addView(domainItemView);
			colCount += domainGroup.items.get(i).col;
			// Using >= means an item with col 2 or more also closes its row at once.
			if (colCount >= 2)
			{
				colCount = 0;
				domainTable.addView(domainRow);
			}
		}

		// For the last row and column
		if (colCount != 0 && domainRow != null)
			domainTable.addView(domainRow);
		return rootFragment;

	}



	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stores the whole group as a Serializable so onCreate can rebuild the same tiles.
		outState.putSerializable("Domain", DomainGroups);
	}



	/**
	 * 获取QR二维码图片的线程
	 */
	public class GetQrCodeTask extends AsyncTask<String, Void, Bitmap>{

		/**
		 * Encodes a 180x180 QR for a URL where the shop is a query parameter and no sales code is
		 * added. The category id is the first argument.
		 */
		@Override
		protected Bitmap doInBackground(String... params)
		{
			String cateid = params[0];
			String url = "http://m.retailer.example/catepage.aspx?CateID="
					+ cateid + "&shop=" + AppController.GetShop();
			
			CreateQRImage qrgender = new CreateQRImage();
			qrgender.QR_WIDTH = 180;
			qrgender.QR_HEIGHT = 180;
			
			Bitmap qrimage = qrgender.createQRImage(url);
			return qrimage;
		}
		
	    /**
	     * Runs on the UI thread and sets the bitmap into whatever view imgQRCode holds at that
	     * moment.
	     */
	    protected void onPostExecute(Bitmap bmp) 
	    {
	    	imgQRCode.setImageBitmap(bmp);
	    }
		
	}

	
	
}

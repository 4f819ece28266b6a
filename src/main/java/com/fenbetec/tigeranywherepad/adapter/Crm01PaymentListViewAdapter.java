/*
 * Adapter that shows a list of payment types. Each row has an image, a title, a description and a
 * checkbox image that reflects the item's selected flag. The list passed in is kept by reference
 * in the public Data field, so callers change items there and call Refresh to redraw.
 */
package com.fenbetec.tigeranywherepad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.norvarix.tigerpos.bean.PaymentType;

import java.util.LinkedList;

public class Crm01PaymentListViewAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _inflater;
	public LinkedList<PaymentType> Data;

	public Crm01PaymentListViewAdapter(Context context, LinkedList<PaymentType> data) {
		this._context = context;
		this._inflater = LayoutInflater.from(context);
		this.Data = data;
	}

	@Override
	public int getCount() {
		return Data.size();
	}

	@Override
	public Object getItem(int position) {
		return Data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PaymentType item = Data.get(position);

		// A recycled row is reused when one is given. Every view in it is rewritten below, so no
		// values from the earlier item remain.
		if (convertView == null) {
			convertView = _inflater.inflate(R.layout.crm01_payment_listview_item, null);
		}

		ImageView imageView1 = (ImageView) convertView.findViewById(R.id.lock_img);
		TextView title_txt = (TextView) convertView.findViewById(R.id.title_txt);
		TextView description_txt = (TextView) convertView.findViewById(R.id.description_txt);
		ImageView chk_img = (ImageView) convertView.findViewById(R.id.chk_img);

		imageView1.setImageResource(item.get_imageID());
		title_txt.setText(item.get_title());
		description_txt.setText(item.get_description());

		// The check image is picked from the item's selected flag on every bind, so toggling the
		// flag and refreshing updates the checkbox.
		if (item.get_selected())
			chk_img.setImageResource(R.drawable.checkbox_selected);
		else
			chk_img.setImageResource(R.drawable.checkbox_unselect);

		return convertView;
	}

	public void Refresh() {
		this.notifyDataSetChanged();
	}
}

/*
 * Expandable list adapter over menu tabs. Each TabItem is a group that shows its name in bold with
 * an image, and the Category entries in its AllCateList are its children, each showing a name and
 * an image. Images load asynchronously through AQuery: group images use a progress view, and child
 * images come from a URL built from the category ID. Counts and items are read from the shared
 * _menuData list each time they are asked for.
 */
package com.fenbetec.tigeranywherepad.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.Category;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.bean.TabItem;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	public List<TabItem> _menuData;

	public ExpandableListAdapter(Context context, List<TabItem> menuData) {
		this._context = context;
		this._menuData = menuData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {

		// Child objects are the Category entries taken by index from the group's AllCateList.
		return this._menuData.get(groupPosition).AllCateList.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	ItemOnClick icallBack = null;

	public void setOnItemOnClick(ItemOnClick i) {
		icallBack = i;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		TabItem tabItem = (TabItem) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		Category cate = tabItem.AllCateList.get(childPosition);
		// The child image URL is a fixed prefix followed by the category's iD and .jpg, so
		// category 25 yields a path ending in 25.jpg.
		String url = "http://images.shop.example/materiel/GIO/CN/workpage/140423/taw/400/" + cate.iD + ".jpg";

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setText(cate.name);

		AQuery mAq = new AQuery(convertView);
		// The two true flags ask AQuery to cache the image both in memory and on file.
		mAq.id(R.id.imgGIOMEN).image(url, true, true);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return this._menuData.get(groupPosition).AllCateList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._menuData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._menuData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		TabItem tabItem = (TabItem) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group_first, null);
		}

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(tabItem.get_tabName());

		AQuery mAq = new AQuery(convertView);
		// The progress view shows while the group image loads, and the image uses the same memory
		// and file caching flags.
		mAq.id(R.id.imgGIOMEN).progress(R.id.progressGIOMEN).image(tabItem.get_tabImage(), true, true);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions and are not tied to the data, so they are reported as unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Converts a value in dip to pixels using the display density. For example, 10 at a density of
	 * 2.0 gives 20.
	 */
	private int pixelsToDip(Context context, int Pixels) {
		int dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Pixels, context.getResources().getDisplayMetrics());
		return dip;
	}

	/**
	 * Callback type for a chosen category, passing the Category and a name string.
	 */
	public interface ItemOnClick {
		void OnItemOnClick(Category CateItem, String LastCateName);
	}
}

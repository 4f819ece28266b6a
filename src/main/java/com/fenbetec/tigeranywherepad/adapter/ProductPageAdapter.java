/*
 * Pager adapter whose pages and titles come from fragmentsInfo. That map goes from page index to
 * an inner map holding a Fragment under fragment and a title under Name. While fragmentsInfo is
 * null, there are zero pages and titles are empty.
 */
package com.fenbetec.tigeranywherepad.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.FensaLio.WebServices.AppsFunc.Style;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ProductPageAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

	public Style DataSource;
	public HashMap<Integer, Map<String, Object>> fragmentsInfo = null;

	public ProductPageAdapter(FragmentManager fm) {
		super(fm);

	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		// The lookup uses the boxed position, so the keys must run from 0 to count minus 1.
		Fragment mfragment = (Fragment) fragmentsInfo.get(position).get("fragment");

		return mfragment;

	}

	@Override
	public int getCount() {
		return fragmentsInfo != null ? fragmentsInfo.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragmentsInfo != null ? fragmentsInfo.get(position).get("Name").toString() : "";
	}

}

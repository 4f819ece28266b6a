package com.fenbetec.tigeranywherepad.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenbetec.tigeranywherepad.Fragment.TabFragment;

import java.util.List;

/**
 * One pager page per fragment of items, which must be assigned before the adapter is attached.
 */
public class TabItemAdapter extends FragmentStatePagerAdapter {

	public List<TabFragment> items;

	public TabItemAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

}

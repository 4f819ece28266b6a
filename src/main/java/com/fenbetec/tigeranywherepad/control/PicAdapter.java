/*
 * Supplies a ViewPager with one PicItemFragment per image URL, giving each fragment the name at
 * the same index.
 */
package com.fenbetec.tigeranywherepad.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class PicAdapter extends FragmentPagerAdapter implements IconPagerAdapter{

	public PicAdapter(FragmentManager fm) {
		super(fm);
	}
	
	/**
	 * Both lists must be set before the adapter is attached, and Names must be at least as long as
	 * ImageUrls. getCount reads only ImageUrls, so a shorter Names list makes getItem throw.
	 */
	public List<String> ImageUrls;
	public List<String> Names;
	
	@Override
	public int getIconResId(int index) {
		// No icon (0) and an empty title for every page.
		return 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public Fragment getItem(int position) {
		PicItemFragment item = PicItemFragment.Instance(ImageUrls.get(position), Names.get(position));
		return item;
	}

	@Override
	public int getCount() {
		return ImageUrls.size();
	}
}

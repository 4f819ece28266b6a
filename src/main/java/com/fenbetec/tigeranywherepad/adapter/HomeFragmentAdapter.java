/*
 * Pager adapter for the home screen. Page 0 is the brand fragment passed in, pages 1 to n hold one
 * DomainFragment per domain group, and the page after them is a sign page. getCount adds that
 * extra sign page only when TigerPosApplication reports is_isSign as true. Domain fragments are
 * cached by group index, so each group keeps one instance.
 */
package com.fenbetec.tigeranywherepad.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.fenbetec.tigeranywherepad.Fragment.BrandFragment;
import com.fenbetec.tigeranywherepad.Fragment.DomainFragment;
import com.fenbetec.tigeranywherepad.Fragment.SignPageFragment;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.util.HashMap;
import java.util.Map;

public class HomeFragmentAdapter extends FragmentStatePagerAdapter {

	public VectorDomainGroup _domainGroup;
	public BrandFragment _brand = null;
	public SignPageFragment _signpage = null;
	public Map<Integer, DomainFragment> cache = new HashMap<Integer, DomainFragment>();

	public HomeFragmentAdapter(FragmentManager fm, VectorDomainGroup domainGroups, BrandFragment brand, SignPageFragment signpage) {
		super(fm);
		_domainGroup = domainGroups;
		_brand = brand;
		_signpage = signpage;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		// Example with 3 domain groups: position 0 gives the brand, positions 1 to 3 map to groups
		// 0 to 2, and position 4 gives a new SignPageFragment.
		if (position == 0)
			fragment = _brand;
		else if (position > 0 && position < _domainGroup.size() + 1) {
			// Domain Fragment
			DomainFragment domainFragment = null;
			if (_domainGroup != null) {
				// Cache keys are group indexes, one less than the page position.
				if (cache.containsKey(Integer.valueOf(position - 1))) {
					domainFragment = cache.get(Integer.valueOf(position - 1));
				} else {
					domainFragment = DomainFragment.Instance(_domainGroup.get(position - 1));
					cache.put(Integer.valueOf(position - 1), domainFragment);
				}
			}
			fragment = domainFragment;
		} else if (position == _domainGroup.size() + 1) {
			fragment = SignPageFragment.Instance();
		} else if (position == _domainGroup.size() + 2) {
			fragment = SignPageFragment.Instance();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (TigerPosApplication.getInstance().is_isSign()) {
			count = _domainGroup.size() + 1 + 1;
		} else {
			count = _domainGroup.size() + 1;
		}
		return count;
	}

}

/*
 * Pager adapter that creates one DomainFragment per entry in _domainGroup and keeps each in a
 * cache keyed by position, so a page requested again gets the same instance. Until _domainGroup is
 * set, the adapter reports zero pages and getItem returns null.
 */
package com.fenbetec.tigeranywherepad.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.fenbetec.tigeranywherepad.Fragment.DomainFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class DomainFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

	public Map<Integer, DomainFragment> cache = new HashMap<Integer, DomainFragment>();
	public VectorDomainGroup _domainGroup;

	public DomainFragmentAdapter(FragmentManager fm) {
		super(fm);

	}

	@Override
	public int getIconResId(int index) {
		// Returns 0 for every page, so no icon resource is supplied.
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		DomainFragment domainFragment = null;
		if (_domainGroup != null) {
			if (cache.containsKey(Integer.valueOf(position))) {
				domainFragment = cache.get(Integer.valueOf(position));
			} else {
				domainFragment = DomainFragment.Instance(_domainGroup.get(position));
				cache.put(Integer.valueOf(position), domainFragment);

			}
		}
		return domainFragment;

	}

	@Override
	public int getCount() {
		return _domainGroup != null ? _domainGroup.size() : 0;
	}

}

/*
 * Two-page pager over one shopping cart item list. Page 0 shows a summary fragment and page 1 a
 * detail fragment, each built fresh from _shoppingCartItems on request. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged makes the pager drop and recreate both pages.
 */
package com.fenbetec.tigeranywherepad.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.FensaLio.WebServices.AppsFunc.VectorShoppingCartItem;
import com.fenbetec.tigeranywherepad.Fragment.ShoppingCartDetailFragment;
import com.fenbetec.tigeranywherepad.Fragment.ShoppingCartSummaryFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class ShoppingCartFragmentAdapter  extends FragmentStatePagerAdapter implements IconPagerAdapter  {
	public VectorShoppingCartItem _shoppingCartItems;
	
	public ShoppingCartFragmentAdapter(FragmentManager fm,VectorShoppingCartItem shoppingCartItems) {
		super(fm);
		_shoppingCartItems = shoppingCartItems;
		
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if (position == 0) {
			fragment = ShoppingCartSummaryFragment.Instant(_shoppingCartItems);
		} 
		
		if ( position == 1){
			fragment = ShoppingCartDetailFragment.Instant(_shoppingCartItems);
		} 
		
		return fragment;
		
	}

	@Override
	public int getCount() {		
		return 2;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	
	@Override
	public CharSequence getPageTitle(int position) {
		String rtn = "";

		if (position == 0) {
			// Page titles are fixed Chinese labels: the shopping amount for the summary page and
			// the shopping details for the detail page.
			rtn = "购物金额";
		} 
		
		if (position == 1 ){
			rtn = "购物明细";
		}
		
		return rtn;
	}

}

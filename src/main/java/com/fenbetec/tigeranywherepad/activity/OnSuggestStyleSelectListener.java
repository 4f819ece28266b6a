/*
 * Callback that receives the ID of a selected suggested style.
 */
package com.fenbetec.tigeranywherepad.activity;

public interface OnSuggestStyleSelectListener {
	void onSuggestSelected(String styleID);
}

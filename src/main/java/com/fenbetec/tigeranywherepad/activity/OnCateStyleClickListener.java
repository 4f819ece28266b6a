/*
 * Callback that receives the ID of a clicked style as a string.
 */
package com.fenbetec.tigeranywherepad.activity;

public interface OnCateStyleClickListener {
    void onClicked(String styleID);
}

/*
 * Callback that receives the newly chosen product Color object.
 */
package com.fenbetec.tigeranywherepad.activity;

import com.FensaLio.WebServices.AppsFunc.Color;

public interface OnProductColorChangeListener {
	void onColorChange(Color c);
}

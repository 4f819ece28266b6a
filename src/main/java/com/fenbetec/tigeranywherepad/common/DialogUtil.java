package com.fenbetec.tigeranywherepad.common;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.fenbetec.tigeranywherepad.R;

public class DialogUtil {

	/**
	 * A dialog in the NewDialog style, not yet shown; the caller sets its content.
	 */
	public static Dialog getCustomDialog(Context context) {
		return new Dialog(context, R.style.NewDialog);
	}

	/**
	 * Makes the dialog half as wide as the screen.
	 */
	public static void SetWidth(Dialog dialog, Context context) {
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = context.getResources().getDisplayMetrics().widthPixels / 2;
		dialog.getWindow().setAttributes(lp);
	}
}

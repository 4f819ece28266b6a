/*
 * Shows a dialog styled with R.style.NewDialog whose only content is a spinning ProgressBar. The
 * three shorter show overloads fill in defaults and all end in the six-argument one, which builds
 * the dialog, shows it and returns it so the caller can dismiss it later.
 */
package com.fenbetec.tigeranywherepad.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenbetec.tigeranywherepad.R;

public class ESProgressDialog extends Dialog {

    public static ESProgressDialog show(Context context, CharSequence title,
            CharSequence message) {
        return show(context, title, message, false);
    }

    public static ESProgressDialog show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static ESProgressDialog show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static ESProgressDialog show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        ESProgressDialog dialog = new ESProgressDialog(context);
        dialog.setTitle(title);
        // The dialog can be cancelled with Back regardless of the cancelable argument. Cancelling
        // calls cancelListener, if one was given.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        ProgressBar _Bar = new ProgressBar(context);

        // The bar is added with wrap_content in both directions, so the dialog is sized to the
        // spinner. It is added before show() so it is already there when the dialog appears.
        dialog.addContentView(_Bar, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.show();
        return dialog;
    }

    public ESProgressDialog(Context context) {
        super(context, R.style.NewDialog);
    }
}

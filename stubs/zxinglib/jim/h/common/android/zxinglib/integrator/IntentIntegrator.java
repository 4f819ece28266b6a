/*
 * Stand-in for the barcode scanner library's integrator (the camera is a device), not the library
 * itself: it starts the stand-in CaptureActivity and reads what it answers.
 */
package jim.h.common.android.zxinglib.integrator;

import android.app.Activity;
import android.content.Intent;

import jim.h.common.android.zxinglib.CaptureActivity;

public class IntentIntegrator {

	public static final int REQUEST_CODE = 0x0ba7c0de;

	/**
	 * Starts the capture screen, showing the host's layout, for a result under REQUEST_CODE. There
	 * is no camera, so the view ids and the light are not used.
	 */
	public static void initiateScan(Activity activity, int layoutResId, int viewFinderViewResId,
			int previewViewResId, boolean useFrontLight) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra(CaptureActivity.EXTRA_LAYOUT, layoutResId);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Null for another request code; for a cancelled scan a result whose contents and format are
	 * null.
	 */
	public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != REQUEST_CODE)
			return null;
		if (resultCode != Activity.RESULT_OK)
			return new IntentResult(null, null);
		return new IntentResult(intent.getStringExtra(CaptureActivity.SCAN_RESULT),
				intent.getStringExtra(CaptureActivity.SCAN_RESULT_FORMAT));
	}
}

/*
 * Stand-in for the barcode scanner library's capture screen (the camera is a device), not the
 * library itself. It shows the host's layout; the code it "scans" is the one the host handed over
 * with {@link #handResult} before the screen opened (used once). With none, it waits until the
 * user goes back, which cancels the scan.
 */
package jim.h.common.android.zxinglib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	public static final String EXTRA_LAYOUT = "LAYOUT_ID";
	public static final String SCAN_RESULT = "SCAN_RESULT";
	public static final String SCAN_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

	private static String handedContents;
	private static String handedFormat;

	/** The code the next capture screen scans, e.g. ("281234567890123456", "CODE_128"). */
	public static synchronized void handResult(String contents, String formatName) {
		handedContents = contents;
		handedFormat = formatName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getIntent().getIntExtra(EXTRA_LAYOUT, 0));
		synchronized (CaptureActivity.class) {
			if (handedContents != null) {
				setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, handedContents)
						.putExtra(SCAN_RESULT_FORMAT, handedFormat));
				handedContents = null;
				handedFormat = null;
				finish();
			}
		}
	}
}

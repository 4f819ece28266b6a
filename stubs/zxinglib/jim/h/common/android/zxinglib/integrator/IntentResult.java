/*
 * Stand-in for the barcode scanner library's scan result (the camera is a device), not the library
 * itself.
 */
package jim.h.common.android.zxinglib.integrator;

public final class IntentResult {

	private final String contents;
	private final String formatName;

	IntentResult(String contents, String formatName) {
		this.contents = contents;
		this.formatName = formatName;
	}

	/** The scanned text. */
	public String getContents() {
		return contents;
	}

	/** The barcode format, e.g. "QR_CODE"; null when the scan was cancelled. */
	public String getFormatName() {
		return formatName;
	}
}

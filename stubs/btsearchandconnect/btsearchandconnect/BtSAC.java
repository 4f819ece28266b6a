/*
 * Stand-in for the Bluetooth receipt printer library (a device), not the library itself.
 * It keeps a connection state (21 connected, 22 connecting, 0 not connected), sends the broadcasts
 * the app listens for, and records every text, line feed and picture it prints in {@link #printed},
 * where a test can read the receipt. Like the printer, it prints only while connected.
 */
package btsearchandconnect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BtSAC {

	/** What was printed, in order: a text as itself, a line feed as "\n", a picture as "[picture]". */
	public static final List<String> printed = new ArrayList<String>();

	private static int status = 0;
	private static Context context;
	private static BluetoothDevice device;

	public static int connectStatus() {
		return status;
	}

	public static void APP_init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** Pairing needs no PIN here. */
	public static void setAutoPair(boolean auto, String pinCode) {
	}

	/**
	 * Connects in the background: the state is 22 at once, then 21 and ACTION_ACL_CONNECTED with
	 * the device; an address that is no Bluetooth address gives "ACTION_CONNECTFAILED" instead.
	 */
	public static void POS_OpenBt(final String address) {
		status = 22;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!BluetoothAdapter.checkBluetoothAddress(address)) {
					status = 0;
					context.sendBroadcast(new Intent("ACTION_CONNECTFAILED"));
					return;
				}
				device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
				status = 21;
				context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
						.putExtra(BluetoothDevice.EXTRA_DEVICE, device));
			}
		});
	}

	public static void POS_CloseBt() {
		status = 0;
		if (device != null) {
			context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
					.putExtra(BluetoothDevice.EXTRA_DEVICE, device));
			device = null;
		}
	}

	public static void POS_S_TextOut(String text, int x, int widthTimes, int heightTimes,
			int fontType, int fontStyle) {
		if (status == 21)
			printed.add(text);
	}

	public static void POS_FeedLine() {
		if (status == 21)
			printed.add("\n");
	}

	public static void POS_PrintPic(Bitmap bmp, int width, int mode) {
		if (status == 21)
			printed.add("[picture]");
	}
}

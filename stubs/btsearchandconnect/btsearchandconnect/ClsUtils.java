package btsearchandconnect;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the Bluetooth printer library's pairing helper (a device), not the library itself.
 */
public class ClsUtils {

	/** Unpairing always succeeds here. */
	public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
		return true;
	}
}

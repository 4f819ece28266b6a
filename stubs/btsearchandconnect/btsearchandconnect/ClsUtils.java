/*
 * Stand-in for the Bluetooth printer library's pairing helper (a device), not the library itself.
 */
package btsearchandconnect;

import android.bluetooth.BluetoothDevice;

public class ClsUtils {

	/** Unpairs the device through the platform's BluetoothDevice.removeBond. */
	public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
		return btDevice.removeBond();
	}
}

/*
 * Drives PrinterSettingActivity with Robolectric's Bluetooth shadows. Discovery results are
 * injected as ACTION_FOUND broadcasts, and each found device becomes a button in linearLayout1.
 * Clicking a button connects; clicking the connected button again prints the test page and saves
 * that address as the bound printer in TigerPosApplication. BtSAC.printed and BtSAC.connectStatus
 * are shared statics, which is why the first test clears the printed list before it starts.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.text;
import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbetec.tigeranywherepad.activity.PrinterSettingActivity;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.util.Collections;

import btsearchandconnect.BtSAC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The printer setting page: find a printer, connect, print the test page and bind it, disconnect, unpair. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

	private static final String ADDRESS = "00:11:22:33:44:55";

	@Test
	public void aConnectedPrinterPrintsTheTestPageAndIsBound() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter is switched on before the page is built, so the page starts with Bluetooth
		// available.
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		BtSAC.printed.clear();
		PrinterSettingActivity page = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();

		page.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.txtbar).getVisibility());
		// what the system reports while discovering
		BluetoothDevice printer = adapter.getRemoteDevice(ADDRESS);
		// sendBroadcast reaches the page's registered receiver as the system's discovery would,
		// and the page adds one button for the printer.
		page.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
		LinearLayout devices = (LinearLayout) page.findViewById(R.id.linearLayout1);
		waitFor("the printer in the list", () -> devices.getChildCount() == 1);
		final Button button = (Button) devices.getChildAt(0);

		// The first click only connects. The second click on the same, now connected, button
		// prints the test page, binds the address and shows it in textAddr.
		button.performClick();
		waitFor("the connection", () -> text(page, R.id.textView1).equals("连接成功"));
		assertTrue(button.getText().toString().endsWith(ADDRESS + "(已连接)"));

		button.performClick();
		assertEquals("打印机测试", BtSAC.printed.get(0));
		assertTrue(BtSAC.printed.contains(ADDRESS) && BtSAC.printed.contains("[picture]"));
		assertEquals(ADDRESS, TigerPosApplication.getInstance().get_BTPrinterAddress());
		assertTrue(text(page, R.id.textAddr).endsWith(ADDRESS));

		page.findViewById(R.id.button2).performClick();
		waitFor("the disconnection", () -> text(page, R.id.textView1).equals("连接断开"));
		// 0 is the status BtSAC reports once the link is closed.
		assertEquals(0, BtSAC.connectStatus());

		// The shadow makes the pairing succeed. clickMenuItem(8) then runs the menu entry that
		// removes the pairings, leaving the printer at BOND_NONE and toasting 配对取消完毕.
		shadowOf(printer).setCreatedBond(true); // the printer accepts pairing
		assertTrue(printer.createBond());
		shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
		shadowOf(page).clickMenuItem(8);
		assertEquals("配对取消完毕", ShadowToast.getTextOfLatestToast());
		assertEquals(BluetoothDevice.BOND_NONE, printer.getBondState());
	}

	@Test
	public void aPairedPrinterShowsItsConnectionAndOnlyItIsBound() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		BluetoothDevice printer = adapter.getRemoteDevice(ADDRESS), other = adapter.getRemoteDevice("00:11:22:33:44:66");
		shadowOf(printer).setCreatedBond(true);
		assertTrue(printer.createBond()); // paired earlier
		// The bound address is cleared, so the check below can tell that clicking the second
		// device binds nothing.
		TigerPosApplication.getInstance().set_BTPrinterAddress("");
		ActivityController<PrinterSettingActivity> opened = Robolectric.buildActivity(PrinterSettingActivity.class).setup();
		PrinterSettingActivity page = opened.get();
		page.findViewById(R.id.button1).performClick();
		for (BluetoothDevice found : new BluetoothDevice[] { printer, other })
			page.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		LinearLayout devices = (LinearLayout) page.findViewById(R.id.linearLayout1);
		waitFor("both devices in the list", () -> devices.getChildCount() == 2);
		// Buttons follow the order the devices were found, and a device bonded before discovery is
		// labelled (已配对).
		Button paired = (Button) devices.getChildAt(0), second = (Button) devices.getChildAt(1);
		assertTrue(paired.getText().toString().endsWith(ADDRESS + "(已配对)"));

		paired.performClick();
		waitFor("the connection", () -> text(page, R.id.textView1).equals("连接成功"));
		assertTrue(paired.getText().toString().endsWith(ADDRESS + "(已连接)"));
		// With a connection open, clicking another device only shows 请先断开连接. It neither switches
		// the connection nor binds an address.
		second.performClick(); // not the connected printer
		assertEquals("请先断开连接", text(page, R.id.textView1));
		assertEquals("", TigerPosApplication.getInstance().get_BTPrinterAddress());
		page.findViewById(R.id.button2).performClick();
		waitFor("the disconnection", () -> text(page, R.id.textView1).equals("连接断开"));

		// a page that was closed hears no more broadcasts
		opened.pause().stop().destroy();
		// Idling the main looper delivers the broadcast if anything still listens. The unchanged
		// status text shows the destroyed page's receiver no longer runs.
		page.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("连接断开", text(page, R.id.textView1));
	}
}

/*
 * Drives the POS checkout end to end under Robolectric. Each test starts with a cart holding two
 * of one SKU in shop S0001, taps Alipay on the payment page to sign the POS in, and fills in the
 * delivery address. It then scans or types a customer pay code, which the page keeps querying
 * until JsonServices marks it paid. The private helpers chain in that order, each building the
 * next activity from the intent the previous page started. Static singletons carry state between
 * steps: TigerPosApplication holds the signed-in shop, POSService the service address,
 * BTPrinter_BM9000 the printer and BtSAC.printed the receipt lines.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.addToCart;
import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static com.fenbetec.tigeranywherepad.CartFlow.openCart;
import static com.fenbetec.tigeranywherepad.CartFlow.openPaymentPage;
import static com.fenbetec.tigeranywherepad.CartFlow.text;
import static com.fenbetec.tigeranywherepad.CartFlow.useShop;
import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenbetec.tigeranywherepad.activity.Crm01_Payment;
import com.fenbetec.tigeranywherepad.activity.Crm01_inputaddress;
import com.fenbetec.tigeranywherepad.activity.OrderSubmitAlipayActivity;
import com.fenbetec.tigeranywherepad.activity.PaymentPage;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.ConvertDate;
import com.fenbetec.tigeranywherepad.common.POSService;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.device.BTPrinter_BM9000;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import btsearchandconnect.BtSAC;
import jim.h.common.android.zxinglib.CaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.JsonServices;
import standin.Store;

/** Alipay barcode payment at the POS: sign-in, delivery address, payment, receipt. */
@RunWith(RobolectricTestRunner.class)
public class PosPaymentTest {

	/**
	 * The scanner hands this code back, and the same string is later passed to
	 * JsonServices.markPaid. The two must stay equal, or the polling page never sees a payment.
	 */
	private static final String PAY_CODE = "281234567890123456";
	private Store.Shop shop;

	/**
	 * Runs before every test, so each one starts with the shop chosen, the Bluetooth adapter
	 * reported as on and a cart ready to check out.
	 */
	@Before
	public void setUp() {
		shop = useShop("S0001");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
		// Two of this SKU make up the cart, and the 198.0 totals asserted in the summary tests
		// depend on this quantity.
		addToCart(CartFlow.SKU_WHITE_M, 2);
	}

	/** Cart -> payment page -> Alipay (the POS sign-in); answers what the payment page starts. */
	private static Intent signIn() throws Exception {
		// btn2 is the Alipay choice. Its click signs the POS in before starting the next page, so
		// getting an intent back is the sign that sign-in went through.
		PaymentPage pay = openPaymentPage(openCart());
		pay.findViewById(R.id.btn2).performClick();
		return nextStarted(pay);
	}

	private static Crm01_inputaddress openAddressPage() throws Exception {
		Crm01_inputaddress page = Robolectric.buildActivity(Crm01_inputaddress.class, signIn()).setup().get();
		// The province, city and district spinners fill in the background. Waiting for the
		// district adapter means the address lists are loaded before any field is typed or read.
		waitFor("the districts", () -> ((Spinner) page.findViewById(R.id.drpDist)).getAdapter() != null);
		return page;
	}

	/** Types receiver, phone and address one by one, confirming after each: the toast of what is still missing. */
	private static Intent fillInAndConfirm(Crm01_inputaddress page) throws Exception {
		// The three arrays run in step. Before field i is typed, a confirm must toast message i,
		// which shows the page checks receiver, phone and address in that order and stops at the
		// first one still empty.
		int[] fields = { R.id.etReceiver, R.id.etMobile, R.id.etAddress };
		int[] missing = { R.string.Receiver_Input, R.string.Phone_Input, R.string.DetailedAddress_Input };
		String[] values = { "张三", "13800000000", "人民路1号" };
		for (int i = 0; i < fields.length; i++) {
			page.findViewById(R.id.confirm_btn).performClick();
			assertEquals(page.getString(missing[i]), ShadowToast.getTextOfLatestToast());
			((EditText) page.findViewById(fields[i])).setText(values[i]);
		}
		// A fourth confirm, now with all three fields filled, is the one that starts the summary
		// page.
		page.findViewById(R.id.confirm_btn).performClick();
		return nextStarted(page);
	}

	/** The address page filled in and confirmed: answers the order summary page. */
	private static Crm01_Payment openPaymentSummary() throws Exception {
		Crm01_Payment pay = Robolectric.buildActivity(Crm01_Payment.class, fillInAndConfirm(openAddressPage())).setup().get();
		ListView types = (ListView) pay.findViewById(R.id.payment_list);
		// Waiting for exactly one payment type means the list has been filled from the service,
		// not just attached empty.
		waitFor("the payment types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
		return pay;
	}

	/** Confirm -> the Alipay dialog -> scan the customer's pay code; answers the waiting dialog. */
	private static Dialog scanPayCode(Crm01_Payment pay) throws Exception {
		// Confirm opens the Alipay dialog, and its scan button starts the scanner for a result.
		pay.findViewById(R.id.confirm_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.scan_btn).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(pay).getNextStartedActivityForResult();
		// Popping the plain start too keeps a later nextStarted(pay) from returning the scanner
		// instead of the receipt page.
		shadowOf(pay).getNextStartedActivity(); // the same start, in the list of all starts
		// The result is handed over before CaptureActivity is built, because setup() runs the
		// activity at once and its result code and intent are read on the next line.
		CaptureActivity.handResult(PAY_CODE, "CODE_128");
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		// receiveResult passes the scanner's result code and intent back to the payment page, as
		// the platform would deliver them to onActivityResult.
		shadowOf(pay).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		return waitForCustomer();
	}

	private static Dialog waitForCustomer() throws Exception {
		// The cancel button turning visible marks that the pay code was sent and the page is now
		// waiting on the customer.
		waitFor("the customer to be asked to pay", () -> {
			View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel);
			return cancel != null && cancel.getVisibility() == View.VISIBLE;
		});
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void signInOpensTheAddressPage() throws Exception {
		Intent next = signIn();

		// Sign-in fills the TigerPosApplication singleton with the shop ID, the shop name from the
		// Store record, a get_curCrid value three characters long and today's date as yyyy-MM-dd.
		assertEquals(Crm01_inputaddress.class.getName(), next.getComponent().getClassName());
		TigerPosApplication pos = TigerPosApplication.getInstance();
		assertEquals("S0001", pos.get_shopID());
		assertEquals(shop.name, pos.getSysShopName());
		assertEquals(3, pos.get_curCrid().length());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), pos.get_sydate());
		// the service's date reads the same with or without its zone
		assertEquals(ConvertDate.changeDateFormat("/Date(0+0000)/", "yyyy-MM-dd"),
				ConvertDate.changeDateFormat("/Date(0)/", "yyyy-MM-dd"));
	}

	@Test
	public void aFailedSignInStepSignsInAgainOnTheNextTap() throws Exception {
		PaymentPage pay = openPaymentPage(openCart());
		// mShopKey is private, so reflection swaps in a key the service refuses. Two taps in a row
		// then check that a failed sign-in leaves nothing behind that would let the second tap
		// through.
		Field key = PaymentPage.class.getDeclaredField("mShopKey");
		key.setAccessible(true);
		key.set(pay, "WRONG-KEY"); // the shop token is refused
		for (int tap = 0; tap < 2; tap++) {
			// Clearing the toasts first makes the wait below see only this tap's message.
			ShadowToast.reset();
			pay.findViewById(R.id.btn2).performClick();
			waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(pay.getString(R.string.Token_Wrong), ShadowToast.getTextOfLatestToast());
			// A refused key starts no page.
			assertNull(shadowOf(pay).getNextStartedActivity());
		}
		// With the good key back, a third tap on the same page signs in and starts the address
		// page, so the earlier failures did not stick.
		key.set(pay, "YOUR_SHOP_KEY");
		pay.findViewById(R.id.btn2).performClick();
		assertEquals(Crm01_inputaddress.class.getName(), nextStarted(pay).getComponent().getClassName());
	}

	@Test
	public void posRequestsThatGetNoAnswerReportFailure() throws Exception {
		// Port 0 makes the system pick a free port. Closing it at once leaves an address with no
		// listener, so every request below fails to connect.
		ServerSocket socket = new ServerSocket(0); // a port nothing listens on
		int port = socket.getLocalPort();
		socket.close();
		POSService pos = POSService.getInstance();
		// _serviceURL is private to the POSService singleton. The old value is kept in up and
		// restored in finally, so later tests reach the working service again.
		Field url = POSService.class.getDeclaredField("_serviceURL");
		url.setAccessible(true);
		Object up = url.get(pos);
		url.set(pos, "http://127.0.0.1:" + port + "/pos/");
		try {
			// Each call must report the failure through its return value, false for the two
			// sign-in requests and 0 for the transfer status, and the test fails if any of them
			// throws.
			assertFalse(pos.GetShopToken("YOUR_SHOP_KEY"));
			assertFalse(pos.GetShopCrid());
			assertEquals(0, pos.CheckTransferOutStatus("super", "S0001", "T0001"));
		} finally {
			url.set(pos, up);
		}
	}

	@Test
	public void signInToAShopTheUserMayNotUseShowsItsMessage() throws Exception {
		// S0009 is a shop this user may not sign in to. The toast joins the Shop string, the shop
		// ID and Message_Exception, and the page starts nothing.
		AppController.SetShop("S0009");
		PaymentPage pay = openPaymentPage(openCart());

		pay.findViewById(R.id.btn2).performClick();
		waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(pay.getString(R.string.Shop) + "S0009" + pay.getString(R.string.Message_Exception),
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void addressPageNeedsReceiverPhoneAndAddressThenOpensTheOrderSummary() throws Exception {
		Crm01_inputaddress page = openAddressPage();
		// The page preselects province 20 and city 1397. The Name fields of these two JSON items
		// are reused below to check the composed address.
		JSONObject prov = (JSONObject) ((Spinner) page.findViewById(R.id.drpProv)).getSelectedItem();
		JSONObject city = (JSONObject) ((Spinner) page.findViewById(R.id.drpCity)).getSelectedItem();
		assertEquals("20", prov.getString("Id"));
		assertEquals("1397", city.getString("Id"));

		// btnSearch loads the salespeople into an AlertDialog. Tapping row 0 must copy that row's
		// userID into etEmplee.
		page.findViewById(R.id.btnSearch).performClick();
		waitFor("the salespeople", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		ListView users = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		String first = ((JSONObject) users.getAdapter().getItem(0)).getString("userID");
		CartFlow.tap(users, 0);
		assertEquals(first, text(page, R.id.etEmplee));

		Intent next = fillInAndConfirm(page);

		assertEquals(Crm01_Payment.class.getName(), next.getComponent().getClassName());
		// The summary intent carries 198.0 as totalamt, a positive invo, the chosen salesperson as
		// salm, and the address.
		assertEquals(198.0, next.getDoubleExtra("totalamt", 0), 0.001);
		assertTrue(next.getIntExtra("invo", 0) > 0);
		assertEquals(first, next.getStringExtra("salm"));
		String address = next.getStringExtra("address");
		// The address must begin with the province name followed by the city name and end with the
		// typed street after a space. The address itself is the failure message, so a mismatch
		// prints it.
		assertTrue(address, address.startsWith(prov.getString("Name") + city.getString("Name")) && address.endsWith(" 人民路1号"));
	}

	@Test
	public void theSalespeopleListOutlivesARotation() throws Exception {
		// The controller is kept so the activity can be recreated while the salesperson dialog is
		// open.
		ActivityController<Crm01_inputaddress> turned = Robolectric.buildActivity(Crm01_inputaddress.class, signIn()).setup();
		waitFor("the districts", () -> ((Spinner) turned.get().findViewById(R.id.drpDist)).getAdapter() != null);
		turned.get().findViewById(R.id.btnSearch).performClick();
		waitFor("the salespeople", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		int users = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount();

		// After recreate, the list must come back inside the DialogFragment tagged user on the new
		// activity. It must be showing and hold the same row count as before.
		turned.recreate();
		waitFor("the salespeople again", () -> {
			DialogFragment picker = (DialogFragment) turned.get().getFragmentManager().findFragmentByTag("user");
			AlertDialog shown = picker == null ? null : (AlertDialog) picker.getDialog();
			return shown != null && shown.isShowing() && shown.getListView() != null && shown.getListView().getCount() == users;
		});
	}

	@Test
	public void alipayWaitsForTheCustomerAndThenSavesThePayment() throws Exception {
		Crm01_Payment pay = openPaymentSummary();
		// The total is printed as Double.toString prints it, so it reads 198.0, not 198.00.
		assertEquals("198.0", text(pay, R.id.payment_total_txt));

		Dialog waiting = scanPayCode(pay);
		// the stand-in answered "not paid" and the page asks again, showing the answer's message
		waitFor("a second query", () -> "等待用户付款".equals(text(waiting.getWindow().getDecorView(), R.id.tvLoad)));
		// While the code is not paid, the dialog stays open and no page starts.
		assertTrue(waiting.isShowing());
		assertNull(shadowOf(pay).peekNextStartedActivity());

		// markPaid returns true once the code is marked paid. The page's next poll then starts the
		// receipt page.
		assertTrue(JsonServices.markPaid(PAY_CODE));
		Intent next = nextStarted(pay);

		assertEquals(OrderSubmitAlipayActivity.class.getName(), next.getComponent().getClassName());
		// invo enters Crm01_Payment as an int extra but leaves as a String extra, so the expected
		// value is converted first.
		assertEquals(String.valueOf(pay.getIntent().getIntExtra("invo", 0)), next.getStringExtra("invo"));
	}

	@Test
	public void cancellingATypedPayCodeCancelsTheTransaction() throws Exception {
		// Here the pay code is typed instead of scanned. inputbarcode_btn reveals etBarcode, and
		// the Enter key sends the code, reaching the same waiting dialog.
		Crm01_Payment pay = openPaymentSummary();
		pay.findViewById(R.id.confirm_btn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.inputbarcode_btn).performClick();
		EditText code = (EditText) ask.findViewById(R.id.etBarcode);
		code.setText("289999999999999999");
		code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Dialog waiting = waitForCustomer();

		waiting.findViewById(R.id.btnCancel).performClick();
		waitFor("the dialog to close", () -> !waiting.isShowing());
		// The loop advances the main looper by 30 × 100 ms, with short real sleeps so background
		// threads can post their work. Any query still scheduled would run and overwrite tvLoad.
		for (int i = 0; i < 30; i++) { // three seconds: the page asks no more
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		// tvLoad still shows the text set at cancel, so no later answer reached the dialog.
		assertEquals("正在取消", text(waiting.getWindow().getDecorView(), R.id.tvLoad));

		// markPaid answers false, so the cancelled code can no longer be marked paid.
		assertFalse(JsonServices.markPaid("289999999999999999"));
	}

	@Test
	public void theReceiptIsPrintedOnTheBoundPrinter() throws Exception {
		// The printer singleton is disconnected and given an address, so the receipt step connects
		// to it afresh. BtSAC.printed is cleared so only this receipt's lines are checked.
		BTPrinter_BM9000.getInstance().Disconnect();
		BTPrinter_BM9000.getInstance().set_curprt_Address("00:11:22:33:44:55");
		BtSAC.printed.clear();
		Crm01_Payment pay = openPaymentSummary();
		scanPayCode(pay);
		assertTrue(JsonServices.markPaid(PAY_CODE));

		Robolectric.buildActivity(OrderSubmitAlipayActivity.class, nextStarted(pay)).setup();
		// The receipt counts as done once a [picture] entry is recorded.
		waitFor("the receipt", () -> BtSAC.printed.contains("[picture]"));

		List<Store.Order> orders = Store.get().orders();
		// The newest Store order is the one this payment created. Its number must appear in some
		// line, the shop name must be the first line, and one line must start with the 支付宝交易号:
		// label.
		String number = orders.get(orders.size() - 1).number;
		assertEquals(shop.name, BtSAC.printed.get(0));
		boolean hasOrder = false, hasAlipay = false;
		for (String line : BtSAC.printed) {
			hasOrder |= line.contains(number);
			hasAlipay |= line.startsWith("支付宝交易号:");
		}
		assertTrue(BtSAC.printed.toString(), hasOrder && hasAlipay);
	}
}

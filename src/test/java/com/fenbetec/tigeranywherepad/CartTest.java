/*
 * Exercises the cart and checkout screens against the server that CartFlow starts. Each test fills
 * the cart through CartFlow.addToCart and then reads what ShoppingCartPageActivity, PaymentPage
 * and the order pages show. Every test begins with useShop, which empties the cart and clears the
 * cached shop config. Some tests change the service URL or the seeded shop config inside
 * try/finally, so the value is put back even when an assertion fails. Orders are checked in Store
 * by taking the last one it recorded as the order just placed. Started intents are caught with
 * nextStarted and built into the next activity by hand, since Robolectric does not start
 * activities itself.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbetec.tigeranywherepad.Fragment.ShoppingCartSummaryFragment;
import com.fenbetec.tigeranywherepad.activity.HomeScreen;
import com.fenbetec.tigeranywherepad.activity.OrderSubmitActivity;
import com.fenbetec.tigeranywherepad.activity.OrderSubmitAlipayWebActivity;
import com.fenbetec.tigeranywherepad.activity.PaymentPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartEditItemActivity;
import com.fenbetec.tigeranywherepad.activity.SettingPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.TAWService;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.Store;

/** The cart page, removing a line, checkout, and ordering to pay at the cashier or on the web. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Test
	public void cartShowsLinesAndTotals() throws Exception {
		// Adding 2 white M and 1 black L gives 3 items, and with the white M at 99.00 the expected
		// 297.00 total means the black L also costs 99.00 (198.00 + 99.00).
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 2);
		addToCart(CartFlow.SKU_BLACK_L, 1);

		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a decimal comma
		ShoppingCartPageActivity cart;
		// Only the page's creation runs under the German locale, and finally restores the default,
		// so a failing open cannot leak the locale into later tests.
		try {
			cart = openCart();
		} finally {
			Locale.setDefault(locale);
		}

		assertEquals("3", text(cart, R.id.txtTotalQty));
		// The amount is still expected with a point, not the comma German formatting would give,
		// so the page's money format must not follow the default locale.
		assertEquals("297.00", text(cart, R.id.txtTotalAmount));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.btnCheckOut).getVisibility());
		// row builds the first line's view fresh from the adapter, so this checks the adapter's
		// data rather than whatever the ListView has laid out.
		View row = CartFlow.row((ListView) cart.findViewById(R.id.lstShoppingCart), 0);
		assertEquals("纯棉圆领T恤 白色 M", text(row, R.id.txtProductName));
		assertEquals("2", text(row, R.id.txtQty));
		// The subtotal is 2 × 99.00 = 198.00.
		assertEquals("198.00", text(row, R.id.txtSubTotalAmount));

		// a rotation: the page loads the cart again
		ActivityController<ShoppingCartPageActivity> turned = Robolectric.buildActivity(ShoppingCartPageActivity.class).setup();
		turned.recreate();
		// Walks the new instance's fragments until a ShoppingCartSummaryFragment with a view shows
		// 297.00 again.
		waitFor("the totals again", () -> turned.get().getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof ShoppingCartSummaryFragment && f.getView() != null && "297.00".equals(text(f.getView(), R.id.txtTotalAmount))));
	}

	@Test
	public void aShopConfigThatDidNotLoadIsAskedForAgain() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 1);
		// Binding port 0 lets the system pick a free port, and closing it leaves a port with no
		// listener, so calls to it fail at once.
		ServerSocket socket = new ServerSocket(0); // a port nothing listens on
		int port = socket.getLocalPort();
		socket.close();
		// The private _serviceURL of the TAWService singleton is replaced by reflection, and the
		// old value is kept in up so finally can restore it.
		Field url = TAWService.class.getDeclaredField("_serviceURL");
		url.setAccessible(true);
		Object up = url.get(TAWService.getInstance());
		url.set(TAWService.getInstance(), "http://127.0.0.1:" + port + "/taw/");
		try {
			ShoppingCartPageActivity cart = openCart();
			cart.findViewById(R.id.btnCheckOut).performClick();
			// With the shop config unreachable, checkout goes straight to order submission, the
			// same path a shop without online payment takes.
			assertEquals(OrderSubmitActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
		} finally {
			url.set(TAWService.getInstance(), up);
		}
		addToCart(CartFlow.SKU_WHITE_M, 1);
		// After the URL is restored, a second checkout reaches PaymentPage, which shows that the
		// failed config load was not kept in the cache.
		openPaymentPage(openCart()); // the shop's config, asked for again
	}

	@Test
	public void removingTheLastLineEmptiesTheCart() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 1);
		ShoppingCartPageActivity cart = openCart();

		CartFlow.tap((ListView) cart.findViewById(R.id.lstShoppingCart), 0);
		// The tap starts the edit page for a result, and the request is kept so its result can
		// later be handed back to the cart.
		ShadowActivity.IntentForResult edit = shadowOf(cart).getNextStartedActivityForResult();
		ShoppingCartEditItemActivity page =
				Robolectric.buildActivity(ShoppingCartEditItemActivity.class, edit.intent).setup().get();
		assertEquals("纯棉圆领T恤 白色 M", text(page, R.id.txtProductName));
		// The subtotal is checked by suffix, so any prefix before 99.00 is accepted, and the text
		// itself serves as the failure message.
		assertTrue(text(page, R.id.txtSubTotalAmount), text(page, R.id.txtSubTotalAmount).endsWith("99.00"));

		page.findViewById(R.id.btnDelete).performClick();
		// The server cart is checked only once the edit page is finishing, which is after the
		// delete has been handled.
		waitFor("the edit page to close", page::isFinishing);
		assertTrue(Store.get().cart(AppController.GetMachineGuid()).isEmpty());

		// Robolectric does not deliver activity results by itself, so the edit page's result is
		// passed to the cart by hand, and the cart is expected to reload.
		shadowOf(cart).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		waitFor("the cart to reload", () -> text(cart, R.id.txtTotalQty).equals("0"));
		// An empty cart makes the checkout button invisible rather than gone.
		assertEquals(View.INVISIBLE, cart.findViewById(R.id.btnCheckOut).getVisibility());
	}

	@Test
	public void checkoutOffersOnlyTheEnabledPaymentMethodsOrSubmitsTheOrder() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 1);
		// Edits the seeded config that the server answers from, and finally restores Y so other
		// tests see the shop as seeded.
		JSONObject config = Store.get().seed.getJSONObject("tawShopConfig").getJSONObject("S0001");
		config.put("UseAlipayWeb", "N"); // the shop turns Alipay web off
		PaymentPage pay;
		try {
			pay = openPaymentPage(openCart());
		} finally {
			config.put("UseAlipayWeb", "Y");
		}
		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn1).getVisibility());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn2).getVisibility());
		// With that flag set to N, only btn3 is hidden and the other three payment choices stay
		// offered.
		assertEquals(View.GONE, pay.findViewById(R.id.btn3).getVisibility());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn4).getVisibility());
		// btn1 is identified as the pay-at-cashier choice through its label text.
		assertEquals(pay.getString(R.string.Pay_Cashier), text(pay.findViewById(R.id.btn1), R.id.textView1));

		// a shop with no online payment: checkout submits the order
		useShop("S0002");
		addToCart(CartFlow.SKU_WHITE_M, 1);
		ShoppingCartPageActivity cart = openCart();
		cart.findViewById(R.id.btnCheckOut).performClick();
		assertEquals(OrderSubmitActivity.class.getName(), nextStarted(cart).getComponent().getClassName());

		// the shop changed in Settings to S0001: checkout follows its config, the POS signs in again
		TigerPosApplication.getInstance().set_shopID("S0002");
		SettingPage settings = Robolectric.buildActivity(SettingPage.class).setup().get();
		CartFlow.saveShop(settings, "S0001", R.string.shopcode_success);
		// An empty shop id after saving shows that the change of shop reset the POS side.
		assertEquals("", TigerPosApplication.getInstance().get_shopID());
		addToCart(CartFlow.SKU_WHITE_M, 1);
		// Reaching the payment page again shows that the cached config was replaced by S0001's
		// config after the shop change.
		openPaymentPage(openCart());
	}

	@Test
	public void payAtTheCashierShowsTheOrderNumberAndTheDraw() throws Exception {
		useShop("S0001");
		// Four units of one SKU should form a single order line with quantity 4.
		addToCart(CartFlow.SKU_WHITE_M, 4);
		PaymentPage pay = openPaymentPage(openCart());

		pay.findViewById(R.id.btn1).performClick();
		OrderSubmitActivity done = Robolectric.buildActivity(OrderSubmitActivity.class, nextStarted(pay)).setup().get();
		// btnHome turning visible marks the point where the order number has been filled in.
		waitFor("the order number", () -> done.findViewById(R.id.btnHome).getVisibility() == View.VISIBLE);

		List<Store.Order> orders = Store.get().orders();
		Store.Order order = orders.get(orders.size() - 1);
		assertEquals(4, order.lines.get(0).qty);
		assertEquals("#" + order.number, text(done, R.id.textView4));
		assertEquals(View.VISIBLE, done.findViewById(R.id.panlDraw).getVisibility());
		// Placing the order also empties this machine's cart on the server.
		assertTrue(Store.get().cart(AppController.GetMachineGuid()).isEmpty());

		done.findViewById(R.id.btnHome).performClick();
		Intent home = nextStarted(done);
		assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP returns to the existing home screen and clears the order pages
		// above it, instead of stacking a new home screen.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void payPalWebShowsTheOrdersPaymentQrCode() throws Exception {
		useShop("S0001");
		// The sales code E01 is expected to reappear as saleid in the payment link.
		AppController.SetSalesCode("E01");
		addToCart(CartFlow.SKU_BLACK_L, 1);
		PaymentPage pay = openPaymentPage(openCart());

		pay.findViewById(R.id.btn4).performClick();
		OrderSubmitAlipayWebActivity web =
				Robolectric.buildActivity(OrderSubmitAlipayWebActivity.class, nextStarted(pay)).setup().get();
		waitFor("the QR code", () -> web.findViewById(R.id.btnHome).getVisibility() == View.VISIBLE);

		List<Store.Order> orders = Store.get().orders();
		String id = orders.get(orders.size() - 1).id;
		// The QR image is decoded with ZXing through CartFlow.qr. It must equal the app's payment
		// URL followed by the new order's id, the sales code and PAL as the payment method.
		assertEquals(TigerPosApplication.getInstance().get_alipayUrl() + "?id=" + id + "&saleid=E01&pay=PAL",
				CartFlow.qr((ImageView) web.findViewById(R.id.imgQRCode)));
	}
}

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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.activity.HomeScreen;
import com.fenbetec.tigeranywherepad.activity.OrderSubmitActivity;
import com.fenbetec.tigeranywherepad.activity.OrderSubmitAlipayWebActivity;
import com.fenbetec.tigeranywherepad.activity.PaymentPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartEditItemActivity;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.Store;

/** The cart page, removing a line, checkout, and ordering to pay at the cashier or on the web. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Test
	public void cartShowsLinesAndTotals() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 2);
		addToCart(CartFlow.SKU_BLACK_L, 1);

		ShoppingCartPageActivity cart = openCart();

		assertEquals("3", text(cart, R.id.txtTotalQty));
		assertEquals("297.00", text(cart, R.id.txtTotalAmount));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.btnCheckOut).getVisibility());
		ListView list = (ListView) cart.findViewById(R.id.lstShoppingCart);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("纯棉圆领T恤 白色 M", ((TextView) row.findViewById(R.id.txtProductName)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.txtQty)).getText().toString());
		assertEquals("198.00", ((TextView) row.findViewById(R.id.txtSubTotalAmount)).getText().toString());
	}

	@Test
	public void removingTheLastLineEmptiesTheCart() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 1);
		final ShoppingCartPageActivity cart = openCart();

		ListView list = (ListView) cart.findViewById(R.id.lstShoppingCart);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowActivity.IntentForResult edit = shadowOf(cart).getNextStartedActivityForResult();
		final ShoppingCartEditItemActivity page =
				Robolectric.buildActivity(ShoppingCartEditItemActivity.class, edit.intent).setup().get();
		assertEquals("纯棉圆领T恤 白色 M", text(page, R.id.txtProductName));
		assertTrue(text(page, R.id.txtSubTotalAmount), text(page, R.id.txtSubTotalAmount).endsWith("99.00"));

		page.findViewById(R.id.btnDelete).performClick();
		waitFor("the edit page to close", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.isFinishing();
			}
		});
		assertTrue(Store.get().cart(AppController.GetMachineGuid()).isEmpty());

		shadowOf(cart).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		waitFor("the cart to reload", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(cart, R.id.txtTotalQty).equals("0");
			}
		});
		assertEquals(View.INVISIBLE, cart.findViewById(R.id.btnCheckOut).getVisibility());
	}

	@Test
	public void checkoutOffersThePaymentMethodsTheShopEnabled() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 1);

		PaymentPage pay = openPaymentPage(openCart());

		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn1).getVisibility());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn2).getVisibility());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn3).getVisibility());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.btn4).getVisibility());
		assertEquals(pay.getString(R.string.Pay_Cashier),
				((TextView) pay.findViewById(R.id.btn1).findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void checkoutWithoutOnlinePaymentSubmitsTheOrder() throws Exception {
		useShop("S0002");
		addToCart(CartFlow.SKU_WHITE_M, 1);
		ShoppingCartPageActivity cart = openCart();

		cart.findViewById(R.id.btnCheckOut).performClick();

		assertEquals(OrderSubmitActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
	}

	@Test
	public void payAtTheCashierShowsTheOrderNumberAndTheDraw() throws Exception {
		useShop("S0001");
		addToCart(CartFlow.SKU_WHITE_M, 4);
		PaymentPage pay = openPaymentPage(openCart());

		pay.findViewById(R.id.btn1).performClick();
		final OrderSubmitActivity done = Robolectric.buildActivity(OrderSubmitActivity.class, nextStarted(pay)).setup().get();
		waitFor("the order number", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return done.findViewById(R.id.btnHome).getVisibility() == View.VISIBLE;
			}
		});

		List<Store.Order> orders = Store.get().orders();
		Store.Order order = orders.get(orders.size() - 1);
		assertEquals(4, order.lines.get(0).qty);
		assertEquals("#" + order.number, text(done, R.id.textView4));
		assertEquals(View.VISIBLE, done.findViewById(R.id.panlDraw).getVisibility());
		assertTrue(Store.get().cart(AppController.GetMachineGuid()).isEmpty());

		done.findViewById(R.id.btnHome).performClick();
		Intent home = nextStarted(done);
		assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void payPalWebShowsTheOrdersPaymentQrCode() throws Exception {
		useShop("S0001");
		AppController.SetSalesCode("E01");
		addToCart(CartFlow.SKU_BLACK_L, 1);
		PaymentPage pay = openPaymentPage(openCart());

		pay.findViewById(R.id.btn4).performClick();
		final OrderSubmitAlipayWebActivity web =
				Robolectric.buildActivity(OrderSubmitAlipayWebActivity.class, nextStarted(pay)).setup().get();
		waitFor("the QR code", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return web.findViewById(R.id.btnHome).getVisibility() == View.VISIBLE;
			}
		});

		List<Store.Order> orders = Store.get().orders();
		String id = orders.get(orders.size() - 1).id;
		Bitmap qr = ((BitmapDrawable) ((ImageView) web.findViewById(R.id.imgQRCode)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		assertEquals(TigerPosApplication.getInstance().get_alipayUrl() + "?id=" + id + "&saleid=E01&pay=PAL", text);
	}
}

package com.fenbetec.tigeranywherepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.activity.PaymentPage;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.SettingPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;

/** Shared steps of the tests that start from the running app: the stand-in server and shop, waiting, reading screens. */
final class CartFlow {

	static final String SKU_WHITE_M = "MT14010000101M";
	static final String SKU_BLACK_L = "MT14010000109L";

	/**
	 * Starts the stand-in server, takes the app as started by WaitPage, selects the shop and language SC,
	 * logs out any customer and empties this machine's cart and the app's cart and shop-config caches.
	 */
	static Store.Shop useShop(String code) {
		StandInServer.start();
		Store.Shop shop = Store.get().shopByCode(code);
		AppController.SetNormalStart(true); // as after WaitPage
		AppController.SetShop(shop.code);
		AppController.SetToken(shop.token);
		AppController.SetCurrentLangID("SC");
		AppController.Logout();
		AppController.setShoppingCartItem(null);
		AppController.set_config(null);
		Store.get().clearCart(AppController.GetMachineGuid());
		return shop;
	}

	/** What WaitPage leaves behind for shop S0001: the shop, the screen size, the six tabs' menus. */
	static void appStarted() {
		useShop("S0001");
		AppController.setScreenWidth(1280);
		AppController.setScreenHeight(800);
		AppController.InitMenuData();
	}

	/** Types the shop code into Settings and saves it, waiting for the toast with toastId. */
	static void saveShop(SettingPage page, String shopCode, int toastId) throws Exception {
		((EditText) page.findViewById(R.id.txtShopToken)).setText(shopCode);
		page.findViewById(R.id.btnSave).performClick();
		String expected = page.getString(toastId);
		waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Adds to the cart as the product page does (AddSaleItemTAW). */
	static void addToCart(String sku, int qty) {
		String seq = new AppsFunc().AddSaleItemTAW(AppController.GetMachineGuid(), AppController.GetToken(), sku, qty, true, "S");
		assertTrue("added " + sku, seq != null && seq.length() > 0);
		assertTrue("port 8790 is served by another process", Store.get().cart(AppController.GetMachineGuid()).size() > 0);
	}

	/** Runs the main looper (and its clock) until cond holds; background tasks run on real threads (a busy machine: up to 60 s). */
	static void waitFor(String what, Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!cond.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** The next activity the given one starts, waiting for it. */
	static Intent nextStarted(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor("an activity started by " + from.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	static ShoppingCartPageActivity openCart() throws Exception {
		ShoppingCartPageActivity cart = Robolectric.buildActivity(ShoppingCartPageActivity.class).setup().get();
		waitFor("the cart", () -> cart.findViewById(R.id.txtTotalQty) != null);
		return cart;
	}

	/** Cart page -> check out -> the payment page (the shop has online payment on). */
	static PaymentPage openPaymentPage(ShoppingCartPageActivity cart) throws Exception {
		cart.findViewById(R.id.btnCheckOut).performClick();
		Intent next = nextStarted(cart);
		assertEquals(PaymentPage.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PaymentPage.class, next).setup().get();
	}

	/** The running app and a product page opened with the intent of a category tile, its panels loaded. */
	static ProductPage openProduct(String styleId, String color) throws Exception {
		appStarted();
		// a tablet used by touch: lists don't select (and open) their first row by themselves
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		Intent intent = new Intent().putExtra("styleid", styleId).putExtra("color", color).putExtra("size", "");
		ProductPage page = Robolectric.buildActivity(ProductPage.class, intent).setup().get();
		waitFor("the last panel of the chain", () -> page.findViewById(R.id.panelProductLifePhoto).getVisibility() == View.GONE
				|| page.findViewById(R.id.product_lstDetail) != null
				&& ((AdapterView<?>) page.findViewById(R.id.product_lstDetail)).getAdapter() != null);
		return page;
	}

	/** The pager of a list screen once its first page holds a tile (a view with tileId). */
	static ViewGroup firstPage(Activity a, int pagerId, int tileId) throws Exception {
		ViewGroup pager = (ViewGroup) a.findViewById(pagerId);
		waitFor("the first page", () -> pager.findViewById(tileId) != null);
		return pager;
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The list with listId inside the panel with panelId. */
	static AdapterView<?> list(Activity a, int panelId, int listId) {
		return (AdapterView<?>) a.findViewById(panelId).findViewById(listId);
	}

	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static void tap(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** The text of the QR code the image shows, once it shows one. */
	static String qr(ImageView img) throws Exception {
		waitFor("a QR code", () -> img.getDrawable() instanceof BitmapDrawable);
		Bitmap qr = ((BitmapDrawable) img.getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
	}

	private CartFlow() {
	}
}

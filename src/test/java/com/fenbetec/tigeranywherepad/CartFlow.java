package com.fenbetec.tigeranywherepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.activity.PaymentPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import standin.StandInServer;
import standin.Store;

/** Shared steps of the cart, payment and printer tests: the stand-in server, a filled cart, waiting. */
final class CartFlow {

	static final String SKU_WHITE_M = "MT14010000101M";
	static final String SKU_BLACK_L = "MT14010000109L";

	/**
	 * Starts the stand-in server, takes the app as started by WaitPage, selects the shop and empties
	 * this machine's cart and the app's cart and shop-config caches.
	 */
	static Store.Shop useShop(String code) {
		StandInServer.start();
		Store.Shop shop = Store.get().shopByCode(code);
		AppController.SetNormalStart(true); // as after WaitPage
		AppController.SetShop(shop.code);
		AppController.SetToken(shop.token);
		AppController.setShoppingCartItem(null);
		AppController.set_config(null);
		Store.get().clearCart(AppController.GetMachineGuid());
		return shop;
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
		waitFor("an activity started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
			}
		});
		return next[0];
	}

	static ShoppingCartPageActivity openCart() throws Exception {
		final ShoppingCartPageActivity cart = Robolectric.buildActivity(ShoppingCartPageActivity.class).setup().get();
		waitFor("the cart", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cart.findViewById(R.id.txtTotalQty) != null;
			}
		});
		return cart;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Cart page -> check out -> the payment page (the shop has online payment on). */
	static PaymentPage openPaymentPage(ShoppingCartPageActivity cart) throws Exception {
		cart.findViewById(R.id.btnCheckOut).performClick();
		Intent next = nextStarted(cart);
		assertEquals(PaymentPage.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PaymentPage.class, next).setup().get();
	}

	private CartFlow() {
	}
}

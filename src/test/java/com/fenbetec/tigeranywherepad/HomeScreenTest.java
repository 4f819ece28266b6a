/*
 * Checks HomeScreen as StartupFlow launches it. The tests cover the pager with its brand page,
 * category-group domain pages and sign page, the domain tiles kept across a rotation, the drawer
 * of tab menus, the head bar's cart count and buttons, quitting with Back, and the update notice.
 * Taps are checked through the intents the home screen starts, read with the local helper started,
 * which takes the next started activity and asserts its class. StartupFlow.endProcess runs after
 * every test.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Category;
import com.fenbetec.tigeranywherepad.Fragment.DomainFragment;
import com.fenbetec.tigeranywherepad.Fragment.SignPageFragment;
import com.fenbetec.tigeranywherepad.activity.CatePageActivity;
import com.fenbetec.tigeranywherepad.activity.HomeScreen;
import com.fenbetec.tigeranywherepad.activity.SearchPageActivity;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;
import com.fenbetec.tigeranywherepad.activity.SizeFilterPage;
import com.fenbetec.tigeranywherepad.activity.TabPageActivity;
import com.fenbetec.tigeranywherepad.adapter.HomeFragmentAdapter;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.time.Duration;

import btsearchandconnect.BtSAC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;

/** HomeScreen as WaitPage opens it: the pager, the drawer, the head bar, quitting and the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class HomeScreenTest {

	@After
	public void endProcess() throws Exception {
		StartupFlow.endProcess();
	}

	/** The activity the home screen started, of the given type. */
	private static Intent started(HomeScreen home, Class<?> type) {
		// Reads the next started activity without waiting, so it fits taps that start their
		// activity at once.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void pagerShowsBrandDomainTilesAndSignPage() throws Exception {
		HomeScreen home = StartupFlow.launchHome();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		HomeFragmentAdapter adapter = (HomeFragmentAdapter) pager.getAdapter();
		int groups = StartupFlow.categoryGroups();
		// Expects one page per category group plus the brand page and the sign page, so 4 groups
		// would give 6 pages.
		assertEquals(1 + groups + 1, adapter.getCount()); // brand, the category groups, sign page

		View brand = adapter._brand.getView();
		// All six brand images must have a drawable loaded.
		for (int id : new int[] { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6 })
			assertNotNull(((ImageView) brand.findViewById(id)).getDrawable());
		brand.findViewById(R.id.imageView3).performClick();
		// The third brand image opens tab 000110.
		assertEquals("000110", started(home, TabPageActivity.class).getStringExtra("tabID"));

		pager.setCurrentItem(1, false);
		// Switching without smooth scroll and then idling the main looper lets the adapter create
		// and lay out that page's fragment.
		shadowOf(Looper.getMainLooper()).idle();
		// adapter.cache index 0 holds the first category group, which sits on pager page 1 after
		// the brand page.
		TableLayout tiles = (TableLayout) adapter.cache.get(0).getView().findViewById(R.id.fragment_domain_tblDomain);
		ViewGroup tile = (ViewGroup) ((ViewGroup) tiles.getChildAt(0)).getChildAt(0);
		assertNotNull(((BitmapDrawable) ((ImageView) tile.findViewById(R.id.imgQR)).getDrawable()).getBitmap());
		int[] at = new int[2], pagerAt = new int[2];
		pager.getLocationInWindow(pagerAt);
		// Compares each view's window position with the pager's, so a tile or QR image laid out
		// past the pager's edge fails.
		for (View v : new View[] { tile, tile.findViewById(R.id.imgQR) }) {
			v.getLocationInWindow(at);
			assertTrue("within the pager", at[0] >= pagerAt[0] && at[0] + v.getWidth() <= pagerAt[0] + pager.getWidth());
		}
		tile.performClick();
		assertEquals("C0101", started(home, CatePageActivity.class).getStringExtra("cateID"));

		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		tiles = (TableLayout) adapter.cache.get(1).getView().findViewById(R.id.fragment_domain_tblDomain);
		((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performClick();
		// The first tile of the second group opens the size-filter page for Z00111.
		assertEquals("Z00111", started(home, SizeFilterPage.class).getStringExtra("cateID"));

		// Index groups + 1 is the last page, the sign page.
		pager.setCurrentItem(groups + 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		Fragment sign = home.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof SignPageFragment).findFirst().orElse(null);
		assertNotNull("the sign page", sign);
		assertNotNull(sign.getView().findViewById(R.id.imgQR));
		// CirclePageIndicator keeps its current page in a private field, read by reflection to
		// confirm that the indicator followed the pager.
		Field page = CirclePageIndicator.class.getDeclaredField("mCurrentPage");
		page.setAccessible(true);
		assertEquals(groups + 1, page.getInt(home.findViewById(R.id.indicator)));
	}

	@Test
	public void aRotatedHomeScreenKeepsItsDomainTiles() throws Exception {
		// Built through a controller so that recreate can be called on it later.
		ActivityController<HomeScreen> turned = Robolectric.buildActivity(HomeScreen.class, StartupFlow.launchWithShop()).setup();
		((ViewPager) turned.get().findViewById(R.id.pager)).setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();

		turned.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// The recreated instance must hold a DomainFragment with a view whose tile table is not
		// empty.
		Fragment domain = turned.get().getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof DomainFragment && f.getView() != null).findFirst().orElse(null);
		assertNotNull("a domain page", domain);
		assertTrue(((TableLayout) domain.getView().findViewById(R.id.fragment_domain_tblDomain)).getChildCount() > 0);
	}

	@Test
	public void menuIconOpensDrawerOfTabsAndACategoryOpensItsPage() throws Exception {
		HomeScreen home = StartupFlow.launchHome();
		home.findViewById(R.id.imageMenu).performClick();
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		for (int i = 0; i < 60; i++) { // the drawer slides on draw(), which Robolectric does not run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Each call advances the drawer's slide, so 60 steps of 16 ms give it about a second
			// to open.
			drawer.computeScroll();
		}
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.left_drawer);
		// Six groups are expected, one for each tab.
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		list.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		// After group 0 is expanded, list child 0 is the group header and child 1 is its first
		// category.
		assertEquals(AppController.GetTabDesc("000010"), CartFlow.text(list.getChildAt(0), R.id.lblListHeader));
		Category first = AppController.GetMenuData().get(0).AllCateList.get(0);
		assertSame(first, list.getExpandableListAdapter().getChild(0, 0));
		assertEquals(first.name, CartFlow.text(list.getChildAt(1), R.id.lblListHeader));
		// Position 1 is the first category row under the expanded header.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals(first.iD, started(home, CatePageActivity.class).getStringExtra("cateID"));
		assertFalse(home.isFinishing()); // the home screen stays under the category page
	}

	@Test
	public void headBarShowsCartCountAndOpensCartAndSearch() throws Exception {
		// A fixed machine id lets the test fill that machine's cart before the home screen reads
		// it.
		StartupFlow.freshProcess().edit().putString("MachineID", "HOME-TEST-MACHINE").commit();
		Store.get().clearCart("HOME-TEST-MACHINE");
		// Two units of one SKU make a single cart line, so a head bar count of 1 means lines are
		// counted, not units.
		new AppsFunc().AddSaleItemTAW("HOME-TEST-MACHINE", Store.get().shopByCode(StartupFlow.SHOP).token,
				CartFlow.SKU_WHITE_M, 2, true, "S");
		HomeScreen home = StartupFlow.launchHome();
		waitFor("the cart count", () -> "1".equals(CartFlow.text(home, R.id.textView1)));
		home.findViewById(R.id.imageView1).performClick();
		started(home, ShoppingCartPageActivity.class);
		home.findViewById(R.id.imageSearch).performClick();
		started(home, SearchPageActivity.class);
	}

	@Test
	public void backAsksToQuitAndConfirmCloses() throws Exception {
		HomeScreen home = StartupFlow.launchHome();
		BtSAC.APP_init(home); // a printer connected earlier (PrinterSettingActivity's part)
		BtSAC.POS_OpenBt("00:11:22:AA:BB:CC");
		shadowOf(Looper.getMainLooper()).idle();
		// Records the status BtSAC reports once the connection is open, so the drop to 0 after
		// quitting can be seen.
		assertEquals(21, BtSAC.connectStatus());
		// Back only raises a confirm dialog, and the home screen stays open until the dialog is
		// answered.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.quit_dialog_message), shadowOf(dialog).getMessage().toString());
		assertFalse(home.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		// Confirming finishes the home screen and also drops the printer connection.
		assertEquals(0, BtSAC.connectStatus());
	}

	@Test
	public void firstHomeScreenTellsOfTheServersNewerVersion() throws Exception {
		HomeScreen home = StartupFlow.launchHome();
		// The dialog is waited for because it has not yet appeared when launchHome returns.
		waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The message is Update_Message with the seed's appVersion formatted into it.
		assertEquals(home.getString(R.string.Update_Message, Store.get().seed.getInt("appVersion")),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}

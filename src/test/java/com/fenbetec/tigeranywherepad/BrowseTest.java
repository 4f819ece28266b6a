/*
 * Drives the browse screens after CartFlow.appStarted has set up shop S0001, the screen size and
 * the tab menus: a tab page's category slots, a category page's style tiles, and the size-filter
 * web page's route into a filtered category list. Each test builds an activity with the extras its
 * caller would send. It waits through CartFlow.firstPage until a tile exists on the first page,
 * reads the tile texts, then taps one and checks the intent that nextStarted captures. The filter
 * helper chains two activities: it calls the web page's script bridge directly and builds
 * CatePageByFilter from the intent that call starts.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.appStarted;
import static com.fenbetec.tigeranywherepad.CartFlow.firstPage;
import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static com.fenbetec.tigeranywherepad.CartFlow.text;
import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenbetec.tigeranywherepad.activity.CatePageActivity;
import com.fenbetec.tigeranywherepad.activity.CatePageByFilter;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.SizeFilterPage;
import com.fenbetec.tigeranywherepad.activity.TabPageActivity;
import com.fenbetec.tigeranywherepad.common.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Tab page, category page and the size filter, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Runs before every test, so each one starts from the same shop, screen size and menu data,
	 * with this machine's cart emptied.
	 */
	@Before
	public void setUp() {
		appStarted();
	}

	@Test
	public void tabPageListsCategoriesFromTopsOnAndOpensOne() throws Exception {
		// The tab name is taken from AppController.GetTabDesc, the same lookup the drawer header
		// is checked against in HomeScreenTest, so the extra matches what a real caller passes.
		TabPageActivity tab = Robolectric.buildActivity(TabPageActivity.class, new Intent()
				.putExtra("tabID", "000010").putExtra("tabName", AppController.GetTabDesc("000010"))).setup().get();
		// Blocks until a view with frameStyleItem exists inside the pager, because reading the
		// slots earlier could find them still empty.
		firstPage(tab, R.id.pager, R.id.frameStyleItem);

		// the 上身 group first, then the groups before it
		assertEquals("T恤", text(tab.findViewById(R.id.linPos1), R.id.txtStyleItem));
		assertEquals("衬衫", text(tab.findViewById(R.id.linPos2), R.id.txtStyleItem));
		// The third slot's text sits under textView1 rather than txtStyleItem, so it is read
		// through that id.
		assertEquals("长裤", text(tab.findViewById(R.id.linPos3), R.id.textView1));
		// Only three groups are expected, so the fourth slot must have no children at all.
		assertEquals(0, ((ViewGroup) tab.findViewById(R.id.linPos4)).getChildCount());

		// Taps the second slot's tile, which should start the category page for that group.
		tab.findViewById(R.id.linPos2).findViewById(R.id.frameStyleItem).performClick();
		Intent next = nextStarted(tab);
		assertEquals(CatePageActivity.class.getName(), next.getComponent().getClassName());
		// The page passes on both the category id from the seed and its display name.
		assertEquals("C0103", next.getStringExtra("cateID"));
		assertEquals("衬衫", next.getStringExtra("cateName"));
	}

	@Test
	public void catePageShowsStylesAndOpensProductWithDefaultColour() throws Exception {
		// The controller is kept rather than only the activity, so the page can be recreated at
		// the end of the test.
		ActivityController<CatePageActivity> page = Robolectric.buildActivity(CatePageActivity.class, new Intent()
				.putExtra("cateID", "C0101").putExtra("cateName", "T恤")).setup();
		CatePageActivity cate = page.get();
		// The wait targets itemContain, but the count is read from lstItems, the list that holds
		// the tiles on the pager's page.
		ViewGroup pager = firstPage(cate, R.id.lstStyleList, R.id.itemContain);
		ViewGroup tiles = (ViewGroup) pager.findViewById(R.id.lstItems);

		// Category C0101 holds two styles in the seed.
		assertEquals(2, tiles.getChildCount());
		View sale = tiles.getChildAt(0), plain = tiles.getChildAt(1);
		assertEquals("纯棉圆领T恤", text(sale, R.id.txtStyleItem));
		// A tile on sale shows two prices, 129.0 in txtStylePrice and 99.0 in txtStyleNewPrice,
		// plus its package offer text.
		assertEquals("129.0", text(sale, R.id.txtStylePrice));
		assertEquals("99.0", text(sale, R.id.txtStyleNewPrice));
		assertEquals("任选两件169元", text(sale, R.id.txtStylePackagePriceName));
		assertEquals(View.VISIBLE, sale.findViewById(R.id.imgIsNew).getVisibility());
		assertEquals("条纹POLO衫", text(plain, R.id.txtStyleItem));
		// A style without a sale leaves the new-price field empty and hides the new badge
		// entirely.
		assertEquals("", text(plain, R.id.txtStyleNewPrice));
		assertEquals(View.GONE, plain.findViewById(R.id.imgIsNew).getVisibility());

		sale.findViewById(R.id.itemContain).performClick();
		Intent next = nextStarted(cate);
		assertEquals(ProductPage.class.getName(), next.getComponent().getClassName());
		assertEquals("MT140100001", next.getStringExtra("styleid"));
		assertEquals("01", next.getStringExtra("color"));
		// The size extra is present but empty, not absent, when the style is opened from a plain
		// category.
		assertEquals("", next.getStringExtra("size"));

		page.recreate(); // a rotation keeps the tiles
		// page.get() must be fetched again because recreate replaces the activity instance, and
		// the wait covers a reload as well as kept state.
		ViewGroup again = firstPage(page.get(), R.id.lstStyleList, R.id.itemContain);
		assertEquals(2, ((ViewGroup) again.findViewById(R.id.lstItems)).getChildCount());
	}

	/** The campaign page's script picks gender, size and colour and calls ShowCatePage. */
	private CatePageByFilter filter(String gender, String size) throws Exception {
		// Z00111 is the size-filter category that the home screen's second domain page opens.
		SizeFilterPage web = Robolectric.buildActivity(SizeFilterPage.class, new Intent()
				.putExtra("cateID", "Z00111").putExtra("cateName", "按尺码挑选")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.vebview);
		// The loaded URL must carry both the category and the shop code set by useShop, so a wrong
		// shop fails here before the script call.
		assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("?cate=Z00111&shop=S0001"));
		((SizeFilterPage.AndroidForJs) shadowOf(view).getJavascriptInterface("JavaScriptInterface"))
				.ShowCatePage("Z00111", gender, size, "");
		// Builds the activity from the intent that the script call started, so it receives exactly
		// the extras ShowCatePage put on it.
		return Robolectric.buildActivity(CatePageByFilter.class, nextStarted(web)).setup().get();
	}

	@Test
	public void sizeFilterListsMatchingStylesAndHandsOnTheSize() throws Exception {
		// Gender 2 with size M matches two dresses in the seed.
		CatePageByFilter cate = filter("2", "M");
		ViewGroup tiles = (ViewGroup) firstPage(cate, R.id.lstStyleList, R.id.itemContain).findViewById(R.id.lstItems);

		assertEquals(2, tiles.getChildCount());
		assertEquals("碎花连衣裙", text(tiles.getChildAt(0), R.id.txtStyleItem));
		assertEquals("针织连衣裙", text(tiles.getChildAt(1), R.id.txtStyleItem));
		tiles.getChildAt(1).findViewById(R.id.itemContain).performClick();
		Intent next = nextStarted(cate);
		assertEquals("WD140100002", next.getStringExtra("styleid"));
		// The chosen size M travels on to the product page, whereas the plain category page passes
		// an empty size.
		assertEquals("M", next.getStringExtra("size"));
	}

	@Test
	public void sizeFilterWithoutMatchSaysSo() throws Exception {
		// Gender 3 with size M matches no style, so no tile appears and the toast is waited for
		// rather than read at once.
		filter("3", "M");
		waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有相关条件的款式", ShadowToast.getTextOfLatestToast());
	}
}

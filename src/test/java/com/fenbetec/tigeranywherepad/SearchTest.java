/*
 * Drives SearchPageActivity under Robolectric, where each test types keywords into the search
 * field and clicks the search icon through searchFor. The checks cover what follows: a paged style
 * list, a jump to ProductPage when one style matches, a not-found toast, and a search started from
 * a scanned barcode. setUp prepares the app with CartFlow.appStarted before it builds a fresh
 * search page. Results arrive after the click rather than during it, so several checks poll with
 * CartFlow.waitFor.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.ScannerActivity;
import com.fenbetec.tigeranywherepad.activity.SearchPageActivity;

import jim.h.common.android.zxinglib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search by keyword and by scan, from the head bar's search page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * The page under test; tests reassign it when they need a new page, so searchFor always acts
	 * on the latest one.
	 */
	private SearchPageActivity search;

	@Before
	public void setUp() {
		// Runs before the activity is built, so the page starts with the app state CartFlow
		// prepares.
		CartFlow.appStarted();
		search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
	}

	/**
	 * The text is set before the click because the search takes its keywords from this field.
	 */
	private void searchFor(String keywords) {
		((EditText) search.findViewById(R.id.txtScaner)).setText(keywords);
		search.findViewById(R.id.imgSearchII).performClick();
	}

	@Test
	public void keywordsGiveStylesInPagesOfThree() throws Exception {
		// Keyword 1401 matches enough styles to fill three pages of the list.
		searchFor("1401");
		ViewGroup pager = CartFlow.firstPage(search, R.id.lstStyleList, R.id.itemContain);

		// The pager holds 3 pages and the first page's lstItems holds 3 style views, which means
		// three styles per page.
		assertEquals(3, ((ViewPager) pager).getAdapter().getCount());
		assertEquals(3, ((ViewGroup) pager.findViewById(R.id.lstItems)).getChildCount());
	}

	@Test
	public void oneMatchOpensItsProductAndNoneSaysSo() throws Exception {
		// A keyword with exactly one matching style skips the list: the page starts ProductPage
		// with that style's id and finishes itself.
		searchFor("连帽");
		Intent next = nextStarted(search);
		assertEquals(ProductPage.class.getName(), next.getComponent().getClassName());
		assertEquals("BH140100001", next.getStringExtra("styleid"));
		assertTrue(search.isFinishing());

		// The earlier page has finished, so a new one is built for the next search.
		search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
		searchFor("no-such-style");
		// The not-found toast appears only after the search returns, so the test polls for it
		// instead of reading it right after the click.
		waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(search.getString(R.string.NoFound_Diaglog), ShadowToast.getTextOfLatestToast());

		// a search that ends after its page was left
		ActivityController<SearchPageActivity> left = Robolectric.buildActivity(SearchPageActivity.class).setup();
		search = left.get();
		searchFor("no-such-style");
		// The bar is captured before the page is destroyed; its turning GONE afterwards shows the
		// search still runs to its end on a page that is gone.
		View bar = search.findViewById(R.id.progressBar_search);
		left.pause().stop().destroy();
		waitFor("the search to end", () -> bar.getVisibility() == View.GONE);
	}

	@Test
	public void scannedCodeIsSearched() throws Exception {
		// The camera icon starts ScannerActivity, which in turn starts the zxing CaptureActivity.
		search.findViewById(R.id.imgCamera).performClick();
		Intent toScanner = shadowOf(search).getNextStartedActivity();
		Activity scanner = Robolectric.buildActivity(ScannerActivity.class, toScanner).setup().get();

		// handResult is called before CaptureActivity is built, so the code and format it is given
		// are what that activity reports back as its result.
		CaptureActivity.handResult("MT14010000101M", "CODE_128");
		Intent toCapture = shadowOf(scanner).getNextStartedActivity();
		Activity capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup().get();
		// Feeding the capture result to the scanner makes the scanner finish.
		shadowOf(scanner).receiveResult(toCapture, shadowOf(capture).getResultCode(),
				shadowOf(capture).getResultIntent());
		assertTrue(scanner.isFinishing());
		// The search page gets RESULT_CANCELED with no data, yet the asserts below show the code
		// still reaches its field and starts a search.
		shadowOf(search).receiveResult(toScanner, Activity.RESULT_CANCELED, null);

		assertEquals("MT14010000101M", ((EditText) search.findViewById(R.id.txtScaner)).getText().toString());
		// The opened style id is the first 11 characters of the scanned code: MT14010000101M gives
		// MT140100001.
		assertEquals("MT140100001", nextStarted(search).getStringExtra("styleid"));
	}
}

/*
 * Opens SizechartPage from a product page and checks its table, with size names across the head
 * row and each size's values in cm below. The test follows the tee's match-up list to the
 * trousers' page and reads that chart. It then destroys the trousers' page and opens the tee's
 * chart again. This checks that the chart shows the page it was opened from, not the last product
 * loaded.
 */
package com.fenbetec.tigeranywherepad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TableLayout;
import android.widget.TableRow;

import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.SizechartPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The size chart, opened from the product page. */
@RunWith(RobolectricTestRunner.class)
public class SizechartTest {

	/**
	 * Returns the text of view id inside the i-th cell of a row; head cells and value cells use
	 * different ids.
	 */
	private static String cell(TableRow row, int i, int id) {
		return CartFlow.text(row.getChildAt(i), id);
	}

	/**
	 * Clicks the size-chart button and builds SizechartPage from the intent that click started.
	 */
	private static TableLayout chart(ProductPage product) {
		product.findViewById(R.id.product_btnSizeChart).performClick();
		SizechartPage chart = Robolectric.buildActivity(SizechartPage.class,
				shadowOf(product).getNextStartedActivity()).setup().get();
		return (TableLayout) chart.findViewById(R.id.sizechart_tbl);
	}

	@Test
	public void chartShowsNamesAcrossAndValuesInCmOfThePageItIsOpenedFrom() throws Exception {
		// the tee's match-up opens the trousers' product page
		ProductPage tee = CartFlow.openProduct("MT140100001", "");
		// Item 1 of the tee's match-up list is the trousers.
		CartFlow.tap(CartFlow.list(tee, R.id.panelProductMatchStyle, R.id.product_matchuplst), 1);
		ActivityController<ProductPage> trousers = Robolectric.buildActivity(ProductPage.class,
				shadowOf(tee).getNextStartedActivity()).setup();
		// The title loads after setup, so the test waits for the trousers' name before it opens
		// the chart.
		CartFlow.waitFor("the trousers' page", () -> "休闲长裤".equals(CartFlow.text(trousers.get(), R.id.cust_title)));
		TableLayout table = chart(trousers.get());

		// There are 5 rows: the head row and four below it, with row 2 holding size M.
		assertEquals(5, table.getChildCount());
		TableRow head = (TableRow) table.getChildAt(0), m = (TableRow) table.getChildAt(2);
		// The head's first cell is the empty corner above the column of sizes.
		assertEquals("", cell(head, 0, R.id.sizehead_txthead));
		assertEquals("裤长", cell(head, 1, R.id.sizeitem_txtname));
		assertEquals("臀围", cell(head, 3, R.id.sizeitem_txtname));
		assertEquals("M", cell(m, 0, R.id.sizehead_txthead));
		// Values carry the unit, for example 100 becomes "100cm".
		assertEquals("100cm", cell(m, 1, R.id.sizeitem_txtvalue));
		assertEquals("98cm", cell(m, 3, R.id.sizeitem_txtvalue));

		// Back to the tee: its own chart
		trousers.pause().stop().destroy();
		head = (TableRow) chart(tee).getChildAt(0);
		assertEquals("衣长", cell(head, 1, R.id.sizeitem_txtname));
		assertEquals("袖长", cell(head, 4, R.id.sizeitem_txtname));
	}
}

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

/** The size chart, opened from the product page. */
@RunWith(RobolectricTestRunner.class)
public class SizechartTest {

	private static String cell(TableRow row, int i, int id) {
		return CartFlow.text(row.getChildAt(i), id);
	}

	@Test
	public void chartShowsNamesAcrossAndValuesInCm() throws Exception {
		ProductPage product = CartFlow.openProduct("MP140100001", "07");
		product.findViewById(R.id.product_btnSizeChart).performClick();
		SizechartPage chart = Robolectric.buildActivity(SizechartPage.class,
				shadowOf(product).getNextStartedActivity()).setup().get();
		TableLayout table = (TableLayout) chart.findViewById(R.id.sizechart_tbl);

		assertEquals(5, table.getChildCount());
		TableRow head = (TableRow) table.getChildAt(0), m = (TableRow) table.getChildAt(2);
		assertEquals("", cell(head, 0, R.id.sizehead_txthead));
		assertEquals("裤长", cell(head, 1, R.id.sizeitem_txtname));
		assertEquals("臀围", cell(head, 3, R.id.sizeitem_txtname));
		assertEquals("M", cell(m, 0, R.id.sizehead_txthead));
		assertEquals("100cm", cell(m, 1, R.id.sizeitem_txtvalue));
		assertEquals("98cm", cell(m, 3, R.id.sizeitem_txtvalue));
	}
}

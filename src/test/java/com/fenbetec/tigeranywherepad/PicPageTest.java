/*
 * Opens the photo viewer the way a shopper does: it taps the product page's main image, then
 * starts PicPage from the exact intent that tap recorded. It then checks that the pager and the
 * thumbnail gallery stay in step in both directions, and that a recreated viewer still shows its
 * captions. What the viewer shows depends only on the extras the product page put into that
 * intent.
 */
package com.fenbetec.tigeranywherepad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;

import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.control.PicPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The photo viewer, opened from the product page's main image. */
@RunWith(RobolectricTestRunner.class)
public class PicPageTest {

	@Test
	public void pagerAndThumbnailsMoveTogetherAndShowCaptions() throws Exception {
		ProductPage product = CartFlow.openProduct("MT140100001", "01");
		product.findViewById(R.id.product_img).findViewById(R.id.imageitem_img).performClick();
		// getNextStartedActivity pops the intent the tap queued, and both viewers below are built
		// from it, so they receive the same extras.
		Intent intent = shadowOf(product).getNextStartedActivity();
		PicPage viewer = Robolectric.buildActivity(PicPage.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.picPagerTab);
		Gallery gallery = (Gallery) viewer.findViewById(R.id.gallery);

		// The pager and the gallery must report the same count, because each page has one
		// thumbnail and selecting either moves the other.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, gallery.getCount());
		assertEquals(View.VISIBLE, pager.findViewById(R.id.spanDesc).getVisibility());
		assertEquals("白色 1", CartFlow.text(pager, R.id.txtStyleItem));

		// Moving the pager to page 1 must move the gallery selection. Clicking thumbnail 0 then
		// checks the other direction, gallery to pager.
		pager.setCurrentItem(1);
		assertEquals(1, gallery.getSelectedItemPosition());
		gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
		assertEquals(0, pager.getCurrentItem());

		// a rotation: the recreated pages keep their photo and caption
		ActivityController<PicPage> turned = Robolectric.buildActivity(PicPage.class, intent).setup();
		// recreate tears down and rebuilds the activity as a configuration change does, so the
		// views below come from the new instance through turned.get().
		turned.recreate();
		ViewPager again = (ViewPager) turned.get().findViewById(R.id.picPagerTab);
		assertEquals(View.VISIBLE, again.findViewById(R.id.spanDesc).getVisibility());
		assertEquals("白色 1", CartFlow.text(again, R.id.txtStyleItem));
	}
}

/*
 * Exercises ProductPage as CartFlow.openProduct opens it, with a style ID and an optional colour,
 * and reads the Store data back through the page's panels. The panels cover colour and size grids,
 * cart adding, the description and QR code, photo panels that start PicPage, and suggestion and
 * matchup lists. They also cover comment topics that start BlogPage for a result, and the share
 * dialog. Each test builds its own page. The cart and the sales code live in Store and
 * AppController, which is why the cart is read by the machine GUID.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.list;
import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static com.fenbetec.tigeranywherepad.CartFlow.openProduct;
import static com.fenbetec.tigeranywherepad.CartFlow.qr;
import static com.fenbetec.tigeranywherepad.CartFlow.row;
import static com.fenbetec.tigeranywherepad.CartFlow.tap;
import static com.fenbetec.tigeranywherepad.CartFlow.text;
import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.StyleTopic;
import com.FensaLio.WebServices.AppsFunc.VectorStyleTopic;
import com.fenbetec.tigeranywherepad.Fragment.ProductAfterComm;
import com.fenbetec.tigeranywherepad.Fragment.ProductBeforeComm;
import com.fenbetec.tigeranywherepad.activity.BlogPage;
import com.fenbetec.tigeranywherepad.activity.CatePageActivity;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.control.PicPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** The product page, opened as a category tile opens it: info, cart, description, photos, lists, comments, share. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

	@Test
	public void opensProductWithPricesColoursAndSizes() throws Exception {
		// Opening with colour 01 preselects that colour, so the colour label shows it and the size
		// grid holds its sizes.
		ProductPage page = openProduct("MT140100001", "01");

		assertEquals("纯棉圆领T恤", text(page, R.id.cust_title));
		assertEquals("opens at its first panel", 0, ((View) page.findViewById(R.id.panelProductInfo).getParent().getParent()).getScrollX());
		assertEquals("129.0", text(page, R.id.txtProduct_Oprice));
		assertEquals("99.0", text(page, R.id.txtProduct_Nprice));
		assertEquals(View.VISIBLE, page.findViewById(R.id.spanProduct_Oprice).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgIsNew_P).getVisibility());
		assertEquals("01 白色", text(page, R.id.txtSelColor));
		// The grid holds three colours, and colour 01 has four sizes, the first being S.
		AdapterView<?> colours = (AdapterView<?>) page.findViewById(R.id.product_grdColor);
		AdapterView<?> sizes = (AdapterView<?>) page.findViewById(R.id.product_grdSize);
		assertEquals(3, colours.getCount());
		assertEquals(4, sizes.getCount());
		assertEquals("S", text(row(sizes, 0), R.id.sizetitem_txtsize));
		ImageView large = (ImageView) page.findViewById(R.id.product_img).findViewById(R.id.imageitem_img);
		// The large image loads in the background. The wait ends when a BitmapDrawable replaces
		// whatever the view held before.
		waitFor("the large image", () -> large.getDrawable() instanceof BitmapDrawable);

		// colour 32 has no sizes: sold out, adding disabled
		tap(colours, 2);
		assertEquals("32 宝蓝", text(page, R.id.txtSelColor));
		// With no sizes the grid is empty, the size label shows the sold-out string and the add
		// button is disabled.
		assertEquals(0, sizes.getCount());
		assertEquals(page.getString(R.string.product_info_saleout), text(page, R.id.txtSelSize));
		assertFalse(page.findViewById(R.id.product_btnAddCart).isEnabled());
	}

	@Test
	public void addsTheChosenSizeToTheCart() throws Exception {
		// The page opens on colour 09 with no size chosen, so a click on add only toasts
		// Size_Remind.
		ProductPage page = openProduct("MT140100001", "09");
		View add = page.findViewById(R.id.product_btnAddCart);

		add.performClick();
		assertEquals(page.getString(R.string.Size_Remind), ShadowToast.getTextOfLatestToast());

		// a sold-out colour (32) first, then colour 09 again: adding is enabled again
		AdapterView<?> colours = (AdapterView<?>) page.findViewById(R.id.product_grdColor);
		// Tapping sold-out colour 32 disables add. Tapping colour 09 and then size row 1 must
		// enable it again, so choosing a colour with sizes lifts the sold-out state.
		tap(colours, 2);
		tap(colours, 1);
		tap((AdapterView<?>) page.findViewById(R.id.product_grdSize), 1);
		// The size label is the size name followed by product_info_size, here L plus that string.
		assertEquals("L" + page.getString(R.string.product_info_size), text(page, R.id.txtSelSize));
		assertTrue(add.isEnabled());
		add.performClick();
		Intent next = nextStarted(page);
		assertEquals(ShoppingCartPageActivity.class.getName(), next.getComponent().getClassName());
		// The cart is keyed by the machine GUID. It must hold one line whose SKU joins style,
		// colour and size, MT140100001 + 09 + L, with quantity 1.
		List<Store.Line> cart = Store.get().cart(AppController.GetMachineGuid());
		assertEquals(1, cart.size());
		assertEquals("MT14010000109L", cart.get(0).sku);
		assertEquals(1, cart.get(0).qty);

		// a page left while its request runs opens no cart
		ActivityController<ProductPage> left = Robolectric.buildActivity(ProductPage.class, page.getIntent()).setup();
		// A one-element array lets the lambda keep the grid it found, since a lambda cannot assign
		// a local variable.
		AdapterView<?>[] sizes = new AdapterView<?>[1];
		waitFor("the sizes", () -> (sizes[0] = (AdapterView<?>) left.get().findViewById(R.id.product_grdSize)) != null
				&& sizes[0].getAdapter() != null && sizes[0].getAdapter().getCount() > 1);
		tap(sizes[0], 1);
		View addAgain = left.get().findViewById(R.id.product_btnAddCart);
		addAgain.performClick();
		// The activity is destroyed right after the click, while its add request may still be
		// running. The button turning enabled again marks the end of that request.
		left.pause().stop().destroy();
		waitFor("the request to end", addAgain::isEnabled);
		// The request still reaches the Store and raises the same line to quantity 2, but the
		// destroyed page starts no cart.
		assertEquals(2, Store.get().cart(AppController.GetMachineGuid()).get(0).qty);
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void describesTheStyleAndEncodesTheChosenColourInTheQrCode() throws Exception {
		// The sales code is cleared before the page opens, and the expected URL below carries only
		// the style and the colour.
		AppController.SetSalesCode("");
		// An empty colour opens on the first colour, 01, as the first QR check shows.
		ProductPage page = openProduct("MT140100001", "");
		View desc = page.findViewById(R.id.panelProductDesc);

		assertEquals("MT140100001", text(desc, R.id.txtProduct_StyleID));
		assertEquals("经典圆领，柔软亲肤的纯棉面料，日常百搭。", text(desc, R.id.txtProduct_desc));
		assertEquals("在T恤中的厚度属于：", text(desc, R.id.txtProduct_thickness));
		// The thickness scale is shown through visibility: the fourth label is hidden, the first
		// image is shown and the second is hidden.
		assertEquals(View.GONE, desc.findViewById(R.id.txt_thickness4).getVisibility());
		assertEquals(View.VISIBLE, desc.findViewById(R.id.img_thickness1).getVisibility());
		assertEquals(View.GONE, desc.findViewById(R.id.img_thickness2).getVisibility());
		assertEquals("30℃以下水洗，不可漂白", text(desc, R.id.txt_Wash));
		assertEquals(View.GONE, desc.findViewById(R.id.layout_lining).getVisibility());
		ImageView img = (ImageView) desc.findViewById(R.id.imgQRCode);
		String url = "http://" + AppController.GetShop() + ".retail.example/ProductPage.aspx?StylID=MT140100001&SelectColor=";
		assertEquals(url + "01", qr(img));

		// Clearing the image makes qr read a code drawn after the colour tap, not the one left
		// over from 01.
		img.setImageDrawable(null);
		tap((AdapterView<?>) page.findViewById(R.id.product_grdColor), 1);
		assertEquals(url + "09", qr(img));
	}

	@Test
	public void sealAndLifePhotosOpenTheViewerOnTheTappedImage() throws Exception {
		ProductPage page = openProduct("MT140100001", "");
		// Seal photos are plain children of seallst, not an adapter. Clicking child 1 starts
		// PicPage with index 1 and an images list whose entry 1 is that seal photo.
		ViewGroup seal = (ViewGroup) page.findViewById(R.id.panelProductSealPhoto).findViewById(R.id.seallst);
		assertEquals(2, seal.getChildCount());
		seal.getChildAt(1).performClick();
		Intent viewer = shadowOf(page).getNextStartedActivity();
		assertEquals(PicPage.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("index", -1));
		assertTrue(viewer.getStringArrayListExtra("images").get(1).contains("/images/seal/MT140100001_2_"));

		// Life photos sit in an adapter list. Tapping row 1 starts the viewer at index 1, and the
		// names extra carries that photo's caption.
		AdapterView<?> life = list(page, R.id.panelProductLifePhoto, R.id.product_lstDetail);
		assertEquals(2, life.getCount());
		assertEquals("黑色款", text(row(life, 1), R.id.txtStyleItem));
		tap(life, 1);
		viewer = shadowOf(page).getNextStartedActivity();
		assertEquals(PicPage.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("index", -1));
		assertEquals("显瘦", viewer.getStringArrayListExtra("names").get(1));
	}

	@Test
	public void suggestionsAndMatchupsOpenTheirPages() throws Exception {
		ProductPage page = openProduct("MT140100001", "");
		AdapterView<?> suggest = list(page, R.id.panelProductSuggestStyle, R.id.product_suggestlst);
		assertEquals(1, suggest.getCount());
		View first = row(suggest, 0);
		assertEquals("条纹POLO衫", text(first, R.id.productsuggestitem_txtProductName));
		// The suggestion row hides its current-price view.
		assertEquals(View.GONE, first.findViewById(R.id.productsuggestitem_txtNPrice).getVisibility());
		tap(suggest, 0);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(ProductPage.class.getName(), next.getComponent().getClassName());
		assertEquals("MT140100002", next.getStringExtra("styleid"));

		AdapterView<?> match = list(page, R.id.panelProductMatchStyle, R.id.product_matchuplst);
		assertTrue(match.getCount() > 0);
		// Rows start different pages by position: row 0 opens CatePageActivity and the last row
		// opens ProductPage.
		tap(match, 0);
		next = shadowOf(page).getNextStartedActivity();
		assertEquals(CatePageActivity.class.getName(), next.getComponent().getClassName());
		tap(match, match.getCount() - 1);
		next = shadowOf(page).getNextStartedActivity();
		assertEquals(ProductPage.class.getName(), next.getComponent().getClassName());

		// a style of a series of one: no suggestions, the panel is hidden
		page = openProduct("BH140100001", "");
		// For BH140100001 the whole suggestion panel is GONE, not shown empty.
		assertEquals(View.GONE, page.findViewById(R.id.panelProductSuggestStyle).getVisibility());
	}

	@Test
	public void commentsAndQuestionsListTopicsThatOpenTheirThread() throws Exception {
		ProductPage page = openProduct("MT140100001", "");
		// Both comment panels hold a list with the id product_suggestlst, so list(...) scopes the
		// lookup by panel id first.
		AdapterView<?> after = list(page, R.id.panelProductAfterComm, R.id.product_suggestlst);
		assertEquals(2, after.getCount());
		View topic = row(after, 0);
		assertEquals("小林", text(topic, R.id.comm_txtNickname));
		assertEquals("很舒服", text(topic, R.id.comm_txtTitle));
		assertEquals("面料柔软，洗后不变形。", text(topic, R.id.comm_Content));
		assertTrue(text(topic, R.id.comm_Date).startsWith("2014-05-02"));
		// The reply label is Comment_Reply followed by the reply count. Row 1 has no replies and
		// hides the label.
		assertEquals(page.getString(R.string.Comment_Reply) + "2", text(topic, R.id.comm_reply));
		assertEquals(View.GONE, row(after, 1).findViewById(R.id.comm_reply).getVisibility());

		tap(after, 0);
		ShadowActivity.IntentForResult blog = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(BlogPage.class.getName(), blog.intent.getComponent().getClassName());
		// After-comments start BlogPage with request code 0 and before-questions with 1. The data
		// extra holds the topic followed by its replies, three maps for A0000001.
		assertEquals(0, blog.requestCode);
		assertEquals("A0000001", blog.intent.getStringExtra("topic"));
		@SuppressWarnings("unchecked")
		ArrayList<Map<String, String>> thread = (ArrayList<Map<String, String>>) blog.intent.getSerializableExtra("data");
		assertEquals(3, thread.size());
		assertEquals("同感，已回购。", thread.get(2).get("content"));

		AdapterView<?> before = list(page, R.id.panelProductBeforeComm, R.id.product_suggestlst);
		assertEquals(1, before.getCount());
		tap(before, 0);
		blog = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(1, blog.requestCode);
		assertEquals("B0000001", blog.intent.getStringExtra("topic"));

		// a topic without author or replies opens a thread of its own text
		StyleTopic bare = new StyleTopic();
		// A StyleTopic with only content is bound straight into both comment fragments, replacing
		// the topics they showed.
		bare.content = "平时穿M。";
		VectorStyleTopic topics = new VectorStyleTopic(null);
		topics.add(bare);
		// Only the two comment fragments among those the support manager holds are rebound.
		for (Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (f instanceof ProductAfterComm)
				((ProductAfterComm) f).Bind(topics);
			if (f instanceof ProductBeforeComm)
				((ProductBeforeComm) f).Bind(topics);
		}
		// Each panel now holds the bare topic alone, and its row 0 must start a thread of a single
		// map carrying that content.
		for (AdapterView<?> panel : new AdapterView<?>[] { after, before }) {
			tap(panel, 0);
			thread = (ArrayList<Map<String, String>>) shadowOf(page).getNextStartedActivityForResult().intent.getSerializableExtra("data");
			assertEquals(1, thread.size());
			assertEquals("平时穿M。", thread.get(0).get("content"));
		}
	}

	@Test
	public void shareShowsTheShareListAndAPickClosesIt() throws Exception {
		ProductPage page = openProduct("MT140100001", "");
		page.findViewById(R.id.product_btnShare).performClick();

		// The share dialog lists two targets. Picking one must close the dialog and start no
		// activity from the page.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView items = dialog.getListView();
		assertEquals(2, items.getCount());
		assertEquals("微信好友", ((TextView) row(items, 0)).getText().toString());
		assertEquals("微信好友圈", ((TextView) row(items, 1)).getText().toString());
		tap(items, 1);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(page).getNextStartedActivity());
	}
}

/*
 * Checks posting through two activities against the server's Store. BlogPage is opened for result
 * from the product page's after comment list and shows a topic with its replies. It posts a reply
 * only when a user is logged in and the text is not empty; on success it finishes with RESULT_OK
 * and the product page reloads its reply count. CommPage posts a new comment with a title and
 * content and shows an alert when either is empty. submit and alert are the shared steps for the
 * CommPage checks.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static com.fenbetec.tigeranywherepad.CartFlow.list;
import static com.fenbetec.tigeranywherepad.CartFlow.openProduct;
import static com.fenbetec.tigeranywherepad.CartFlow.row;
import static com.fenbetec.tigeranywherepad.CartFlow.tap;
import static com.fenbetec.tigeranywherepad.CartFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.activity.BlogPage;
import com.fenbetec.tigeranywherepad.activity.CommPage;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.common.AppController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;

/** Replying to a topic (BlogPage) and posting a new topic or comment (CommPage). */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

	@Test
	public void aLoggedInReplyIsStoredAndShowsOnTheProductPage() throws Exception {
		final ProductPage page = openProduct("WD140100001", "");
		final AdapterView<?> after = list(page, R.id.panelProductAfterComm, R.id.product_suggestlst);
		final String replies = page.getString(R.string.Comment_Reply);
		// The first comment already has one reply, so its label reads the reply text followed by
		// 1.
		assertEquals(replies + "1", text(row(after, 0), R.id.comm_reply));
		tap(after, 0);
		// The thread is opened for result, so the reply's result can be fed back to the product
		// page later.
		ShadowActivity.IntentForResult thread = shadowOf(page).getNextStartedActivityForResult();
		final BlogPage blog = Robolectric.buildActivity(BlogPage.class, thread.intent).setup().get();
		Adapter rows = ((AdapterView<?>) blog.findViewById(R.id.bloglist)).getAdapter();
		// There are 2 rows: the topic and its one existing reply.
		assertEquals(2, rows.getCount());
		// the list recycles the topic row and the reply rows apart, as they have their own layouts
		assertTrue(rows.getItemViewType(0) != rows.getItemViewType(1));

		// not logged in (useShop logs out), or nothing typed: nothing is posted
		TextView reply = (TextView) blog.findViewById(R.id.blog_reply);
		reply.setText("颜色和图片一样吗？");
		blog.findViewById(R.id.blog_btnconfim).performClick();
		AppController.Login("amy", "123456", false);
		reply.setText("");
		blog.findViewById(R.id.blog_btnconfim).performClick();
		// Neither click finished the page, and finishing is what a successful post does.
		assertFalse(blog.isFinishing());

		reply.setText("颜色和图片一样吗？");
		blog.findViewById(R.id.blog_btnconfim).performClick();
		// Posting is asynchronous, so the test waits for the page to finish.
		waitFor("the reply to be posted", blog::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(blog).getResultCode());
		// The reply is appended to the first after comment's replies, which go from 1 to 2 with
		// the new one last.
		JSONArray stored = Store.get().style("WD140100001").getJSONArray("after").getJSONObject(0).getJSONArray("replies");
		assertEquals(2, stored.length());
		JSONObject last = stored.getJSONObject(1);
		assertEquals("颜色和图片一样吗？", last.getString("content"));

		// Handing BlogPage's result back to the product page starts the reload, after which the
		// label reads the reply text followed by 2.
		shadowOf(page).receiveResult(thread.intent, Activity.RESULT_OK, shadowOf(blog).getResultIntent());
		waitFor("the comments to be reloaded", () -> (replies + "2").equals(text(row(after, 0), R.id.comm_reply)));
	}

	/**
	 * Sets both fields on every call, so values from one submit do not carry into the next.
	 */
	static void submit(CommPage page, String title, String content) {
		((TextView) page.findViewById(R.id.txttitle)).setText(title);
		((TextView) page.findViewById(R.id.txtcontent)).setText(content);
		page.findViewById(R.id.btnSubmit).performClick();
	}

	/**
	 * Returns the message of the latest dialog; each failed submit is expected to show a new one.
	 */
	static String alert() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void aNewCommentIsStoredWithItsTitle() throws Exception {
		// No Login call is made, so this comment is posted with only the shop selected.
		CartFlow.useShop("S0001");
		Intent intent = new Intent().putExtra("title", "评论").putExtra("styleid", "MP140100001").putExtra("iscomm", "Y");
		final CommPage page = Robolectric.buildActivity(CommPage.class, intent).setup().get();

		// A title of a single space counts as empty and gives the title prompt; empty content
		// gives the content prompt.
		submit(page, " ", "很好穿");
		assertEquals(page.getString(R.string.Title_prompt), alert());
		submit(page, "裤长合适", "");
		assertEquals(page.getString(R.string.Content_prompt), alert());
		assertFalse(page.isFinishing());

		submit(page, "裤长合适", "175cm 穿 L 刚好。");
		waitFor("the comment to be posted", page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		JSONArray after = Store.get().style("MP140100001").getJSONArray("after");
		// A new comment is appended, so it is the last entry of after.
		JSONObject posted = after.getJSONObject(after.length() - 1);
		assertEquals("裤长合适", posted.getString("title"));
		assertEquals("175cm 穿 L 刚好。", posted.getString("content"));
		// The comment goes only to after, so before is either missing or empty.
		assertTrue(Store.get().style("MP140100001").optJSONArray("before") == null
				|| Store.get().style("MP140100001").getJSONArray("before").length() == 0);
	}
}

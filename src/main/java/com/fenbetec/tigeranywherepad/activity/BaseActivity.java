/*
 * Base screen class for the app's pages. It sends the user to WaitPage when the app was not
 * started normally. InitHeadBar, which runs after the layout is set, binds the shared header
 * views, opens search or the cart on tap, and shows the cart count. That count is read from the
 * list cached in AppController or, when none is cached, fetched by a background task that also
 * fills the cache. Helpers show a loading dialog, toasts and transition animations, and the HOME
 * key is consumed.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.VectorShoppingCartItem;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.control.ESProgressDialog;

public class BaseActivity extends FragmentActivity {
	/**
	 * Added to the window in onCreate; the value is used as it stands.
	 */
	public static final int FLAG_DISMISS_HOME_KEY = 0x02000000;
	protected ImageView _btnBack;
	protected ImageView _btnSearch;
	protected ImageView _btnMenu;
	protected ImageView _btnShoppingCart;
	protected FrameLayout _panlShoppingCart;
	protected TextView _txtShoppingCart;
	protected TextView _txtTitle;
	/**
	 * Request codes for startActivityForResult; subclasses match them in onActivityResult, as
	 * BlogPage does with LOGINID.
	 */
	protected final int LOGINID = 10;
	protected final int REGISTID = 11;
	protected final int OrderHistoryID = 12;
	protected final int ReceiverID = 13;
	protected final int AddPromotionID = 15;
	protected final int PremiumPageID = 16;
	/**
	 * Holds the dialog from the latest ShowLoading(true), so that ShowLoading(false) can dismiss
	 * it.
	 */
	ESProgressDialog pd;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(FLAG_DISMISS_HOME_KEY);
		// only when do not start from WaitPage
		if (!getClass().getSimpleName().equalsIgnoreCase("SettingPage")
				&& !AppController.GetNormalStart()) {
			// Unless the app started normally, or this screen's simple class name is SettingPage
			// in any letter case, WaitPage is started with CLEAR_TOP. finish is not called, so
			// this activity still completes its own onCreate.
			Intent it = new Intent(this, WaitPage.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
		}
	}

	protected void InitProgress() {

	}

	/**
	 * Must run after setContentView, because every view is looked up by ID in the current layout.
	 * Search and cart views that the layout lacks come back null, and their wiring is skipped, but
	 * imageView3 and imageMenu are used without a null check, so the layout must contain them.
	 */
	protected void InitHeadBar() {
		_txtTitle = (TextView) findViewById(R.id.cust_title);
		_txtShoppingCart = (TextView) findViewById(R.id.textView1);
		_btnShoppingCart = (ImageView) findViewById(R.id.imageView1);
		_panlShoppingCart = (FrameLayout) findViewById(R.id.panlShoppingCart);
		_btnSearch = (ImageView) findViewById(R.id.imageSearch);

		ImageView _btnSetting = (ImageView) findViewById(R.id.imageView3);

		// The settings icon shows only on the screen whose class is named HomeScreen, so renaming
		// that class hides it.
		if (!this.getClass().getSimpleName().equalsIgnoreCase("HomeScreen")) {
			_btnSetting.setVisibility(View.GONE);
		} else {
			_btnSetting.setVisibility(View.VISIBLE);
		}

		_btnMenu = (ImageView) findViewById(R.id.imageMenu);

		if (_btnSearch != null)
			_btnSearch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent();
						intent.setClass(v.getContext(), SearchPageActivity.class);
						startActivity(intent);
					} catch (Exception e) {
						// A failure to open the search page is logged under the tag eshoperr and
						// not rethrown, so the tap does nothing.
						Log.v("eshoperr", e.getMessage());
					}
				}
			});

		if (_btnShoppingCart != null)
			_btnShoppingCart.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnShoppingCart_OnClick();
				}
			});

		// Fills in the cart badge as soon as the header is bound.
		if (_btnShoppingCart != null) {
			RefreshShoppingCart();
		}

		_btnMenu.setVisibility(android.view.View.GONE);
	}

	/**
	 * Looks both views up again instead of relying on InitHeadBar, so it also works when the
	 * header was never bound; it throws if either view is missing from the layout.
	 */
	protected void invisible() {
		_panlShoppingCart = (FrameLayout) findViewById(R.id.panlShoppingCart);
		_btnSearch = (ImageView) findViewById(R.id.imageSearch);
		_panlShoppingCart.setVisibility(android.view.View.GONE);
		_btnSearch.setVisibility(android.view.View.GONE);
	}

	protected void invisibleSearch() {
		_btnSearch = (ImageView) findViewById(R.id.imageSearch);
		_btnSearch.setVisibility(android.view.View.GONE);
	}

	/**
	 * Has an effect only after InitHeadBar has set _panlShoppingCart; before that the call does
	 * nothing.
	 */
	public void setShoppingCartVisiblie(boolean visibility) {
		int iVisibility = visibility ? View.VISIBLE : View.GONE;

		if (_panlShoppingCart != null)
			_panlShoppingCart.setVisibility(iVisibility);
	}

	protected boolean ExistsBack() {
		return true;
	}

	protected void btnBack_OnClick() {
		finish();
	}

	/**
	 * Writes to the custom header title when one was bound; otherwise it falls back to the
	 * activity's own title.
	 */
	protected void setTitle(String title) {
		if (_txtTitle != null)
			_txtTitle.setText(title);
		else
			super.setTitle(title);
	}

	/**
	 * Unlike setTitle, this has no fallback: without a bound header the resource title is dropped.
	 */
	protected void setTitlebyID(int titleid) {
		if (_txtTitle != null)
			_txtTitle.setText(titleid);
	}

	/**
	 * Passing true creates a new dialog and stores it in pd; passing false dismisses whatever pd
	 * holds, if anything.
	 */
	public void ShowLoading(boolean flag) {
		if (flag) {
			pd = ESProgressDialog.show(this, "", "Loading...", true);
		} else {
			if (pd != null)
				pd.dismiss();
		}
	}

	protected void btnShoppingCart_OnClick() {
		Intent it = new Intent(BaseActivity.this, ShoppingCartPageActivity.class);
		startActivity(it);
	}

	/**
	 * A cached list is shown right away; for example, 3 cached items set the badge to "3". A null
	 * cache starts GetShoppingCartTask, which fetches the cart and fills the cache, so later calls
	 * read from it.
	 */
	protected void RefreshShoppingCart() {
		if (AppController.getShoppingCartItems() == null) {
			GetShoppingCartTask task = new GetShoppingCartTask();
			task.execute("");
		} else {
			_txtShoppingCart.setText(String
					.valueOf(AppController.getShoppingCartItems().size()));
		}
	}


	public void ShowToastMsg(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void ShowToastMsgByID(int msgID) {
		Toast toast = Toast.makeText(this, msgID, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * doInBackground runs the web service call off the UI thread; onPostExecute then writes the
	 * count on the UI thread.
	 */
	private class GetShoppingCartTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String rtn = "0";
			AppsFunc client = new AppsFunc();
			// Sends the current language ID, session token and machine GUID that AppController
			// holds.
			VectorShoppingCartItem itmes = client.GetShoppingCartTAW(
					AppController.GetCurrentLangID(), AppController.GetToken(),
					AppController.GetMachineGuid());
			// The result is stored even when it is null, so the next RefreshShoppingCart fetches
			// again.
			AppController.setShoppingCartItem(itmes);
			if (itmes != null)
				rtn = String.valueOf(itmes.size());
			// Returns "0" when the service gave no list, so the badge shows zero instead of
			// staying blank.
			return rtn;
		}

		@Override
		protected void onPostExecute(String data) {
			if (_txtShoppingCart != null)
				_txtShoppingCart.setText(data);

		}

	}


	/**
	 * Starts the activity, then overrides its transition with the platform slide animations. The
	 * SDK level is parsed from the VERSION.SDK string and compared with ECLAIR before
	 * overridePendingTransition is called.
	 */
	public void StartActivityFromRight(Intent it) {
		startActivity(it);
		if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= android.os.Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}

	public void StartActivityFade(Intent it) {
		startActivity(it);
		if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= android.os.Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}

	/**
	 * Only sets the transition, so it has to be called right after a startActivity or finish for
	 * it to apply.
	 */
	public void StartActivityFromRight() {
		if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= android.os.Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME)
			return true;// home键不会传递下去
		return super.onKeyDown(keyCode, event);// 会将此事件传递下去。
	}

}

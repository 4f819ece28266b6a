/*
 * Same header, cart badge, loading dialog, toast, transition and HOME-key handling as
 * BaseActivity, but built on plain Activity instead of FragmentActivity, for screens that do not
 * need support fragments. It redirects to WaitPage on an abnormal start. InitHeadBar binds the
 * header and loads the cart count from the AppController cache or the web service. Unlike
 * BaseActivity, setTitle has no fallback, and there is no setTitlebyID or ShowToastMsgByID.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class BaseActivity2 extends Activity {
	/**
	 * Window flag added in onCreate, used here without any further meaning.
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
	 * Request codes passed to startActivityForResult and matched in subclass onActivityResult
	 * handlers.
	 */
	protected final int LOGINID = 10;
	protected final int REGISTID = 11;
	protected final int OrderHistoryID = 12;
	protected final int ReceiverID = 13;
	protected final int AddPromotionID = 15;
	protected final int PremiumPageID = 16;
	/**
	 * The dialog opened by the latest ShowLoading(true); it stays null until the first call.
	 */
	ESProgressDialog pd;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(FLAG_DISMISS_HOME_KEY);
		// only when do not start from WaitPage
		if (!getClass().getSimpleName().equalsIgnoreCase("SettingPage")
				&& !AppController.GetNormalStart()) {
			// Shown when the start was not normal, except on a screen named SettingPage; this
			// activity is not finished and keeps running its onCreate.
			Intent it = new Intent(this, WaitPage.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
		}
	}

	protected void InitProgress() {

	}

	/**
	 * Call only after setContentView, since every header view is found by ID. The search and cart
	 * views may be absent and are null-checked, but imageView3 and imageMenu are used directly, so
	 * the layout must provide them.
	 */
	protected void InitHeadBar() {
		_txtTitle = (TextView) findViewById(R.id.cust_title);
		_txtShoppingCart = (TextView) findViewById(R.id.textView1);
		_btnShoppingCart = (ImageView) findViewById(R.id.imageView1);
		_panlShoppingCart = (FrameLayout) findViewById(R.id.panlShoppingCart);
		_btnSearch = (ImageView) findViewById(R.id.imageSearch);

		ImageView _btnSetting = (ImageView) findViewById(R.id.imageView3);

		// The class name decides whether the settings icon shows: only HomeScreen shows it, and
		// every other screen hides it.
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
						// An exception while opening search is only logged, so a failed tap leaves
						// the user on this screen.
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

		// Loads the cart count as soon as the header views are bound.
		if (_btnShoppingCart != null) {
			RefreshShoppingCart();
		}

		_btnMenu.setVisibility(android.view.View.GONE);
	}

	/**
	 * Looks the views up afresh so it does not depend on InitHeadBar having run; it throws if
	 * either ID is missing from the layout.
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
	 * Changes the panel only once InitHeadBar has bound it; otherwise the call has no effect.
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
	 * Writes only to the custom header; when no header is bound, the title is silently ignored.
	 */
	protected void setTitle(String title) {
		if (_txtTitle != null)
			_txtTitle.setText(title);
	}

	/**
	 * true stores a new dialog in pd; false dismisses the stored dialog when there is one.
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
		Intent it = new Intent(BaseActivity2.this, ShoppingCartPageActivity.class);
		startActivity(it);
	}

	/**
	 * Uses the cached cart from AppController when it exists, for example a list of 5 items shows
	 * "5". With no cache it fetches the cart in the background, and that fetch stores the list for
	 * later calls.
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



	private class GetShoppingCartTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String rtn = "0";
			AppsFunc client = new AppsFunc();
			VectorShoppingCartItem itmes = client.GetShoppingCartTAW(
					AppController.GetCurrentLangID(), AppController.GetToken(),
					AppController.GetMachineGuid());
			// Caches even a null result, which makes the next refresh query the service again.
			AppController.setShoppingCartItem(itmes);
			if (itmes != null)
				rtn = String.valueOf(itmes.size());
			// "0" is the fallback when the service returns no list.
			return rtn;
		}

		@Override
		protected void onPostExecute(String data) {
			// Runs on the UI thread after the fetch, so writing to the TextView here is allowed.
			if (_txtShoppingCart != null)
				_txtShoppingCart.setText(data);

		}

	}


	/**
	 * Sets the slide transition only when the SDK level, parsed from the VERSION.SDK string, is at
	 * least ECLAIR.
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
	 * Has to follow a startActivity or finish call to affect that transition.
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

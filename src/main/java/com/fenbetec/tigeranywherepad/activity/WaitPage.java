/*
 * Startup screen that fills shared app state in AppController and then hands off to another
 * screen. onCreate stores the preference store, screen size and locale, shows the version and a
 * spinner, and then either opens SettingPage or starts DownloadService and runs GetProfileTask.
 * That task refreshes the shop token and loads domain and menu data off the main thread, and when
 * it completes it calls LoadStart, which opens HomeScreen. Each onResume also binds
 * DownloadService, and the connection callback may start a cache download.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.UpdateManager;
import com.norvarix.tawdownloader.service.DownloadService;

import java.util.Locale;

public class WaitPage extends Activity {
	UpdateManager manager;
	String _programVer = "";
	String _Version = "";
	private DownloadService mService = null;
	private static final String ACTION_UPDATE = "com.norvarix.tawdownloader.service.UPDATE";
	private static final String ACTION_FINISHED = "com.norvarix.tawdownloader.service.FINISHED";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wait_page);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		int width = metric.widthPixels; // 宽度（PX）
		int height = metric.heightPixels; // 高度（PX）
		AppController.SetSetting(getSharedPreferences("TigerAnyWherePad", Context.MODE_PRIVATE));
		AppController.setScreenWidth(width);
		AppController.setScreenHeight(height);

		Resources resources = this.getResources();
		Configuration config = resources.getConfiguration();
		// SC selects Simplified Chinese, TC selects Traditional Chinese, and any other code
		// selects English. The result is applied to this activity's resources and also stored in
		// AppController.
		if (AppController.GetCurrentLangID().equals("SC"))
			config.locale = (Locale.SIMPLIFIED_CHINESE);
		else if (AppController.GetCurrentLangID().equals("TC"))
			config.locale = (Locale.TRADITIONAL_CHINESE);
		else
			config.locale = (Locale.ENGLISH);
		resources.updateConfiguration(config, metric);
		AppController.SetConfiguration(config);

		manager = new UpdateManager(this);
		TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
		// The shown text is the Version_Num string immediately followed by the version code, so a
		// code of 12 appends 12 with no separator.
		_programVer = Integer.toString(manager.getVersionCode(this));
		_Version = getResources().getString(R.string.Version_Num);
		txtVersion.setText(_Version + _programVer);

		ProgressBar process = (ProgressBar) findViewById(R.id.progressBar1);
		process.setVisibility(View.VISIBLE);

		// A token equal to this constant (case ignored) sends the user to the settings page and
		// closes this screen without fetching anything.
		if (AppController.GetToken().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
			Intent intent = new Intent(this, SettingPage.class);

			startActivity(intent);
			finish();
		} else {
			Intent it = new Intent(this, DownloadService.class);
			startService(it);

			GetProfileTask getProfileTask = new GetProfileTask();
			getProfileTask.execute();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

		Intent it = new Intent(this, DownloadService.class);
		// Binds on every resume. BIND_AUTO_CREATE creates the service if needed, and mServiceConn
		// receives it.
		bindService(it, mServiceConn, Context.BIND_AUTO_CREATE);
	}
	public ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	mService = ((DownloadService.ServiceBinder)service).getService();
        	if (mService != null) {
            	mService.notifyToActivity(true, true);
            	// DownLoadData runs only when auto-download of the cache is enabled and
            	// AppController reports that a download is due.
            	if (AppController.GetAutoDownLoadCach() && AppController.ValidDateNeedtoAutoDownCach()) {
            		mService.DownLoadData();	
            	}
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        	mService = null;
        }
    };
	public void btnStart_OnClick(View view) {

	}

	private class GetProfileTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			String ShopCode = AppController.GetShop();
			String machineID = AppController.GetMachineGuid();

			String shoptoken = AppController.GetAppFuncClient().GetShopTokenByShop(ShopCode, machineID);

			// A blank reply keeps the previously stored token, and domain and menu data are loaded
			// either way.
			if (shoptoken.trim().length() != 0) {
				AppController.SetToken(shoptoken);
			}

			AppController.InitDomainData();
			AppController.InitMenuData();

			return null;
		}

		/**
		 * Runs on the main thread after the background work finishes, so LoadStart can touch views
		 * here.
		 */
		@Override
		protected void onPostExecute(Void resp) {
			LoadStart();
		}
	}

	/**
	 * Hides the spinner, marks the start as normal, opens HomeScreen and finishes this screen so
	 * it is left off the back stack.
	 */
	public void LoadStart() {
		ProgressBar process = (ProgressBar) findViewById(R.id.progressBar1);
		process.setVisibility(View.GONE);

		AppController.SetNormalStart(true);
		Intent intent = new Intent(this, HomeScreen.class);

		startActivity(intent);
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}
}

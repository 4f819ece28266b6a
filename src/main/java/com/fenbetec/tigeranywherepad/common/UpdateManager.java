package com.fenbetec.tigeranywherepad.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.fenbetec.tigeranywherepad.R;

/**
 * Compares this package's versionCode with the one the update server (meta-data UpdateUrl)
 * answers as plain text.
 */
public class UpdateManager {
	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Asks the server in the background; a dialog tells of a newer version. No answer or no newer
	 * version: nothing is shown.
	 */
	public void checkUpdate() {
		String updateUrl = null;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			updateUrl = appInfo.metaData.getString("UpdateUrl");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new AsyncTask<String, Void, Integer>() {
			@Override
			protected Integer doInBackground(String... args) {
				try {
					return Integer.valueOf(JsonUtil.GetHttpJsonStr(args[0]).trim());
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Integer newest) {
				if (newest != null && newest > getVersionCode(mContext)) {
					new AlertDialog.Builder(mContext)
							.setMessage(mContext.getString(R.string.Update_Message, newest))
							.setPositiveButton(R.string.Ensure, null)
							.show();
				}
			}
		}.execute(updateUrl);
	}
}

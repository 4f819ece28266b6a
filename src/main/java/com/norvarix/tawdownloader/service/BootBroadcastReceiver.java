/*
 * Starts DownloadService on every broadcast delivered to this receiver, without checking the
 * intent's action, and adds an extra "auto" set to "Y"; the start made by DownloadManagerActivity
 * carries no such extra.
 */
package com.norvarix.tawdownloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent it = new Intent(context, DownloadService.class);
		Bundle b = new Bundle();
		b.putString("auto", "Y");
		it.putExtras(b);
		Log.v("TAG", "开机自动服务自动启动.....");
		context.startService(it);
	}

}

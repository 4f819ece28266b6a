/*
 * Screen for DownloadService that shows its latest status text and offers start and stop buttons.
 * onCreate registers a receiver for the UPDATE and FINISHED broadcasts, whose "msg" extra replaces
 * the text in textView1, and then starts the service. onResume binds to it, and once the
 * connection delivers the service instance the buttons call DownLoadData and CancelLoadData on it.
 * onDestroy unbinds and unregisters the receiver.
 */
package com.norvarix.tawdownloader.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;

public class DownloadManagerActivity extends Activity {

	public static final String TAG = "DownloadService";
	private TextView textView1;
	private TextView textView3;
	private DownloadService mService = null;
	/**
	 * Both actions go to the same receiver and both copy "msg" into textView1, so the screen
	 * handles them identically.
	 */
	private static final String ACTION_UPDATE = "com.norvarix.tawdownloader.service.UPDATE";
	private static final String ACTION_FINISHED = "com.norvarix.tawdownloader.service.FINISHED";
	private static int task_count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_download_manager);
		textView1 = (TextView) findViewById(R.id.textView1);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(R.string.Cache_Download);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_UPDATE);
		filter.addAction(ACTION_FINISHED);
		// The receiver stays registered until onDestroy, so status text keeps updating while the
		// activity is paused or stopped.
		registerReceiver(myReceiver, filter);

		Intent it = new Intent(this, DownloadService.class);
		// Starting the service as well as binding to it keeps it running after this activity
		// unbinds, because a started service lives until it is stopped.
		startService(it);
		
		Button add_task = (Button) findViewById(R.id.add_task);
        add_task.setText(R.string.Download_Begin);
		add_task.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// mService is set only in onServiceConnected and cleared on disconnect, so these
				// clicks do nothing until the binding from onResume is connected.
				if (mService != null)
					mService.DownLoadData();
			}
		});
		Button cancel_task = (Button) findViewById(R.id.cancel_task);
        cancel_task.setText(R.string.Download_Stop);
		cancel_task.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mService != null)
					mService.CancelLoadData();
			}
		});
	}


	public ServiceConnection mServiceConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast requires the service's onBind to return a DownloadService.ServiceBinder;
			// any other binder type throws ClassCastException here.
			mService = ((DownloadService.ServiceBinder) service).getService();
			Log.d(TAG, "onServiceConnected: mService = " + String.valueOf(mService));
			if (mService != null) {
				// Called once on every new connection, with both flags set to true.
				mService.notifyToActivity(true,true);
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			// Android calls this only when the connection is lost unexpectedly; clearing mService
			// makes both buttons do nothing until the service reconnects.
			mService = null;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "Activity onResume");
		Intent it = new Intent(this, DownloadService.class);
		// BIND_AUTO_CREATE creates the service if it is not running, so the binding still succeeds
		// when the service started in onCreate has since stopped.
		bindService(it, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding comes before unregistering the receiver, and both must match the bind and
		// register calls, or Android reports a leaked connection or receiver.
		unbindService(mServiceConn);
		unregisterReceiver(myReceiver);
	}

	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String msg;
			if (intent.getAction().equals(ACTION_UPDATE)) {
				msg = intent.getStringExtra("msg");
				textView1.setText(msg);
			} else if (intent.getAction().equals(ACTION_FINISHED)) {
				msg = intent.getStringExtra("msg");
				textView1.setText(msg);
			}
		}
	};


	/**
	 * Returns true without adding any items, so the options menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}

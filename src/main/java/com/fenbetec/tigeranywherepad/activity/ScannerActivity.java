package com.fenbetec.tigeranywherepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;

import jim.h.common.android.zxinglib.integrator.IntentIntegrator;
import jim.h.common.android.zxinglib.integrator.IntentResult;

/**
 * Scans a code for the search page. The code is handed on through AppController.setScannerStr;
 * a cancelled scan hands on nothing.
 */
public class ScannerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
			IntentIntegrator.initiateScan(this, R.layout.capture,
					R.id.viewfinder_view, R.id.preview_view, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (scanResult != null)
			AppController.setScannerStr(scanResult.getContents());
		finish();
	}
}

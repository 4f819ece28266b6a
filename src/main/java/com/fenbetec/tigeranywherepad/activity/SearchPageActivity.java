package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenbetec.tigeranywherepad.Fragment.SearchFragment;
import com.fenbetec.tigeranywherepad.common.AppController;

/**
 * Search screen opened from the head bar. It hosts SearchFragment and runs Search with the code
 * that ScannerActivity left in AppController when the scanner returns.
 */
public class SearchPageActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new SearchFragment()).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String code = AppController.getScannerStr();
		if (code != null) {
			AppController.setScannerStr(null);
			((SearchFragment) getSupportFragmentManager().findFragmentById(
					android.R.id.content)).Search(code);
		}
	}
}

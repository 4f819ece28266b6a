package com.fenbetec.tigeranywherepad.app;

import android.content.Context;

import com.fenbetec.tigeranywherepad.common.AppController;
import com.norvarix.tigerpos.app.TigerPosApplication;

public class TigerAnyWhereApplication extends TigerPosApplication {
	@Override
	public void onCreate() {
		// TigerPosApplication.onCreate: its own preferences and the manifest's URLs; from here on
		// TigerPosApplication.getInstance() answers this object.
		super.onCreate();

		// getInstance() returns null until this line has run.
		_application = this;
		AppController.SetSetting(getSharedPreferences("TigerAnyWherePad",
				Context.MODE_PRIVATE));

	}

	public synchronized static TigerAnyWhereApplication getInstance() {

		return _application;

	}

	private static TigerAnyWhereApplication _application;
}

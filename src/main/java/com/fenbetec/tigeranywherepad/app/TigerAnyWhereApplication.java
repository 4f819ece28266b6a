package com.fenbetec.tigeranywherepad.app;

import android.app.Application;
import android.content.Context;

import com.fenbetec.tigeranywherepad.common.AppController;
import com.norvarix.tigerpos.app.TigerPosApplication;

public class TigerAnyWhereApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		// getInstance() returns null until this line has run.
		_application = this;
		AppController.SetSetting(getSharedPreferences("TigerAnyWherePad",
				Context.MODE_PRIVATE));

        TigerPosApplication tigerapp = new TigerPosApplication();
        // TigerPosApplication reads the same "TigerAnyWherePad" preferences, and _settings is
        // assigned before its onCreate() is called.
        TigerPosApplication._settings = getSharedPreferences("TigerAnyWherePad",
                Context.MODE_PRIVATE);
		tigerapp.onCreate();

	}

	public synchronized static TigerAnyWhereApplication getInstance() {

		return _application;

	}

	private static TigerAnyWhereApplication _application;
}

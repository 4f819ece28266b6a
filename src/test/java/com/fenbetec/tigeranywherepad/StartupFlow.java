package com.fenbetec.tigeranywherepad;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbetec.tigeranywherepad.activity.HomeScreen;
import com.fenbetec.tigeranywherepad.activity.WaitPage;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.lang.reflect.Field;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Start-up steps shared by the start-up, home and download tests: a new process, the launcher, the home screen. */
final class StartupFlow {

	static final String SHOP = "S0001";

	/** AppController as a new process has it (its statics outlive a test in the shared sandbox), the server up. */
	static SharedPreferences freshProcess() throws Exception {
		StandInServer.start();
		endProcess();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppController.PREFS_NAME, Context.MODE_PRIVATE);
		AppController.SetSetting(prefs);
		return prefs;
	}

	/** Drops what AppController keeps in statics (language, shop, token, machine, data), as the end of a process does. */
	static void endProcess() throws Exception {
		String zero = new UUID(0L, 0L).toString();
		Object[][] initial = { { "_normalStart", false }, { "_checkUpdate", false }, { "_domainGroup", null },
				{ "_menuData", null }, { "_shoppingCartItems", null }, { "_shopToken", zero },
				{ "_machineGuid", zero }, { "_curShop", "" }, { "_curLang", "" } };
		for (Object[] f : initial) {
			Field field = AppController.class.getDeclaredField((String) f[0]);
			field.setAccessible(true);
			field.set(null, f[1]);
		}
	}

	/** A fresh process of an installed app whose shop is set (with an old token), launched: what WaitPage starts. */
	static Intent launchWithShop() throws Exception {
		freshProcess().edit().putString("Shop", SHOP).putString("ShopToken", "OLD-TOKEN").commit();
		return CartFlow.nextStarted(Robolectric.buildActivity(WaitPage.class).setup().get());
	}

	/** The same launch, until HomeScreen. */
	static HomeScreen launchHome() throws Exception {
		Intent next = launchWithShop();
		assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HomeScreen.class, next).setup().get();
	}

	/** The seed's domain groups whose first tile opens a category page (the ones the home screen shows). */
	static int categoryGroups() throws Exception {
		org.json.JSONArray groups = standin.Store.get().seed.getJSONArray("domains");
		int n = 0;
		for (int i = 0; i < groups.length(); i++)
			if ("CatePage".equals(groups.getJSONArray(i).getJSONObject(0).getString("link")))
				n++;
		return n;
	}

	private StartupFlow() {
	}
}

package com.fenbetec.tigeranywherepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer login against the stand-in's customers: saved, logged in again at the next start, logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void aSavedLoginLogsInAgainUntilLogout() throws Exception {
		CartFlow.useShop("S0001");
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("TigerAnyWherePad", Context.MODE_PRIVATE);

		AppController.Login("amy", "wrong", true);
		assertFalse(AppController.getIsLogin());
		assertFalse(prefs.contains("username"));

		// Login sends and saves the MD5 of the user name and password joined, never the password
		AppController.Login("amy", "123456", true);
		String passMD5 = MD5.GetMD5Code("amy123456");
		assertTrue(AppController.getIsLogin());
		assertEquals("amy", prefs.getString("username", ""));
		assertEquals(passMD5, prefs.getString("passMD5", ""));

		AppController.Logout();
		assertFalse(AppController.getIsLogin());
		assertFalse(prefs.contains("username"));
		assertFalse(prefs.contains("passMD5"));

		// the next start finds a saved login
		prefs.edit().putString("username", "amy").putString("passMD5", passMD5).commit();
		AppController.AutoLoginSync();
		assertTrue(AppController.getIsLogin());

		// the WWS member login saves its three values
		AppController.Logout();
		AppController.WWSLogin("W0000001", "Amy", "13800000001");
		assertTrue(AppController.getIsLogin());
		assertEquals("W0000001", prefs.getString("wws", ""));
		assertEquals("13800000001", prefs.getString("mobi", ""));
	}
}

/*
 * Opens SettingPage the way a fresh install does: first a new process from StartupFlow, then
 * WaitPage, whose next started activity is the settings page. The tests then check what saving a
 * shop code writes to SharedPreferences. One test changes the fields, picks a language from the
 * dialog and saves a known shop, then checks each stored key and the token shown. The other saves
 * a short code and then an unknown code, and checks that no key appears.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.activity.PrinterSettingActivity;
import com.fenbetec.tigeranywherepad.activity.SettingPage;
import com.fenbetec.tigeranywherepad.activity.WaitPage;
import com.norvarix.tawdownloader.service.DownloadManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;

/** SettingPage as a fresh install opens it: the shop code, sales code, cache, Alipay and language choices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SettingPageTest {

	/**
	 * The preferences that freshProcess returns, read after saving to see what the page stored.
	 */
	private SharedPreferences prefs;

	/**
	 * AppController keeps settings in statics that outlive one test, so the hook resets them after
	 * each test.
	 */
	@After
	public void endProcess() throws Exception {
		StartupFlow.endProcess();
	}

	private SettingPage openFromLauncher() throws Exception {
		prefs = StartupFlow.freshProcess();
		Activity wait = Robolectric.buildActivity(WaitPage.class).setup().get();
		// WaitPage's next started intent is what opens SettingPage, as the launcher does on first
		// run.
		return Robolectric.buildActivity(SettingPage.class, nextStarted(wait)).setup().get();
	}

	@Test
	public void knownShopStoresEverySettingAndShowsToken() throws Exception {
		SettingPage page = openFromLauncher();
		((EditText) page.findViewById(R.id.txtSalescode)).setText(" 10021 ");
		((CheckBox) page.findViewById(R.id.checkBox1)).setChecked(false);
		((CheckBox) page.findViewById(R.id.checkAlipay)).setChecked(false);
		// Item 2 of the language dialog is the one later stored as EN.
		page.findViewById(R.id.btnLangSetting).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// saveShop enters the code, saves it and expects the given message; the preferences are
		// read only after it returns.
		CartFlow.saveShop(page, StartupFlow.SHOP, R.string.shopcode_success);

		// The expected token is the one the server's Store holds for the shop, so the stored and
		// displayed token must be the one the server issued.
		String token = Store.get().shopByCode(StartupFlow.SHOP).token;
		assertEquals(StartupFlow.SHOP, prefs.getString("Shop", ""));
		assertEquals(token, prefs.getString("ShopToken", ""));
		// Unchecking checkBox1 shows up as AutoDownLoadCach N while UseCach stays Y; unchecking
		// checkAlipay gives usealipay N.
		assertEquals("N", prefs.getString("AutoDownLoadCach", ""));
		assertEquals("Y", prefs.getString("UseCach", ""));
		assertEquals("N", prefs.getString("usealipay", ""));
		// The sales code was typed as " 10021 " and is stored trimmed.
		assertEquals("10021", prefs.getString("salecode", ""));
		assertEquals("EN", prefs.getString("Language", ""));
		assertEquals(token, ((TextView) page.findViewById(R.id.labShopToken)).getText().toString());
		// The "?" default makes the check fail if no MachineID was stored.
		assertEquals(prefs.getString("MachineID", "?"), ((TextView) page.findViewById(R.id.txtMachineToken)).getText().toString());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

		// The download button starts DownloadManagerActivity and finishes the settings page.
		page.findViewById(R.id.btnDownload).performClick();
		assertEquals(DownloadManagerActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void wrongLengthOrUnknownShopStoresNothing() throws Exception {
		SettingPage page = openFromLauncher();
		// S001 has four characters, one short of the five in S0001, and gets the none message.
		// ZZZZZ has the right length but matches no shop, and gets the exception message.
		CartFlow.saveShop(page, "S001", R.string.shopcode_none);
		CartFlow.saveShop(page, "ZZZZZ", R.string.shopcode_exception);
		assertFalse(prefs.contains("Shop"));
		assertFalse(prefs.contains("ShopToken"));
		// A failed save stores nothing, not even the language.
		assertFalse(prefs.contains("Language"));

		// The printer button opens PrinterSettingActivity.
		page.findViewById(R.id.btnPrinter).performClick();
		assertEquals(PrinterSettingActivity.class.getName(), nextStarted(page).getComponent().getClassName());
	}
}

/*
 * Starts WaitPage in a new process for two cases. With no stored settings, it shows the version
 * label and hands over to SettingPage. With a shop stored, it fetches a new token, domain groups
 * and menus into AppController before starting HomeScreen. The @After hook clears AppController's
 * statics, which would otherwise carry into the next test.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.fenbetec.tigeranywherepad.activity.HomeScreen;
import com.fenbetec.tigeranywherepad.activity.SettingPage;
import com.fenbetec.tigeranywherepad.activity.WaitPage;
import com.fenbetec.tigeranywherepad.common.AppController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** WaitPage, the launcher: first run goes to the settings, a set shop loads its data and goes home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class StartupTest {

	@After
	public void endProcess() throws Exception {
		StartupFlow.endProcess();
	}

	@Test
	public void freshInstallOpensSettingsAndShowsVersion() throws Exception {
		StartupFlow.freshProcess();
		Activity wait = Robolectric.buildActivity(WaitPage.class).setup().get();
		// no language stored yet: SC, so the label is the Simplified Chinese one
		assertEquals("版本：1", ((TextView) wait.findViewById(R.id.txtVersion)).getText().toString());
		assertEquals(SettingPage.class.getName(), nextStarted(wait).getComponent().getClassName());
		// The launcher finishes itself once it has started the next page.
		assertTrue(wait.isFinishing());
	}

	@Test
	public void setShopGetsTokenLoadsDomainsAndMenusAndGoesHome() throws Exception {
		// launchWithShop stores shop S0001 with the token OLD-TOKEN, so a token equal to the
		// Store's shows that a new one was fetched.
		Intent next = StartupFlow.launchWithShop();
		assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(Store.get().shopByCode(StartupFlow.SHOP).token, AppController.GetToken());
		VectorDomainGroup groups = AppController.get_domainGroup();
		// Only groups whose first tile links to CatePage are kept, and categoryGroups counts those
		// in the seed data.
		assertEquals(StartupFlow.categoryGroups(), groups.size());
		assertEquals("C0101", groups.get(0).items.get(0).linkParam);
		// There are six menu tabs; the first has tab id 000010 and at least one category.
		assertEquals(6, AppController.GetMenuData().size());
		assertEquals("000010", AppController.GetMenuData().get(0).get_tabID());
		assertTrue(AppController.GetMenuData().get(0).AllCateList.size() > 0);
		// The normal-start flag is set only after the whole load.
		assertTrue(AppController.GetNormalStart());
	}
}

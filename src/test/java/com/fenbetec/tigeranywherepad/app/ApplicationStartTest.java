/*
 * Checks that the application Robolectric builds from the manifest is the TigerAnyWhereApplication
 * singleton and is the same object that TigerPosApplication.getInstance returns. It also checks
 * the two service URLs: both point at the same local port, one under pos and one under taw.
 */
package com.fenbetec.tigeranywherepad.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norvarix.tigerpos.app.TigerPosApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void applicationStartsFromTheManifestWithItsUrls() {
		TigerAnyWhereApplication app = TigerAnyWhereApplication.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertSame(app, TigerPosApplication.getInstance());
		assertEquals("http://127.0.0.1:8790/pos/", TigerPosApplication.getInstance().getServiceURL());
		assertEquals("http://127.0.0.1:8790/taw/", TigerPosApplication.getInstance().get_tawSrvUrl());
	}
}

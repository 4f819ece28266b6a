/*
 * Round-trips web-service results through the SoapObjectUtil file cache. A style list and a single
 * style are fetched with AppsFunc, saved under getSavePath, loaded back and compared through
 * describe. A second test shows that a cached file last modified a day ago loads as null. The
 * server is started and its S0001 token read once for the class, and the SD card is marked mounted
 * before each test because the cache path is on external storage.
 */
package com.fenbetec.tigeranywherepad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;

import standin.StandInServer;
import standin.Store;

/** The download cache: what DownloadService saves is what the screens load again. */
@RunWith(RobolectricTestRunner.class)
public class SoapObjectUtilTest {

	/**
	 * Read once in startServer and shared by every test of the class.
	 */
	private static String TOKEN;

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
		TOKEN = Store.get().shopByCode("S0001").token;
	}

	@Before
	public void mountSdCard() {
		// the cache lives on the SD card: <sdcard>/Apps/Data/
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void savedStylesLoadTheSameStylesColoursAndSkus() {
		AppsFunc client = new AppsFunc();
		VectorStyle styles = client.GetStyleByCateTAW("SC", TOKEN, "C0101");
		Style style = client.GetStyleTAW("SC", TOKEN, "MT140100001");
		String dir = SoapObjectUtil.getSavePath().getAbsolutePath();
		SoapObjectUtil.SaveSoapObjectToFile(styles.getSoapObject(), dir + "/GetStyleByCateTAW_C0101.xml");
		SoapObjectUtil.SaveSoapObjectToFile(style.getSoapObject(), dir + "/GetStyleTAW_MT140100001.xml");

		// Wrapping each loaded SoapObject in VectorStyle or Style rebuilds typed objects, so equal
		// describe strings show that every field describe reads survived the save.
		VectorStyle loadedStyles = new VectorStyle(SoapObjectUtil.LoadSoapObjectFromFile(dir + "/GetStyleByCateTAW_C0101.xml"));
		Style loadedStyle = new Style(SoapObjectUtil.LoadSoapObjectFromFile(dir + "/GetStyleTAW_MT140100001.xml"));

		// More than one style, so the comparison also covers count and order, not just a single
		// entry.
		assertTrue(styles.size() > 1);
		assertEquals(describe(styles.toArray(new Style[0])), describe(loadedStyles.toArray(new Style[0])));
		// Guards against two empty descriptions comparing equal.
		assertTrue(describe(style).contains("MT140100001"));
		assertEquals(describe(style), describe(loadedStyle));
	}

	@Test
	public void cacheFromAnEarlierDayIsNotUsed() {
		File file = new File(SoapObjectUtil.getSavePath(), "GetAllDomainTAW.xml");
		SoapObjectUtil.SaveSoapObjectToFile(new AppsFunc().GetAllDomainTAW(TOKEN).getSoapObject(), file.getAbsolutePath());
		assertNotNull(SoapObjectUtil.LoadSoapObjectFromFile(file.getAbsolutePath()));

		// Moving the modification time 24 hours back puts it on an earlier day whatever the
		// current time, so the same file that loaded a moment ago now gives null.
		file.setLastModified(System.currentTimeMillis() - 24L * 3600 * 1000);
		assertNull(SoapObjectUtil.LoadSoapObjectFromFile(file.getAbsolutePath()));
	}

	/** Id, name, price, and each colour with the SKUs of its sizes. */
	private static String describe(Style... styles) {
		StringBuilder sb = new StringBuilder();
		for (Style s : styles) {
			// Each style gives one line: its id, name and price and a colon, then for each colour
			// a space, its id joined to its local name, and the SKU of each size.
			sb.append(s.iD).append(' ').append(s.name).append(' ').append(s.newPrice).append(':');
			for (int i = 0; i < s.colors.size(); i++) {
				Color c = s.colors.get(i);
				sb.append(' ').append(c.iD).append(c.localName);
				for (int j = 0; j < c.sizes.size(); j++)
					sb.append(' ').append(c.sizes.get(j).sku);
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}

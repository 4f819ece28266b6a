package com.FensaLio.WebServices.AppsFunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.os.Bundle;

@RunWith(RobolectricTestRunner.class)
public class AppsFuncTest {

	@Test
	public void answersNullWhenTheServiceIsDown() throws Exception {
		// AppsFuncUrl points at a port nothing listens on
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		Application app = RuntimeEnvironment.getApplication();
		Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
		String url = metaData.getString("AppsFuncUrl");
		metaData.putString("AppsFuncUrl", "http://127.0.0.1:" + port + "/AppsFunc.asmx");
		try {
			AppsFunc client = new AppsFunc();
			assertNull(client.GetStyleTAW("SC", "token", "MT140100001"));
			assertNull(client.PrepareOrderTAW("SC", "token", "machine", "receiver"));
			assertEquals("", client.GetShopTokenByShop("S0001", "machine"));
		} finally {
			// the manifest's meta-data outlives this test
			metaData.putString("AppsFuncUrl", url);
		}
	}
}

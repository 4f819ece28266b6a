package com.FensaLio.WebServices.AppsFunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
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

	@Test
	public void anAuthorWithAPlainValueIsSkippedAndTheRestIsRead() {
		SoapObject photo = new SoapObject("http://tempuri.org/", "StyleLifePhoto");
		photo.addProperty("Author", new SoapPrimitive("小林"));
		photo.addProperty("Content", new SoapPrimitive("春装"));
		SoapObject topic = new SoapObject("http://tempuri.org/", "StyleTopic");
		topic.addProperty("Author", new SoapPrimitive("小林"));
		topic.addProperty("Content", new SoapPrimitive("很舒服"));
		SoapObject reply = new SoapObject("http://tempuri.org/", "Comment");
		reply.addProperty("Author", new SoapPrimitive("小林"));
		reply.addProperty("Content", new SoapPrimitive("同感"));

		StyleLifePhoto life = new StyleLifePhoto(photo);
		StyleTopic styleTopic = new StyleTopic(topic);
		Comment comment = new Comment(reply);
		assertNull(life.author);
		assertEquals("春装", life.content);
		assertNull(styleTopic.author);
		assertEquals("很舒服", styleTopic.content);
		assertNull(comment.author);
		assertEquals("同感", comment.content);
	}
}

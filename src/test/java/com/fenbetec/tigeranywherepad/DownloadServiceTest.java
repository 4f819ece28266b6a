/*
 * Checks the offline cache that DownloadService fills, covering runs started and cancelled from
 * DownloadManagerActivity, a service destroyed mid-run, WaitPage's once-a-day download with its
 * notification, and the boot broadcast. Every test starts in a fresh StartupFlow process with the
 * shop code and its token stored in preferences, external storage mounted and a connected Wi-Fi
 * network. Each test ends the process afterwards. A run's result is read back from the files under
 * SoapObjectUtil.getSavePath and from the LastDownLoadDate_SC preference, which should hold
 * today's date only after a finished run.
 */
package com.fenbetec.tigeranywherepad;

import static com.fenbetec.tigeranywherepad.CartFlow.nextStarted;
import static com.fenbetec.tigeranywherepad.CartFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.fenbetec.tigeranywherepad.activity.WaitPage;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.common.SoapObjectUtil;
import com.norvarix.tawdownloader.service.DownloadManagerActivity;
import com.norvarix.tawdownloader.service.DownloadService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Store;

/** The offline cache: DownloadService run from the download manager's buttons, from WaitPage and at boot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class DownloadServiceTest {

	private SharedPreferences prefs;
	/**
	 * Today's date in yyyy-MM-dd form, which the tests compare with the stored download date, so a
	 * test running across midnight would see a different day.
	 */
	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@After
	public void endProcess() throws Exception {
		StartupFlow.endProcess();
	}

	@Before
	public void shopSetWifiAndStorage() throws Exception {
		// The shop and its token are committed before any activity or service starts, so the
		// service finds them on its first read.
		prefs = StartupFlow.freshProcess();
		prefs.edit().putString("Shop", StartupFlow.SHOP)
				.putString("ShopToken", Store.get().shopByCode(StartupFlow.SHOP).token).commit();
		// Storage and network state are set before each test, so every run sees mounted storage
		// and a connected Wi-Fi network.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static void waitForText(Activity a, String text) throws Exception {
		// Matches with contains because the status line can hold more than the awaited word, for
		// example a progress percentage.
		waitFor("\"" + text + "\" on the download manager", () -> CartFlow.text(a, R.id.textView1).contains(text));
	}

	@Test
	public void startButtonSavesAnswersAndImagesTheScreensLoadOffline() throws Exception {
		// Only create has run, so the activity exists but has not yet connected to the service.
		ActivityController<DownloadManagerActivity> opening = Robolectric.buildActivity(DownloadManagerActivity.class).create();
		// taps before the service is bound do nothing
		opening.get().findViewById(R.id.add_task).performClick();
		opening.get().findViewById(R.id.cancel_task).performClick();
		// The remaining lifecycle steps bring the activity up, so the next tap reaches a bound
		// service.
		Activity manager = opening.start().postCreate(null).resume().visible().get();
		manager.findViewById(R.id.add_task).performClick();
		waitForText(manager, "Download Finish");
		// the FINISHED broadcast's own text, not the last progress line
		assertEquals("Download Finish", CartFlow.text(manager, R.id.textView1));

		// The files are read back the way the screens load them offline: the domain list, a domain
		// image, a tab's menu and a category's styles.
		String dir = SoapObjectUtil.getSavePath().getAbsolutePath();
		VectorDomainGroup groups = new VectorDomainGroup(SoapObjectUtil.LoadSoapObjectFromFile(dir + "/GetAllDomainTAW.xml"));
		// Every domain in the seed must appear in the saved list.
		assertEquals(Store.get().seed.getJSONArray("domains").length(), groups.size());
		// The first item's image must be stored under the local file name derived from its URL.
		assertNotNull(PictUtil.loadFromFile(PictUtil.ConvertURiNameToLocalFileName(groups.get(0).items.get(0).imagePath)));
		assertTrue(new File(dir, "GetMenuGroupByTabID_000220.xml").exists());
		assertTrue(new File(dir, "GetStyleByCateTAW_C0101.xml").exists());
		assertEquals(today, prefs.getString("LastDownLoadDate_SC", ""));
	}

	@Test
	public void stopButtonCancelsTheRun() throws Exception {
		Activity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		manager.findViewById(R.id.add_task).performClick();
		// Cancel is pressed only once a line with % has shown, so the run is already underway.
		waitForText(manager, "%"); // the first progress line
		manager.findViewById(R.id.cancel_task).performClick();
		waitForText(manager, "Download Cancel");
		// A cancelled run records no download date.
		assertFalse(prefs.contains("LastDownLoadDate_SC"));
	}

	@Test
	public void aServiceDestroyedDuringARunStopsItsWorker() throws Exception {
		// The service is only created, not started, and DownLoadData is called directly to begin a
		// run on its worker.
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		service.get().DownLoadData();
		service.destroy();
		// Finds the worker among all live threads by the simple name of its class and waits until
		// none is alive.
		waitFor("the worker to stop", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && t.getClass().getSimpleName().equals("DownLoadThread")));
		shadowOf(android.os.Looper.getMainLooper()).idle(); // what it posted last
		// Even after the tasks the worker posted before stopping have run, no date may be
		// recorded.
		assertFalse(prefs.contains("LastDownLoadDate_SC"));
	}

	@Test
	public void waitPageDownloadsOnceADayWithProgressInTheNotification() throws Exception {
		// No download date is stored, so starting WaitPage is expected to trigger a download
		// reported through notification 0x1234.
		Robolectric.buildActivity(WaitPage.class).setup();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the finished notification", () -> {
			Notification n = shadowOf(nm).getNotification(0x1234);
			return n != null && "下载完成".equals(shadowOf(n).getContentTitle());
		});
		assertEquals(today, prefs.getString("LastDownLoadDate_SC", ""));
		// The shop token is still stored after the run.
		assertFalse(prefs.getString("ShopToken", "").isEmpty());
	}

	@Test
	public void waitPageSkipsTheDownloadDoneToday() throws Exception {
		prefs.edit().putString("LastDownLoadDate_SC", today).commit();
		// Waiting for WaitPage to start the next screen means the check below runs after start-up
		// has had its chance to download.
		nextStarted(Robolectric.buildActivity(WaitPage.class).setup().get()); // start-up is over
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(0x1234));
	}

	@Test
	public void bootStartsTheService() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper lets the receiver handle the broadcast before the started service
		// is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		// The service started at boot carries the extra auto set to Y.
		assertEquals("Y", started.getStringExtra("auto"));
	}
}

/*
 * HOST, not part of the app: starts the app from its manifest's launcher under Robolectric, with the
 * stand-in server, and follows it as a user would without input (WaitPage, then SettingPage on a
 * fresh install or HomeScreen once a shop is set). It prints each screen it reaches with its main
 * texts and saves a PNG of the last one (Robolectric's native graphics). With a shop code it fills
 * SettingPage, saves it and launches the app again, as a user would. Not a test: surefire runs only
 * *Test classes. See README.md, "Run":
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=host.RunApp -Dexec.args="S0001"
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.SettingPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	/** args: [shop code] [png file]; the run itself happens inside Robolectric's sandbox. */
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("robolectric.bindRealServices", "true");
		System.setProperty("runapp.shop", args.length > 0 ? args[0] : "");
		System.setProperty("runapp.png", args.length > 1 ? args[1] : "target/last-screen.png");
		Result result = JUnitCore.runClasses(RunApp.class);
		for (Failure f : result.getFailures())
			System.out.println("The run failed: " + f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// the native runtime looks up its java.nio classes on the first call that hands it a buffer, and that
		// lookup fails on the app's background threads: make that call here, on the main thread
		Bitmap first = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		first.copyPixelsToBuffer(ByteBuffer.allocate(first.getByteCount()));
		StandInServer.start();
		Activity screen = launch();
		String shop = System.getProperty("runapp.shop", "");
		if (screen instanceof SettingPage && shop.length() > 0) {
			((EditText) screen.findViewById(R.id.txtShopToken)).setText(shop);
			System.out.println("  typed shop code " + shop + ", Save");
			screen.findViewById(R.id.btnSave).performClick();
			for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++)
				idle(100);
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			show(screen);
			System.out.println("Launching the app again");
			screen = launch();
		}
		idle(3000); // images and the update check
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("  dialog: " + shadowOf(dialog).getMessage());
		save(screen.getWindow().getDecorView(), new File(System.getProperty("runapp.png")));
	}

	/** The launcher activity, then every activity it leads to while no input is needed. */
	private static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Intent intent = launcher;
		Activity screen = null;
		while (intent != null) {
			Class<?> type = Class.forName(intent.getComponent().getClassName());
			screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
			show(screen);
			// the launcher (a loading screen) and a finishing screen move on by themselves
			boolean movesOn = intent == launcher || screen.isFinishing();
			intent = null;
			for (int i = 0; movesOn && intent == null && i < 200; i++) {
				idle(100);
				intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}
		return screen;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		try {
			Thread.sleep(ms / 10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The screen's name and the texts it shows (labels, fields, buttons), and the pages of a pager. */
	private static void show(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + texts);
	}

	private static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null)
			texts.add("[" + ((ViewPager) v).getAdapter().getCount() + " pages]");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}

	private static void save(View view, File png) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		png.getAbsoluteFile().getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("Saved " + png.getPath() + " (" + view.getWidth() + "x" + view.getHeight() + ")");
	}
}

/*
 * Holds the shared moves of the tests. site() gives the base URL of the sample pages, which must
 * be set before a results screen loads. open() and next() move between screens the way the phone
 * would. settle() lets a results screen's background load finish by running the main looper until
 * its progress dialog closes.
 */
package com.quanotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import site.SiteServer;

/**
 * What the phone does between screens, for the tests and PhoneStart; and the stand-in site on
 * the sample pages for the tests.
 */
public final class Screens {

	/** Starts the stand-in site once, on a free port, and points quanotia.site at it. */
	public static String site() throws IOException {
		String site = System.getProperty("quanotia.site");
		// A URL passed with -D, or set by an earlier call, is kept. The server starts only once
		// per JVM, and the folder path is relative to the working directory.
		if (site == null) {
			HttpServer server = SiteServer.start("stubs/site/pages", 0);
			site = "http://localhost:" + server.getAddress().getPort();
			System.setProperty("quanotia.site", site);
		}
		return site;
	}

	/** Runs the main looper while a progress dialog shows (a results screen's worker), 10 s at most. */
	public static void settle() throws InterruptedException {
		// 200 rounds of 50 ms bound the wait to about 10 s. After that it returns even if the
		// dialog still shows.
		for (int i = 0; i < 200; i++) {
			// Idling runs the tasks posted to the main thread, such as the worker's results, and
			// the sleep gives the background thread time to progress.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Returns at once when no progress dialog is showing, including when none was ever
			// shown.
			if (!(dialog instanceof ProgressDialog && dialog.isShowing())) {
				return;
			}
			Thread.sleep(50);
		}
	}

	/** Lets the screen's work finish, then starts the activity that it started, if any. */
	public static Activity next(Activity activity) throws Exception {
		settle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			return activity;
		}
		// The started activity is rebuilt from the intent's class name with the same intent, so
		// extras such as "type" reach it. settle then runs again because the new screen may start
		// its own load.
		Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		activity = Robolectric.buildActivity(started, intent).setup().get();
		settle();
		return activity;
	}

	/** Clicks the main screen's button and goes to the screen that it opens. */
	public static Activity open(int button) throws Exception {
		Activity main = Robolectric.buildActivity(QuanotiaActivity.class).setup().get();
		main.findViewById(button).performClick();
		return next(main);
	}
}

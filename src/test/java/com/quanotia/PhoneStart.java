/*
 * Starts the app from a launcher intent and plays the steps listed in "taps". After each step,
 * Screens.next follows any activity that was started, waiting first for a results screen's load.
 * show() prints the visible view tree, any alert on the current screen and the latest toast. It
 * then draws the window into a PNG, which native graphics mode makes into real pixels. The PNG is
 * written into the existing target folder.
 */
package com.quanotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a phone would; not run by mvn -B test. The system property "taps" lists the
 * steps, comma-separated: "ID" clicks the view with that id name, "ID=TEXT" types TEXT into that
 * field. The screen is printed, and saved as target/screen-N.png, at the start and after each step.
 * mvn -q test -Dtest=PhoneStart -Dquanotia.site=http://localhost:8080 -Dtaps=lottomax
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity activity = Robolectric.buildActivity(QuanotiaActivity.class, launch).setup().get();
		show(activity, 0);
		int step = 0;
		// An unset property gives one empty string, and stray commas give empty items; both are
		// skipped.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			// The limit of 2 keeps any further '=' in the text, so "note=a=b" types "a=b".
			String[] idText = tap.split("=", 2);
			// An unknown id name gives resource id 0, which matches no view, so that step stops
			// the run with an exception.
			View view = activity.findViewById(activity.getResources().getIdentifier(idText[0], "id",
					activity.getPackageName()));
			if (idText.length == 2) {
				((TextView) view).setText(idText[1]);
			} else {
				view.performClick();
			}
			// Typing usually starts nothing, in which case next returns the same activity after
			// letting the looper run.
			activity = Screens.next(activity);
			show(activity, ++step);
		}
	}

	private static void show(Activity activity, int step) throws Exception {
		System.out.println("== " + step + ": " + activity.getClass().getSimpleName());
		View window = activity.getWindow().getDecorView();
		print(window);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's context wraps the activity, so comparing its base context skips an alert
		// left showing by an earlier screen.
		if (dialog instanceof AlertDialog && dialog.isShowing()
				&& ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
			ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
			System.out.println("dialog: " + alert.getTitle() + ": " + alert.getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// The reset keeps the same toast from being printed again at later steps.
			ShadowToast.reset();
		}
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream("target/screen-" + step + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id print with an empty name.
		String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		// TextView also covers buttons and edit fields, so their labels and typed text are
		// printed.
		if (view instanceof TextView) {
			System.out.println(name + " [" + ((TextView) view).getText() + "]");
		} else if (view instanceof WebView) {
			System.out.println(name + " [" + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

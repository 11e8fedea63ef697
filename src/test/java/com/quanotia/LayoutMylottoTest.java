/*
 * Tests the my-numbers screen, reached from the Triplex results screen. open() walks from the main
 * screen to LayoutMylotto, and type() fills the seven fields and presses save-and-quit. Each test
 * reads the same shared preferences file that the screen writes, under the keys "lotto0" to
 * "lotto6". Robolectric gives each test fresh preferences, so the empty-store check holds.
 */
package com.quanotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LayoutMylottoTest {

	/**
	 * Index i of this array pairs with the key "lotto"+i, in both directions, so the field order
	 * here must match the order the screen uses.
	 */
	static final int[] FIELDS = { R.id.btnlotto1, R.id.btnlotto2, R.id.btnlotto3, R.id.btnlotto4,
			R.id.btnlotto5, R.id.btnlotto6, R.id.btnlotto7 };

	SharedPreferences settings;

	@Before
	public void startSite() throws Exception {
		Screens.site();
		settings = RuntimeEnvironment.getApplication().getSharedPreferences(Protocole.PREFS_NAME, 0);
	}

	/** My numbers, from a results screen. */
	static Activity open() throws Exception {
		Activity results = Screens.open(R.id.triplex);
		results.findViewById(R.id.buttonMylotto).performClick();
		Activity mylotto = Screens.next(results);
		assertTrue(mylotto instanceof LayoutMylotto);
		return mylotto;
	}

	/**
	 * Expects at least seven strings, one per field in FIELDS order. Save is pressed only after
	 * every field is set, so validation sees the whole set.
	 */
	static void type(Activity mylotto, String... numbers) {
		for (int i = 0; i < FIELDS.length; i++) {
			((TextView) mylotto.findViewById(FIELDS[i])).setText(numbers[i]);
		}
		mylotto.findViewById(R.id.buttonSaveQuit).performClick();
	}

	@Test
	public void savedNumbersFillTheFields() throws Exception {
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 0; i < FIELDS.length; i++) {
			// Stores 40, 39, … 34, so field 3, for example, must show "37".
			editor.putInt("lotto" + i, 40 - i);
		}
		editor.commit();
		Activity mylotto = open();
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals(String.valueOf(40 - i), ((TextView) mylotto.findViewById(FIELDS[i])).getText().toString());
		}
	}

	@Test
	public void sevenGoodNumbersAreSavedAndTheMainScreenStarts() throws Exception {
		Activity mylotto = open();
		type(mylotto, "1", "9", "17", "23", "30", "38", "45");
		int[] saved = { 1, 9, 17, 23, 30, 38, 45 };
		for (int i = 0; i < saved.length; i++) {
			assertEquals(saved[i], settings.getInt("lotto" + i, 0));
		}
		assertTrue(Screens.next(mylotto) instanceof QuanotiaActivity);
	}

	@Test
	public void anEmptyFieldOrA46ShowsTheAlertAndSavesNothing() throws Exception {
		// Each round opens a fresh screen. An empty field and 46 are both refused, while 45 is
		// accepted in the test above.
		for (String wrong : new String[] { "", "46" }) {
			Activity mylotto = open();
			type(mylotto, "1", "9", "17", wrong, "30", "38", "45");
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(alert.isShowing());
			assertEquals(mylotto.getString(R.string.errorNombreLotto), shadowOf(alert).getMessage());
			// The other six numbers are valid, yet nothing is stored: the screen saves all seven
			// or none.
			assertTrue(settings.getAll().isEmpty());
			// A null next intent means the screen stayed open instead of returning to the main
			// screen.
			assertNull(shadowOf(mylotto).getNextStartedActivity());
			alert.dismiss();
		}
	}
}

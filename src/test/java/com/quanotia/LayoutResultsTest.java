/*
 * Tests the results screen on the sample pages served by the local site. Screens.open clicks a
 * game button on the main screen and waits for the page load before the text views are read. The
 * site starts once per class, and its URL stays in the "quanotia.site" property for every test.
 */
package com.quanotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LayoutResultsTest {

	@BeforeClass
	public static void startSite() throws Exception {
		Screens.site();
	}

	/**
	 * Reads the shown text of a TextView as a plain String, so it can be compared with
	 * assertEquals.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void lottoGameKeepsItsCountOfMainNumbersAndTheComplementApart() throws Exception {
		Activity results = Screens.open(R.id.lottomax);
		assertEquals("Mardi 15 décembre 2026", text(results, R.id.resultdate));
		// Every number carries a leading space. The seven main numbers appear here, and the
		// complement appears only in resultComplement.
		assertEquals(" 3 11 18 24 30 41 47", text(results, R.id.result));
		assertEquals(" 16", text(results, R.id.resultComplement));
		assertEquals("LottoMax", text(results, R.id.textFieldGameName));
		assertEquals("Extra 4825031", text(results, R.id.extra));
	}

	@Test
	public void gameWithoutComplementShowsEveryNumberAsMain() throws Exception {
		Activity results = Screens.open(R.id.banco);
		// Banco has twenty numbers and no complement, so all of them land in result and
		// resultComplement is empty.
		assertEquals(" 2 5 9 12 17 20 23 28 31 35 38 42 46 51 55 59 62 64 67 70",
				text(results, R.id.result));
		assertEquals("", text(results, R.id.resultComplement));
	}

	@Test
	public void missingPageAsksToGoBackAndRefresh() throws Exception {
		String site = Screens.site();
		// The local server answers 404 for this path, so the screen falls back to its message in
		// the date field. The finally block restores the URL so later tests in the same JVM still
		// reach the pages.
		System.setProperty("quanotia.site", site + "/missing");
		try {
			assertEquals("Please goback & refresh..", text(Screens.open(R.id.sprinto), R.id.resultdate));
		} finally {
			System.setProperty("quanotia.site", site);
		}
	}

	@Test
	public void toastCountsTheDrawNumbersAmongTheSavedOnes() throws Exception {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(Protocole.PREFS_NAME, 0).edit();
		// 3, 11 and 30 are main numbers, 16 the complement; 44 is on the page but past the seven read
		int[] mine = { 3, 11, 16, 20, 30, 44, 45 };
		for (int i = 0; i < mine.length; i++) {
			editor.putInt("lotto" + i, mine[i]);
		}
		editor.commit();
		Screens.open(R.id.lottomax);
		// Traced: 3, 11 and 30 match main numbers and 16 matches the complement, which makes 4. 20
		// and 45 are not drawn, and 44 falls outside the seven numbers read.
		assertEquals("Resultat ... 4 trouve", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void prizeTableButtonShowsTheTableInGains() throws Exception {
		Activity results = Screens.open(R.id.quebec49);
		results.findViewById(R.id.buttonGains).performClick();
		Activity gains = Screens.next(results);
		assertTrue(gains instanceof LayoutGains);
		// The shadow keeps the HTML last passed to loadDataWithBaseURL, which is what LayoutGains
		// gave the WebView.
		String html = shadowOf((WebView) gains.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		// Passing html as the message prints the whole page when a check fails.
		assertTrue(html, html.startsWith("<h2>Tableau de distribution des gains</h2><table>"));
		assertTrue(html, html.contains("<tr><td>7/7</td><td>1</td><td>10 000 000 $</td></tr>"));
		assertFalse(html, html.contains("</table>"));
	}
}

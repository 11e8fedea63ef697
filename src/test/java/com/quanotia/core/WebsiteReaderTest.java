/*
 * Checks WebsiteReader's tag helpers on small strings. It then runs extractLinks on the prize page
 * of the local site, capturing System.out to see exactly which lines contain "<td>6/7".
 */
package com.quanotia.core;

import static org.junit.Assert.assertEquals;

import com.quanotia.Protocole;
import com.quanotia.Screens;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WebsiteReaderTest {

	@Test
	public void pageHelpersTidyTextAndPrintTheLinesHoldingThePattern() throws Exception {
		WebsiteReader reader = new WebsiteReader();
		assertEquals("12 et 13", reader.removeTag("<b>12</b> et <i>13</i>"));
		assertEquals("x.html", reader.removeHrefTag("<a href=\"x.html\">x</a>"));
		assertEquals("5 \u20AC", reader.euroTag("5 &euro;"));

		Screens.site();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Autoflush sends each println to the buffer at once. The finally block restores stdout
		// even if the read fails.
		System.setOut(new PrintStream(out, true));
		try {
			reader.extractLinks(Protocole.gains_lotto_url, "<td>6/7");
		} finally {
			System.setOut(stdout);
		}
		// println ends each line with the platform separator, so the expected text is built with
		// it. Both the complement row and the plain 6/7 row contain the pattern.
		String n = System.lineSeparator();
		assertEquals("<tr><td>6/7 + compl&eacute;mentaire</td><td>3</td><td>125 310 $</td></tr>" + n
				+ "<tr><td>6/7</td><td>54</td><td>2 470 $</td></tr>" + n, out.toString());
	}
}

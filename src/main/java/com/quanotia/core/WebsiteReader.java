/*
 * Downloads lottery result pages and turns them into Lotto objects or raw text. Each game's find
 * method passes its page URL, CSS selectors and its counts of main and complement numbers to
 * findTirageJsoup. That method fetches the page with jsoup, parses the numbers, date and extra
 * text into a new Lotto and returns it; the find methods log an IOException and return null. Other
 * helpers stream a page line by line through read, and every fetch goes through site, so the
 * quanotia.site property can redirect requests. The remaining string helpers strip tags or pull
 * out link targets.
 */
package com.quanotia.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebsiteReader {

	private final static String noobeekUrl = "http:///version-check.example/version";

	/**
	 * Opens a stream on the URL after site has rewritten it; the caller closes the reader, and
	 * every caller here does so through try-with-resources.
	 */
	private BufferedReader read(String url) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				(new URL(site(url))).openStream()));
		return reader;
	}

	/**
	 * With the system property quanotia.site set (e.g. http://localhost:8080), the URL's scheme
	 * and host give way to it and its path is kept; unset, the URL stands as written.
	 */
	private static String site(String url) {
		String site = System.getProperty("quanotia.site");
		return site == null ? url : url.replaceFirst("^\\w+://[^/]*", site);
	}

	/**
	 * Prints each line that contains pattern to standard output; any exception ends the scan
	 * without output or logging.
	 */
	public void extractLinks(String url, String pattern) {
		try (BufferedReader reader = read(url)) {
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				if (line.contains(pattern)) {
					System.out.println(line);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Echoes the whole page to standard output, and logs any exception instead of throwing it.
	 */
	public void readUrl(String url) {
		try (BufferedReader reader = read(url)) {
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				System.out.println(line);
			}
		} catch (Exception e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}
	}

	public String removeTag(String incoming) {
		// The lazy .*? stops at the first >, so each tag is removed on its own: "<b>1</b>2"
		// becomes "12". Because . does not match a newline, a tag broken across lines stays.
		return incoming.replaceAll("\\<.*?\\>", "");
	}

	public String euroTag(String incoming) {
		// Replaces the HTML entity for the euro sign with the character itself.
		return incoming.replace("&euro;", "\u20AC");
	}

	/**
	 * Returns the value of the first href attribute, so "<a href=\"x.html\">" gives "x.html"; text
	 * with no href comes back as it is.
	 */
	public String removeHrefTag(String incoming) {
		try {
			int start = incoming.indexOf("href=\"");
			if (start < 0)
				return incoming;
			incoming = incoming.substring(start + "href=\"".length());
			// With no closing quote, indexOf returns -1 and substring throws; the catch then
			// returns the text after href=", so href="abc gives abc.
			incoming = incoming.substring(0, incoming.indexOf("\""));
		} catch (StringIndexOutOfBoundsException e) {
		}
		return incoming;
	}

	public static String html2text(String html) {
		return html.replaceAll("\\<.*?>", "");
	}

	/**
	 * Returns the raw HTML from the gains heading up to the end of its table, joined through
	 * findTirageGains.
	 */
	public String findHTMLGains(String url) {
		String startTag = "<h2>Tableau de distribution des gains</h2>";
		String endTag = "</table>";

		return findTirageGains(url, startTag, endTag);

	}

	/**
	 * The selector strings are the same in every find method; only the URL and the two counts
	 * differ. This one reads seven main numbers and then one complement.
	 */
	public Lotto findLottoMax() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/lotto-max";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 7;
		int numberOfComplement = 1;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}
		return lotto;
	}

	/**
	 * Seven main numbers and one complement, the same counts as findLottoMax, read from this
	 * game's own page.
	 */
	public Lotto findQuebecMax() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/quebec-max";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 7;
		int numberOfComplement = 1;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}

		return lotto;
	}

	/**
	 * Six main numbers and one complement.
	 */
	public Lotto findQuebec49() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/quebec-49";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 6;
		int numberOfComplement = 1;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}
		return lotto;
	}

	/**
	 * Twenty numbers and no complement. The complement selector is still run, but its matches are
	 * never read because the count is 0.
	 */
	public Lotto findBanco() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/banco";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 20;
		int numberOfComplement = 0;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}
		return lotto;
	}

	/**
	 * Five numbers and no complement.
	 */
	public Lotto findSprinto() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/sprinto";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 5;
		int numberOfComplement = 0;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}

		return lotto;
	}

	/**
	 * Eight numbers and no complement.
	 */
	public Lotto findLottoD() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/lottod";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 8;
		int numberOfComplement = 0;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}

		return lotto;
	}

	/**
	 * Five numbers and no complement.
	 */
	public Lotto findTriplex() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/triplex";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 5;
		int numberOfComplement = 0;

		Lotto lotto = null;

		try {
			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);
		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}
		return lotto;
	}

	/**
	 * Six numbers followed by one complement give a seven-entry list, which splitResults("lotto")
	 * divides into six common numbers and one complement.
	 */
	public Lotto findLotto649() {
		String url = "https://loteries.lotoquebec.com/fr/loteries/lotto-6-49";

		String tagNumber = "div.numeros span.num";
		String tagComplement = "div.numeros span.complementaire";
		String tagDate = "div.lqZoneDate div#dateAffichee";
		String extra = "div.lqZoneProduit.remorque.extra div.lqZoneStructureDeLots.structure1.premiere.derniere";
		int numberOfResults = 6;
		int numberOfComplement = 1;

		Lotto lotto = null;

		try {

			lotto = findTirageJsoup(url, tagNumber, tagComplement, tagDate,
					numberOfResults, numberOfComplement, extra);

		} catch (IOException e) {
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());
		}

		return lotto;
	}

	/*
	 * Collects the lines from the one containing startTag up to (not
	 * including) the one containing endTag.
	 */
	public String findTirageGains(String url, String startTag, String endTag) {

		Boolean startRecording = false;
		String buffer = "";
		try (BufferedReader reader = read(url)) {
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {

				// A line holding startTag turns recording on and is kept itself. A line holding
				// endTag turns recording off before the append check, so that line is dropped.
				// Lines are joined with no separator. A later startTag starts recording again, and
				// if startTag never appears the result is empty.
				if (line.contains(startTag)) {
					startRecording = true;
				} else if (line.contains(endTag)) {
					startRecording = false;
				}
				if (startRecording == true) {
					buffer += line;
				}
			}

		} catch (Exception e) {
			// After a failure, whatever was collected before it is still returned.
			Log.e("WebsiteReader", "exception " + e.getLocalizedMessage());

		}

		return buffer;
	}

	/**
	 * Sends a GET with name=jsoup as a query parameter and fills a Lotto. It adds up to
	 * numberofResult main numbers first, then appends up to numberofComplement complements, so
	 * complements always sit at the end of result. Fewer matches give a shorter list. Text that is
	 * not a number makes Integer.parseInt throw NumberFormatException out of this method.
	 */
	public Lotto findTirageJsoup(String url, String tagNumber,
			String tagComplement, String tagDate, int numberofResult,
			int numberofComplement, String tagExtra) throws IOException {

		// The date starts empty and stays empty if tagDate matches nothing.
		Lotto lottoTmp = new Lotto("", numberofResult);

		/*
		 * JSOUP part
		 */

		Document doc = Jsoup.connect(site(url))
				.userAgent("Mozilla").data("name", "jsoup").get();

		Elements numberElements = null;
		Elements complementElements = null;
		Element extraElement = null;

		/*
		 * NUMBER
		 */
		if (!tagNumber.isEmpty())
			numberElements = doc.select(tagNumber);

		/*
		 * COMPLEMENT
		 */
		if (!tagComplement.isEmpty())
			complementElements = doc.select(tagComplement);
		/*
		 * EXTRA
		 */
		if (!tagExtra.isEmpty()) {
			// Only the first element that matches the extra selector is kept.
			extraElement = doc.select(tagExtra).first();
		}
		/*
		 * DATE
		 */
		Element date = doc.select(tagDate).first();

		/*
		 * LOOP FOR RESULT NORMAL
		 */
		if (numberofResult > 0) {
			for (Element tmp : numberElements) {
				String resultTmp = tmp.text();
				int intTmp = Integer.parseInt(resultTmp);
				lottoTmp.addResult(intTmp);
				// The counter is decremented after each add, so with 6 requested and 8 matches the
				// loop stops after the sixth.
				if (--numberofResult == 0)
					break;
			}
		}

		/*
		 * LOOP FOR RESULT COMPLEMENT
		 */
		if (numberofComplement > 0) {
			for (Element tmp : complementElements) {
				String resultTmp = tmp.text();
				int intTmp = Integer.parseInt(resultTmp);
				lottoTmp.addResult(intTmp);
				if (--numberofComplement == 0)
					break;
			}
		}
		/*
		 * DATE of draw
		 */
		if (date != null) {
			// text() gives the element's visible text, with tags removed.
			lottoTmp.setResultDate(date.text());
		}
		/*
		 * GET extra & remove html tag
		 */
		if (extraElement != null) {
			lottoTmp.setExtra(extraElement.text());
		}

		return lottoTmp;
	}
}

package com.quanotia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LayoutGains extends Activity {

	WebView mWebView;
	String link;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gains);
		
		link = (String) getIntent().getCharSequenceExtra("link");

	    mWebView = (WebView) findViewById(R.id.webview);
	    mWebView.getSettings().setJavaScriptEnabled(true);

	    // The "link" extra holds HTML markup, not a URL; it is rendered as it is, with no
	    // percent-decoding, so "#" and "%" stay, and ISO-8859-1 is its stated charset.
	    mWebView.loadDataWithBaseURL(null, link, "text/html", "ISO-8859-1", null);
	}// oncreate

}// class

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

	    // The "link" extra holds HTML markup, not a URL; it is rendered directly and decoded as
	    // ISO-8859-1.
	    mWebView.loadData(link, "text/html", "ISO-8859-1");
	}// oncreate

}// class

/*
 * Shows the latest draw for the game named by the "type" extra and compares it with the user's
 * saved numbers. findComponent binds the views, requests an ad, shows a progress dialog and starts
 * a thread on this Runnable. run fetches a Lotto and the gains page HTML, then posts an empty
 * message. The handler, on the UI thread, dismisses the dialog and calls fillItems, which fills
 * the views and then loadSettings. The fields lotto and gainsHTML are written by the worker thread
 * and read only after that message.
 */
package com.quanotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quanotia.core.Lotto;
import com.quanotia.core.WebsiteReader;

import java.util.ArrayList;

public class LayoutResults extends Activity implements Runnable {

	private ImageView logo;
	private int logoSrc;

	private TextView resultDate;
	private TextView result;
	private TextView resultComplement;
	private TextView textFieldGameName;
	private TextView textFieldExtra;
	private Button buttonMylotto;
	private Button buttonGains;

	private ProgressDialog progress;

	private Lotto lotto;
	private ArrayList<Integer> myGrille;
	private String typeSrc;
	private String gainsHTML;
	private AdView adView;

	// Need handler for callbacks to the UI thread
	private Handler handler = new Handler() {

		// The message content is ignored; any message ends the wait and fills the screen.
		public void handleMessage(Message msg) {
			progress.dismiss();
			fillItems();
		}
	};

	/**
	 * If lotto is null, for example because typeSrc matched no branch in run, the
	 * NullPointerException is caught and the date view asks the user to go back. loadSettings runs
	 * inside the same try block.
	 */
	public void fillItems() {
		try {
			resultDate.setText(lotto.getResultDate());
			result.setText(lotto.getResults());
			// Only these four names pass "lotto" to splitResults; every other game passes "". The
			// text set just above is then replaced by getResultsCommon.
			if (typeSrc.equalsIgnoreCase("LottoMax")
					|| typeSrc.equalsIgnoreCase("QuebecMax")
					|| typeSrc.equalsIgnoreCase("Lotto649")
					|| typeSrc.equalsIgnoreCase("Quebec49")) {
				lotto.splitResults("lotto");
			} else {
				lotto.splitResults("");
			}
			result.setText(lotto.getResultsCommon());
			resultComplement.setText(lotto.getResultsComplement());
			textFieldGameName.setText(typeSrc);
			textFieldExtra.setText("Extra " + lotto.getExtra());
			loadSettings();
		} catch (NullPointerException npe) {
			resultDate.setText("Please goback & refresh..");
		}

	}

	/**
	 * Runs on the worker thread, so it touches no views. The gains HTML always comes from
	 * gains_lotto_url, whatever the game.
	 */
	public void run() {
		WebsiteReader websiteReader = new WebsiteReader();
		if (typeSrc.equalsIgnoreCase("LottoMax")) {
			lotto = websiteReader.findLottoMax();
		} else if (typeSrc.equalsIgnoreCase("Lotto649")) {
			lotto = websiteReader.findLotto649();
		} else if (typeSrc.equalsIgnoreCase("QuebecMax")) {
			lotto = websiteReader.findQuebecMax();
		} else if (typeSrc.equalsIgnoreCase("Quebec49")) {
			lotto = websiteReader.findQuebec49();
		} else if (typeSrc.equalsIgnoreCase("Banco")) {
			lotto = websiteReader.findBanco();
		} else if (typeSrc.equalsIgnoreCase("Sprinto")) {
			lotto = websiteReader.findSprinto();
		} else if (typeSrc.equalsIgnoreCase("LottoD")) {
			lotto = websiteReader.findLottoD();
		} else if (typeSrc.equalsIgnoreCase("Triplex")) {
			lotto = websiteReader.findTriplex();
		}
		gainsHTML = websiteReader.findHTMLGains(Protocole.gains_lotto_url);
		// Handler() binds to the looper of the thread that constructs the activity, so
		// handleMessage runs on the UI thread.
		handler.sendEmptyMessage(0);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws if the "type" extra is absent; QuanotiaActivity always sets it.
		typeSrc = getIntent().getCharSequenceExtra("type").toString();
		// Defaults to 0 when the extra is absent; QuanotiaActivity.openActivity sets only "type".
		logoSrc = getIntent().getIntExtra("logo", 0);
		setContentView(R.layout.results);
		findComponent();
		addActionListener();
	}

	private void loadSettings() {

		// Restore preferences
		SharedPreferences settings = getSharedPreferences(Protocole.PREFS_NAME,
				MODE_PRIVATE);
		// Rebuilt on every call from maxNombresLotto keys. An unsaved key reads as 0, which lies
		// outside the 1 to 45 range that LayoutMylotto accepts.
		myGrille = new ArrayList<Integer>();
		for (int i = 0; i < Protocole.maxNombresLotto; i++) {
			myGrille.add(settings.getInt("lotto" + i, 0));
		}
		printInfoMessage(lotto.compareResults(myGrille));
	}

	public void addActionListener() {
		buttonMylotto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openActivityMylotto();
			}
		});
		buttonGains.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The progress dialog is non-cancelable, so this button can only be reached after
				// run has set gainsHTML.
				openActivityGains(gainsHTML);
			}
		});
	}

	public void openActivityGains(final String link) {
		Intent intent = new Intent(LayoutResults.this, LayoutGains.class);
		// The extra carries HTML markup, not a URL.
		intent.putExtra("link", link);
		startActivity(intent);

	}

	public void openActivityMylotto() {
		Intent intent = new Intent(LayoutResults.this, LayoutMylotto.class);
		intent.putExtra("type", typeSrc);
		startActivity(intent);
	}

	public void findComponent() {

		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(logoSrc);

		resultDate = (TextView) findViewById(R.id.resultdate);
		result = (TextView) findViewById(R.id.result);
		resultComplement = (TextView) findViewById(R.id.resultComplement);

		textFieldGameName = (TextView) findViewById(R.id.textFieldGameName);
		textFieldExtra = (TextView) findViewById(R.id.extra);
		buttonMylotto = (Button) findViewById(R.id.buttonMylotto);
		buttonGains = (Button) findViewById(R.id.buttonGains);

		String recherche = getResources().getString(R.string.recherche);
		String votreRecherche = getResources().getString(R.string.votreRecherche);

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The dialog is shown before the thread starts, so the handler's dismiss has a dialog to
		// close. If show or start throws, the exception is swallowed and no fetch happens.
		try {
			progress = ProgressDialog.show(this, recherche, votreRecherche,
					true, false);
			Thread thread = new Thread(this);
			thread.start();
		} catch (Exception e) {
		}

	}

	public void displayAlert(String title, String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setNeutralButton(
				getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}// displayAlert

	private void printInfoMessage(String info) {
		Context context = getApplicationContext();
		CharSequence text = info;
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}// fin fonction

}

/*
 * Main screen that shows an ad and eight game buttons. Each button opens LayoutResults with a
 * "type" extra naming its game. findComponent must run before addActionListener, because the
 * listener is attached to the button fields that findComponent sets. One shared listener chooses
 * the game from the clicked view's id.
 */
package com.quanotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuanotiaActivity extends Activity {

	Button lottoMax;
	Button quebecMax;
	Button quebec49;
	Button banco;
	Button sprinto;
	Button lottoD;
	Button triplex;
	Button lotto649;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen);
		findComponent();
		addActionListener();
	}

	public void findComponent() {
		// find the buttons from the mainscreen layout
		lottoMax = (Button) findViewById(R.id.lottomax);
		quebecMax = (Button) findViewById(R.id.quebecmax);
		quebec49 = (Button) findViewById(R.id.quebec49);
		banco = (Button) findViewById(R.id.banco);
		sprinto = (Button) findViewById(R.id.sprinto);
		lottoD = (Button) findViewById(R.id.lottod);
		triplex = (Button) findViewById(R.id.triplex);
		lotto649 = (Button) findViewById(R.id.lotto649);

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Adds only the "type" extra. LayoutResults calls toString on it, so it must be present.
	 */
	public void openActivity(Class<?> openClass, String type) {
		Intent intent = new Intent(QuanotiaActivity.this, openClass);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	public void addActionListener() {
		// One listener serves all eight buttons. An id without a case falls to default and does
		// nothing.
		View.OnClickListener handler = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				// These strings must match, ignoring case, the names tested in LayoutResults.run.
				// A new game needs a case here and a branch there, and it also needs a place in
				// the fillItems list if it should split with "lotto".
				case R.id.lottomax:
					openActivity(LayoutResults.class, "LottoMax");
					break;
				case R.id.quebecmax:
					openActivity(LayoutResults.class, "QuebecMax");
					break;
				case R.id.quebec49:
					openActivity(LayoutResults.class, "Quebec49");
					break;
				case R.id.banco:
					openActivity(LayoutResults.class, "Banco");
					break;
				case R.id.sprinto:
					openActivity(LayoutResults.class, "Sprinto");
					break;
				case R.id.lottod:
					openActivity(LayoutResults.class, "LottoD");
					break;
				case R.id.triplex:
					openActivity(LayoutResults.class, "Triplex");
					break;
				case R.id.lotto649:
					openActivity(LayoutResults.class, "Lotto649");
					break;
				default:
					break;
				}
			}
		};

		lottoMax.setOnClickListener(handler);

		quebecMax.setOnClickListener(handler);

		quebec49.setOnClickListener(handler);

		banco.setOnClickListener(handler);

		sprinto.setOnClickListener(handler);

		lottoD.setOnClickListener(handler);

		triplex.setOnClickListener(handler);

		lotto649.setOnClickListener(handler);
	}// addActionListener

	/**
	 * The OK button's listener is empty, so a click only closes the dialog.
	 */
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

}// class

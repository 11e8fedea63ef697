/*
 * Lets the user enter seven numbers, checks each one, saves them to shared preferences and returns
 * to the main screen. The numbers are stored as ints under the keys "lotto0" to "lotto6", which
 * LayoutResults.loadSettings reads back. onCreate must create both lists before findComponent
 * fills btnlotto. findComponent must run before addActionListener and loadSettings, because they
 * use saveGrille and btnlotto.
 */
package com.quanotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class LayoutMylotto extends Activity {

	private ArrayList<TextView> btnlotto;

	private Button saveGrille;
	ArrayList<Integer> grille;

	private String type;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylotto);

		type = (String) getIntent().getCharSequenceExtra("type");

		grille = new ArrayList<Integer>();
		btnlotto = new ArrayList<TextView>();

		findComponent();
		addActionListener();

		loadSettings();
	}

	public void findComponent() {

		// find the views from the layout

		btnlotto.add((TextView) findViewById(R.id.btnlotto1));
		btnlotto.add((TextView) findViewById(R.id.btnlotto2));
		btnlotto.add((TextView) findViewById(R.id.btnlotto3));
		btnlotto.add((TextView) findViewById(R.id.btnlotto4));
		btnlotto.add((TextView) findViewById(R.id.btnlotto5));
		btnlotto.add((TextView) findViewById(R.id.btnlotto6));
		btnlotto.add((TextView) findViewById(R.id.btnlotto7));

		saveGrille = (Button) findViewById(R.id.buttonSaveQuit);

	}

	public void addActionListener() {

		saveGrille.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Validation must come first, because recordGrille calls Integer.parseInt with no
				// catch; an empty or non-numeric field would throw there.
				if (checkNonEmptyAndValid()) {
					recordGrille();
					openActivityMain();
				} else
					displayAlert(getResources().getString(R.string.information),
							getResources().getString(R.string.errorNombreLotto));
			}
		});
	}

	public void openActivityMain() {
		Intent intent = new Intent(this, QuanotiaActivity.class);
		startActivity(intent);
	}

	private void recordGrille() {
		// We need an Editor object to make preference changes.
		// All objects are from android.context.Context
		SharedPreferences settings = getSharedPreferences(Protocole.PREFS_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Keys follow the view order: the first view is saved as "lotto0" and the seventh as
		// "lotto6".
		for (int i = 0; i < btnlotto.size(); i++) {
			editor.putInt("lotto" + i, Integer.parseInt(btnlotto.get(i).getText().toString()));
		}

		// Commit the edits!
		editor.commit();
	}

	private void loadSettings() {

		// Restore preferences
		SharedPreferences settings = getSharedPreferences(Protocole.PREFS_NAME,
				MODE_PRIVATE);
		// The contains check lets a number that was never saved show as an empty field instead of
		// "0".
		for (int i = 0; i < btnlotto.size(); i++) {
			String key = "lotto" + i;
			// numbers are stored as ints by recordGrille
			btnlotto.get(i).setText(settings.contains(key) ? String.valueOf(settings.getInt(key, 0)) : "");
		}
	}
	
	/**
	 * Returns false at the first number outside minChiffreLotto..maxChiffreLotto, or when any text
	 * fails Integer.parseInt, including an empty field. For example, "46" fails the range check
	 * and "" throws NumberFormatException, which is caught as false. Repeated numbers pass.
	 */
	private Boolean checkNonEmptyAndValid() {
		Boolean bool = true; 
			try {
				for (int i = 0 ; i < btnlotto.size() ; i++) {
					int bufferInt = Integer.parseInt(btnlotto.get(i).getText().toString());
					if (bufferInt < Protocole.minChiffreLotto || bufferInt > Protocole.maxChiffreLotto) {
						bool = false;
						break;
					}
				}
			} catch (NumberFormatException nfe) {
				bool = false;
			}
		return bool;
	}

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

	}

}// end class

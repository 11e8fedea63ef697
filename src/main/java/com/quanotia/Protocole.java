/*
 * Shared constants: the preferences file name, page addresses and number limits. LayoutMylotto
 * writes the "lotto"+index keys to PREFS_NAME and LayoutResults reads them. LayoutResults fetches
 * gains_lotto_url.
 */
package com.quanotia;

public class Protocole {

	// SHARED PREFERENCES
	public static final String PREFS_NAME = "lottopreferences";
	public static final String lotto = "lotto";

	// VERSION
	public static final String versionUrl = "http://app.example/version";

	public static final String query_url = "https://www.fdj.fr/jeux/jeux-de-tirage/resultats";

	// GAINS
	public static final String gains_euromillions_url = "https://www.fdj.fr/jeux/jeux-de-tirage/euromillions/resultats";
	public static final String gains_lotto_url = "https://www.fdj.fr/jeux/jeux-de-tirage/loto/resultats";
	public static final String gains_lottoextra_url = "";

	// BELGIQUE
	public static final String gains_superlotto_url = "http://www.loterie-nationale.be/FR/Jouer_et_Gagner/Jeux_de_tirage/SuperLotto/Results/lastresults.aspx";
	public static final String gains_jokerplus_url = "";

	// LIMITES

	public static final int minChiffreLotto = 1;
	/**
	 * Both bounds are inclusive in LayoutMylotto.checkNonEmptyAndValid: 1 and 45 pass, 0 and 46
	 * fail.
	 */
	public static final int maxChiffreLotto = 45;

	/**
	 * Matches the seven input views in LayoutMylotto and the loop in LayoutResults.loadSettings.
	 */
	public static final int maxNombresLotto = 7;

}

/*
 * Clicks each of the eight game buttons on one main screen and checks that each click starts
 * LayoutResults with that game's name in the "type" extra.
 */
package com.quanotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuanotiaActivityTest {

	@Test
	public void eachGameButtonOpensResultsWithItsType() {
		QuanotiaActivity main = Robolectric.buildActivity(QuanotiaActivity.class).setup().get();
		int[] buttons = { R.id.lottomax, R.id.quebecmax, R.id.quebec49, R.id.banco, R.id.sprinto,
				R.id.lottod, R.id.triplex, R.id.lotto649 };
		String[] types = { "LottoMax", "QuebecMax", "Quebec49", "Banco", "Sprinto", "LottoD",
				"Triplex", "Lotto649" };
		// buttons and types are parallel arrays. getNextStartedActivity consumes one intent per
		// call, so each loop reads exactly the intent of its own click.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(LayoutResults.class.getName(), intent.getComponent().getClassName());
			assertEquals(types[i], intent.getStringExtra("type"));
		}
	}
}

/*
 * Checks Lotto.splitResults on a list passed to the constructor and on a single added number.
 * Under "lotto", the last of three numbers becomes the complement; a lone number becomes the
 * complement, leaving no main numbers.
 */
package com.quanotia.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LottoTest {

	@Test
	public void splitResultsWorksOnAGivenListAndOnTooFewNumbers() {
		Lotto given = new Lotto("", new ArrayList<Integer>(Arrays.asList(5, 12, 7)));
		given.splitResults("lotto");
		assertEquals(" 5 12", given.getResultsCommon());
		assertEquals(" 7", given.getResultsComplement());

		Lotto one = new Lotto("", 7);
		one.addResult(9);
		one.splitResults("euromillions");
		assertEquals("", one.getResultsCommon());
		assertEquals(" 9", one.getResultsComplement());
	}
}

package com.zalverel.tarotdb.util;

/**
 * Gives the numeral shown before the name of a major arcana card.
 */
public class RomanNumerals {

	private static final int[] VALUES = { 10, 9, 5, 4, 1 };
	private static final String[] NUMERALS = { "X", "IX", "V", "IV", "I" };

	/**
	 * Returns the Roman numeral of the card number; 0 (the Fool) gives "0".
	 */
	public static String toRoman(int number) {
		// Negative numbers also give "0".
		if(number <= 0)
			return "0";

		StringBuilder numeral = new StringBuilder();
		// Greedy from the largest value: 14 gives X then IV, "XIV"; 19 gives "XIX".
		for(int i = 0; i < VALUES.length; i++) {
			while(number >= VALUES[i]) {
				numeral.append(NUMERALS[i]);
				number -= VALUES[i];
			}
		}
		return numeral.toString();
	}
}

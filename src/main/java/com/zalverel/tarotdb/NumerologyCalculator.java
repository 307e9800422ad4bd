package com.zalverel.tarotdb;

import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the numerology method calculator
 *
 */
public class NumerologyCalculator implements CardPicker {

	@Override
	public Card pick( List cards, SpreadCard current ) {	
		
		if( current.vars != null ) {
			final List<SpreadCard> selected = new ArrayList<SpreadCard>();

			// Each entry must parse as an integer, otherwise parseInt throws; positions with no
			// matching card are skipped.
			for( final String requested : current.vars.split( "\\s*,\\s*" ) ) {
				//add card to selected
				for( final SpreadCard selection : (List<SpreadCard>) cards ) {
					if( selection.position == Integer.parseInt( requested ) ) {
						selected.add( selection );
						break;
					}
				}
			}

			int total = 0;
			for( final SpreadCard single : selected ) {
				total += single.card.number;
			}

			// Totals above 21 are reduced once by summing digits; for example 35 becomes 8, but 99
			// becomes 18 without further reduction.
			if( total > 21 ) {
				final String[] digits = String.valueOf( total ).split( "(?!^)" );
				total = 0;

				for( final String digit : digits ) {
					total += Integer.parseInt( digit );
				}
			}

			// An empty vars string parses to one empty entry and throws; a total of 0 looks up
			// card 0.
			return TarotDatabase.database.getCard( total );
		}
		
		return null;
	}
}

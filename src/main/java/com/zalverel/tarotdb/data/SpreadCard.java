package com.zalverel.tarotdb.data;

/**
 * One position of a spread: where it lies, what it means and the card dealt to it.
 */
public class SpreadCard {

	public long id;
	public Spread spread;
	/** Position in the spread, from 1 */
	public int position;
	public String positionTitle;
	public String subtitle;
	public String description;
	/** Key of the CardPicker that fills this position instead of the deal, e.g. "sum" */
	public String calculate;
	/** Comma separated positions the picker reads */
	public String vars;
	public int x;
	public int y;
	public int rotation;
	/** The card dealt to this position, null until dealt */
	public Card card;

	/**
	 * Only the spread is set here; every other field stays 0 or null until filled in.
	 */
	public SpreadCard(Spread spread) {
		this.spread = spread;
	}
}

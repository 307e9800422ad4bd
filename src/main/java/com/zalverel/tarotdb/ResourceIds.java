package com.zalverel.tarotdb;

/**
 * Lists String resource ids
 *
 */
public final class ResourceIds {

	//titles

	/** Resource id for the major arcana */
	public static final int major_arcana = R.string.major_arcana;
	/** Resource id for the suit of cups */
	public static final int suit_of_cups = R.string.suit_of_cups;
	/** Resource id for the suit of wands */
	public static final int suit_of_wands = R.string.suit_of_wands;
	/** Resource id for the suit of swords */
	public static final int suit_of_swords = R.string.suit_of_swords;
	/** Resource id for the suit of pentacles */
	public static final int suit_of_pentacles = R.string.suit_of_pentacles;
	/** Resource id for unknown */
	public static final int unknown = R.string.unknown;
	/** Resource id for the blank card */
	public static final int blank_card = R.string.blank_card;
	/** Resource id for all cards */
	public static final int all_cards = R.string.all_cards;
}

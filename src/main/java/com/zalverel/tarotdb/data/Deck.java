package com.zalverel.tarotdb.data;

/**
 * A deck from the books XML: the row stored in the deck table, and the XML resource of its cards.
 */
public class Deck {

	public int id;
	/**
	 * An XML resource id for the cards, distinct from id, the deck row's key.
	 */
	public int cardsXmlId;
	public String title;
	public String creditsUrl;
	public String description;
	public String iconResource;
	public String credits;
}

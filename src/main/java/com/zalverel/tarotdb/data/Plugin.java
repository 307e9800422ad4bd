package com.zalverel.tarotdb.data;

/**
 * A book of content from the books XML: its title, credits and the id of its deck.
 */
public class Plugin {

	public int id;
	public int type;
	public String title;
	public String iconResource;
	public String packageName;
	/**
	 * The id of this book's deck, matched against Deck.id.
	 */
	public int deckId;
	public String description;
	public String credits;
	public String creditsUrl;
}

/*
 * Pairs a saved reading's title, notes and timestamp with its spread; loadCards fills the spread's
 * positions with the cards stored under this entry's id.
 */
package com.zalverel.tarotdb.data;

import com.zalverel.tarotdb.TarotDatabase;

import java.util.List;

public class JournalEntry {

	/**
	 * Stays -1 unless the full constructor sets it.
	 */
	public long id = -1;
	public long timestamp;
	public String title;
	public String notes;
	public Spread spread;
	
	public JournalEntry(Spread spread) {
		this.spread = spread;
		timestamp = System.currentTimeMillis();
	}
	
	public JournalEntry(long id, long timestamp, String title, String notes, Spread spread) {
		this(spread);
		this.title = title;
		this.notes = notes;
		this.id = id;
		// Replaces the current time set by the one-argument constructor with the stored timestamp.
		this.timestamp = timestamp;
	}
	
	public void loadCards() {
		List cards = TarotDatabase.database.getSavedSpreadCards(id, true);
		spread.setCards(cards);
	}
}

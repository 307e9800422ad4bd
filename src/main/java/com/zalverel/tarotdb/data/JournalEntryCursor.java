/*
 * Cursor over journal rows. getEntry builds a JournalEntry from the current row, and FACTORY lets
 * SQLiteDatabase query methods return this type.
 */
package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.zalverel.tarotdb.TarotDatabase;

public class JournalEntryCursor extends SQLiteCursor {
	
	public static SQLiteDatabase.CursorFactory FACTORY = new JournalEntryCursorFactory();

	public JournalEntryCursor(SQLiteDatabase db, SQLiteCursorDriver 
			driver, String editTable, SQLiteQuery query) { 
		super(db, driver, editTable, query); 
	 } 
	
	/**
	 * The cursor must be on a row. Columns are found by name, and each call fetches the spread for
	 * spread_id through TarotDatabase.database.
	 */
	public JournalEntry getEntry() {
		JournalEntry entry = new JournalEntry(getLong(getColumnIndex("_id")), 
				getLong(getColumnIndex("timestamp")), 
				getString(getColumnIndex("title")), 
				getString(getColumnIndex("notes")), 
				TarotDatabase.database.getSpread(getInt(getColumnIndex("spread_id"))));
		
		return entry;
	}
}

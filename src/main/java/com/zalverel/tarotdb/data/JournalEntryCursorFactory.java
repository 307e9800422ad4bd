/*
 * Gives SQLiteDatabase a JournalEntryCursor for each query, so results from queries that use
 * JournalEntryCursor.FACTORY can be cast to that type.
 */
package com.zalverel.tarotdb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

class JournalEntryCursorFactory implements SQLiteDatabase.CursorFactory {

	@Override
	public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver 
		masterQuery, String editTable, SQLiteQuery query) { 
			return new JournalEntryCursor(db, masterQuery, editTable, query);         
		} 
	}

package com.zalverel.tarotdb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Lets SQLiteDatabase return SchemaCardCursor objects so rows can be read as schema cards.
 */
class SchemaCardCursorFactory implements SQLiteDatabase.CursorFactory {

	@Override
	public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver 
		masterQuery, String editTable, SQLiteQuery query) { 
			return new SchemaCardCursor(db, masterQuery, editTable, query);         
		} 
	}

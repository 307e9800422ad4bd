package com.zalverel.tarotdb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Lets SQLiteDatabase return SchemaOptionCursor objects so rows can be read as schema options.
 */
class SchemaOptionCursorFactory implements SQLiteDatabase.CursorFactory {

	@Override
	public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver 
		masterQuery, String editTable, SQLiteQuery query) { 
			// Every query made with this factory yields a SchemaOptionCursor, so callers can cast
			// the result.
			return new SchemaOptionCursor(db, masterQuery, editTable, query);         
		} 
	}

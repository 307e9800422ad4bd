/*
 * SQLite cursor that builds a SchemaOption from its current row; FACTORY holds a
 * SchemaOptionCursorFactory to pass as the cursor factory of a query.
 */
package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Maps a schema_option row to a SchemaOption; the icon ids are left at 0 for lazy lookup.
 */
public class SchemaOptionCursor extends SQLiteCursor {
	
	public static SQLiteDatabase.CursorFactory FACTORY = new SchemaOptionCursorFactory();

	public SchemaOptionCursor(SQLiteDatabase db, SQLiteCursorDriver 
			driver, String editTable, SQLiteQuery query) { 
		super(db, driver, editTable, query); 
	} 
	
	/**
	 * Reads the row the cursor stands on, so the caller must move to a row first; each column is
	 * found by name, so the query must select all nine.
	 */
	public SchemaOption getSchemaOption() {
		
		SchemaOption option = new SchemaOption();
		
		option.id = getLong(getColumnIndex("_id"));
		option.schemaId = getLong(getColumnIndex("schema_id"));
		option.title = getString(getColumnIndex("title"));
		option.subtitle = getString(getColumnIndex("subtitle"));		
		option.wikipedia = getString(getColumnIndex("wikipedia"));
		option.adUrl = getString(getColumnIndex("ad_url"));
		option.resource = getString(getColumnIndex("resource"));
		// The column is named fullResource in camel case, unlike the underscored schema_id and
		// ad_url.
		option.fullResource = getString(getColumnIndex("fullResource"));		
		option.description = getString(getColumnIndex("description"));
		return option;
	}
}

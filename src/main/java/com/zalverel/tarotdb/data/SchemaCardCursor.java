package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Maps a schema card row to a SchemaOption; the icon ids are left at 0 for lazy lookup.
 */
public class SchemaCardCursor extends SQLiteCursor {
	
	public static SQLiteDatabase.CursorFactory FACTORY = new SchemaCardCursorFactory();

	public SchemaCardCursor(SQLiteDatabase db, SQLiteCursorDriver 
			driver, String editTable, SQLiteQuery query) { 
		super(db, driver, editTable, query); 
	} 
	
	public SchemaOption getSchemaCard() {
		
		SchemaOption schemaCard = new SchemaOption();
		
		schemaCard.id = getLong(getColumnIndex("_id"));
		schemaCard.schemaId = getLong(getColumnIndex("schema_id"));
		schemaCard.title = getString(getColumnIndex("title"));
		schemaCard.subtitle = getString(getColumnIndex("subtitle"));		
		schemaCard.wikipedia = getString(getColumnIndex("wikipedia"));
		schemaCard.adUrl = getString(getColumnIndex("ad_url"));
		schemaCard.resource = getString(getColumnIndex("resource"));
		schemaCard.fullResource = getString(getColumnIndex("fullResource"));		
		schemaCard.description = getString(getColumnIndex("description"));
		return schemaCard;
	}
}

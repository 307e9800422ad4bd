/*
 * Cursor over schema rows. getSchema copies the current row's columns, found by name, into a new
 * Schema. FACTORY lets SQLiteDatabase queries return this cursor type.
 */
package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class SchemaCursor extends SQLiteCursor {
	
	public static SQLiteDatabase.CursorFactory FACTORY = new SchemaCursorFactory();

	public SchemaCursor(SQLiteDatabase db, SQLiteCursorDriver 
			driver, String editTable, SQLiteQuery query) { 
		super(db, driver, editTable, query); 
	} 
	
	public Schema getSchema() {
		
		// Fields not read here keep their defaults, including the icon ids and the options list,
		// which getOptions loads later.
		Schema schema = new Schema();
		
		schema.id = getLong(getColumnIndex("_id"));
		schema.reference = getInt(getColumnIndex("ref"));
		// Only a stored 1 counts as true and 0 or any other value gives false; icons below is read
		// the same way.
		schema.visible = getInt(getColumnIndex("visible")) == 1;
		schema.title = getString(getColumnIndex("title"));
		schema.subtitle = getString(getColumnIndex("subtitle"));
		// The stored number is used as is, without going through setMode's name mapping.
		schema.mode = getInt(getColumnIndex("mode"));
		schema.scale = getInt(getColumnIndex("scale"));
		schema.textSize = getInt(getColumnIndex("textSize"));
		schema.showIcons = getInt(getColumnIndex("icons")) == 1;
		schema.activity = getString(getColumnIndex("activity"));
		schema.resource = getString(getColumnIndex("resource"));
		schema.description = getString(getColumnIndex("description"));
		schema.adText = getString(getColumnIndex("ad_text"));
		schema.adResource = getString(getColumnIndex("ad_resource"));
		schema.adUrl = getString(getColumnIndex("ad_url"));
		schema.intentText = getString(getColumnIndex("intent_text"));
		schema.intentVersion = getInt(getColumnIndex("intent_version"));
		schema.intent = getString(getColumnIndex("intent"));
		schema.rootIntent = getString(getColumnIndex("root_intent"));
		schema.intentTest = getString(getColumnIndex("intent_test"));
		
		return schema;
	}
}

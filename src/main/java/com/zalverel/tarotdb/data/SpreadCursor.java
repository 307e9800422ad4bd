/*
 * Cursor over spread rows. getSpread copies the current row, with columns found by name, into a
 * new Spread, and FACTORY lets SQLiteDatabase queries return this cursor type. Positions are not
 * read here; they load later, when getCards is first called.
 */
package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class SpreadCursor extends SQLiteCursor {
		
	public static SQLiteDatabase.CursorFactory FACTORY = new SpreadCursorFactory();

	public SpreadCursor(SQLiteDatabase db, SQLiteCursorDriver 
			driver, String editTable, SQLiteQuery query) { 
		super(db, driver, editTable, query); 
	}
	
	public Spread getSpread() {
	
		Spread spread = new Spread();
							
		spread.id = getLong(getColumnIndex("_id"));
		spread.order = getInt(getColumnIndex("orderfield"));
		spread.reference = getInt(getColumnIndex("ref"));
		// A null title leaves displayName null, so getDisplayName later builds one from the
		// timestamp.
		spread.displayName = getString(getColumnIndex("title"));
		spread.shareTitle = getString(getColumnIndex("share_title"));
		spread.subtitle = getString(getColumnIndex("subtitle"));
		spread.timestamp = getLong(getColumnIndex("timestamp"));
		spread.initialText = getString(getColumnIndex("initial_text"));
		spread.inSpreadText = getString(getColumnIndex("in_spread_text"));
		spread.popupText = getString(getColumnIndex("popup_text"));
		spread.resource = getString(getColumnIndex("resource"));
		spread.background = getString(getColumnIndex("background"));
		// A nonzero stored id makes getImageId return it without resolving resource.
		spread.iconId = getInt(getColumnIndex("icon_resource"));
		// Only a stored 1 counts as visible; show_labels below is read the same way.
		spread.visible = getInt(getColumnIndex("visible")) == 1;
		// These become the per-spread settings that the shouldUse methods check before the
		// overrides and the preferences.
		spread.reverseSetting = TarotDatabaseHelper.intToBoolean(getInt(getColumnIndex("use_reverse")));
		spread.majorsSetting = TarotDatabaseHelper.intToBoolean(getInt(getColumnIndex("use_majors_only")));
		spread.blankSetting = TarotDatabaseHelper.intToBoolean(getInt(getColumnIndex("use_blank")));
		spread.cardSize = getInt(getColumnIndex("card_size"));
		spread.showLabels = getInt(getColumnIndex("show_labels")) == 1;
		
		return spread;
	} 
}

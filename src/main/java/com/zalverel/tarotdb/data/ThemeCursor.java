/*
 * Cursor over theme rows that builds a Theme from the current row. Each built theme fetches its
 * attributes and its settings from TarotDatabase, so every getTheme call makes two more database
 * requests. A query opened with FACTORY returns this type.
 */
package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteQuery;

public class ThemeCursor extends SQLiteCursor
{	
	public static CursorFactory FACTORY = new ThemeCursorFactory();
	
    public ThemeCursor( SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query )
    {
        super( db, driver, editTable, query );
    }

    /**
     * Build one theme per row after moving the cursor; loadTheme is not called here, so typed
     * fields stay at their defaults until the caller runs it.
     */
    public Theme getTheme()
    {
    	Theme theme = new Theme();
    	theme.id = getLong( getColumnIndex( "_id" ) );
    	theme.title = getString( getColumnIndex( "title" ) );
    	theme.subtitle = getString( getColumnIndex( "subtitle" ) );
    	theme.type = getInt( getColumnIndex( "type" ) );
    	theme.apiLevel = getInt( getColumnIndex( "api" ) );
    	theme.homeResource = getString( getColumnIndex( "resource" ) );
    	theme.background = getString( getColumnIndex( "background" ) );
    	theme.font = getString( getColumnIndex( "font" ) );

    	// Runs after the row fields are assigned, so both database calls see this theme's id and
    	// title.
    	theme.loadAttributes();
    	theme.loadSettings();
    	
    	return theme;
    }
    
}

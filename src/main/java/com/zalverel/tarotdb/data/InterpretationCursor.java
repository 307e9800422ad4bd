/*
 * Cursor over interpretation rows that turns the current row into an Interpretation object. A
 * query opened with FACTORY returns instances of this class, so callers can cast the cursor and
 * call getInterpretation once per row.
 */
package com.zalverel.tarotdb.data;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteQuery;

import com.zalverel.tarotdb.TarotDatabase;

public class InterpretationCursor extends SQLiteCursor
{	
	/**
	 * Pass this factory to an SQLiteDatabase query so the returned cursor is an
	 * InterpretationCursor.
	 */
	public static CursorFactory FACTORY = new InterpretationCursorFactory();
	
    public InterpretationCursor( SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query )
    {
        super( db, driver, editTable, query );
    }

    /**
     * Builds a new object from the row the cursor currently points at, so move the cursor before
     * each call. The linked SchemaOption is not loaded here; only its id is stored, and
     * Interpretation loads the option later.
     */
    public Interpretation getInterpretation()
    {
    	Interpretation interpretation = new Interpretation();
    	interpretation.id = getLong( getColumnIndex( "_id" ) );
    	interpretation.schemaOptionId = getLong( getColumnIndex( "schema_option_id" ) );
    	interpretation.title = getString( getColumnIndex( "title" ) );
    	interpretation.text = getString( getColumnIndex( "text" ) );
    	interpretation.resource = getString( getColumnIndex( "resource" ) );
    	interpretation.matcherKey = getString( getColumnIndex( "matcher" ) );
    	// The matcher object is looked up from the key string, so both fields describe the same
    	// rule.
    	interpretation.matcher = TarotDatabase.getFilter( interpretation.matcherKey );
    	interpretation.percent = getInt( getColumnIndex( "percent" ) );
    	interpretation.smallGroup = getInt( getColumnIndex( "g_small" ) );
    	interpretation.mediumGroup = getInt( getColumnIndex( "g_medium" ) );
    	interpretation.largeGroup = getInt( getColumnIndex( "g_large" ) );
    	interpretation.minCards = getInt( getColumnIndex( "min_cards" ) );
    	interpretation.linkWord = getString( getColumnIndex( "link_word" ) );
    	
    	return interpretation;
    }
}

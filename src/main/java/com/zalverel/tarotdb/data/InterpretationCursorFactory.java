/*
 * CursorFactory that makes SQLite queries return InterpretationCursor objects, exposed through
 * InterpretationCursor.FACTORY.
 */
package com.zalverel.tarotdb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteQuery;

class InterpretationCursorFactory implements CursorFactory
{
    @Override
    public Cursor newCursor( SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query )
    {
        return new InterpretationCursor( database, driver, editTable, query );
    }
}

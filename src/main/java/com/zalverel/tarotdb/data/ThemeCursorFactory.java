/*
 * CursorFactory that makes SQLite queries return ThemeCursor objects, exposed through
 * ThemeCursor.FACTORY.
 */
package com.zalverel.tarotdb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteQuery;

class ThemeCursorFactory implements CursorFactory
{
    @Override
    public Cursor newCursor( SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query )
    {
        return new ThemeCursor( database, driver, editTable, query );
    }
}

/*
 * CursorFactory that makes SQLite queries return SpreadCursor objects instead of plain cursors.
 */
package com.zalverel.tarotdb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteQuery;

class SpreadCursorFactory implements CursorFactory
{
    @Override
    public Cursor newCursor( SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query )
    {
        return new SpreadCursor( database, driver, editTable, query );
    }
}

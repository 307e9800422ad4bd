/*
 * A base list adapter for sectioned card lists. It holds the activity, the selected section type,
 * row mode, an inflater made from the activity, and layout values such as column count and span.
 * Its hooks for position, data, size, title height and refresh do nothing here, so subclasses
 * override only what they need.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.zalverel.tarotdb.data.SchemaOption;

public abstract class SectionAdapter extends BaseAdapter {
    Activity activity;
    public int sectionType;
    public boolean rowMode;
    final LayoutInflater inflater;
    public SchemaOption optionFilter = null;
    public int columnCount = 3;
    public int span = 1;

    public SectionAdapter(Activity activity, int sectionType, boolean rowMode) {
        this.activity = activity;
        this.sectionType = sectionType;
        this.rowMode = rowMode;
        inflater = LayoutInflater.from(activity);
    }

    public void onPositionChanged(int position) {

    }

    public void onDataChanged() {

    }

    /**
     * Maps each position to itself; adapters that interleave title rows override this to turn a
     * list position into a card index.
     */
    public int toCardPosition(int position) {
        return position;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void onTitleHeightChanged(int height) {

    }

    public void onSizeChanged(int barHeight) {

    }

    public int getSpan() {
        return span;
    }

    public void onRefresh() {

    }
}

package com.zalverel.tarotcore.activity;

import android.content.Context;

import com.zalverel.tarotdb.data.SchemaCard;

/**
 * Opens the screen for an item picked from a list or grid.
 */
public interface ItemSelectionListener {

	void onItemSelected(Context context, SchemaCard item, int position);
}

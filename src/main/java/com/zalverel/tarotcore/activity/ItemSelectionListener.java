package com.zalverel.tarotcore.activity;

import android.content.Context;

import com.zalverel.tarotdb.data.SchemaOption;

/**
 * Opens the screen for an item picked from a list or grid.
 */
public interface ItemSelectionListener {

	/**
	 * position is the index of the tapped item in its list or grid.
	 */
	void onItemSelected(Context context, SchemaOption item, int position);
}

/*
 * Deletes one saved reading when its dialog button is pressed, then either refreshes the saved
 * list or closes it.
 */
package com.zalverel.tarotcore.activity;

import android.content.DialogInterface;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.JournalEntryCursor;

class SavedSpreadDeleteListener implements DialogInterface.OnClickListener
{
	final SavedSpreadListActivity activity;

	private final JournalEntry spread;


	SavedSpreadDeleteListener(SavedSpreadListActivity activity, JournalEntry spread)
	{
		this.activity = activity;
		this.spread = spread;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		TarotDatabase.database.deleteSavedSpread(spread.id);
		JournalEntryCursor tempCursor = TarotDatabase.database.querySavedSpreads();
		// A separate cursor tests whether any reading is left. If none is left, the list activity
		// finishes instead of showing an empty list; otherwise the adapter gets a fresh query,
		// because tempCursor is closed below.
		if (!tempCursor.moveToNext()) {
			activity.finish();
		} else {
			activity.adapter.changeCursor(TarotDatabase.database.querySavedSpreads());
		}
		tempCursor.close();
	}
}

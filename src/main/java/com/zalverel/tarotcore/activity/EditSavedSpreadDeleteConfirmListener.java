/*
 * Deletes the editor's saved spread by id and finishes with RESULT_OK but no result data.
 * CardInformationActivity reads missing data for request 2 as the spread being gone and finishes
 * as well.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalverel.tarotdb.TarotDatabase;

class EditSavedSpreadDeleteConfirmListener implements DialogInterface.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadDeleteConfirmListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	    TarotDatabase.database.deleteSavedSpread(activity.savedSpread.id);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
	}
}

/*
 * Confirms deleting a card text. The text named by activity.textType is cleared on the in-memory
 * card and in the database, and the editor then finishes with RESULT_OK. Because the card object
 * is cleared too, CardInformationActivity sees the note as gone and hides the notes button.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalverel.tarotdb.TarotDatabase;

class EditCardTextDeleteConfirmListener implements DialogInterface.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextDeleteConfirmListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.card.putExtra(activity.textType, null);
		TarotDatabase.database.setCardMeaning(activity.card.getCardId(), activity.textType, null);
		dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
	}

}

/*
 * Long-press handler that opens the personal-notes editor of CardInformationActivity and returns
 * true, so the press is consumed and no click follows.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class CardInformationNotesLongClickListener implements View.OnLongClickListener {
	final CardInformationActivity activity;
	CardInformationNotesLongClickListener(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.editPersonalNotes();
		return true;
	}

}

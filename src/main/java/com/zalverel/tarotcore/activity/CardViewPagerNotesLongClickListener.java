/*
 * Long-press handler that asks CardViewPagerActivity to edit notes and returns true, so the press
 * is consumed.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class CardViewPagerNotesLongClickListener implements View.OnLongClickListener {
	final CardViewPagerActivity activity;
	CardViewPagerNotesLongClickListener(CardViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		activity.editNotes();
		return true;
	}

}

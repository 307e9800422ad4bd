package com.zalverel.tarotcore.activity;

import android.view.View;

class CardViewPagerLongClickListener implements View.OnLongClickListener {
	final CardViewPagerActivity activity;
	CardViewPagerLongClickListener(CardViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		activity.editNotes();
		return true;
	}

}

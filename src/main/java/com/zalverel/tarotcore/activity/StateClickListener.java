/*
 * Toggles the think screen between shuffle and cut mode by passing the negation of its shuffleMode
 * flag to setShuffleMode.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches between shuffle mode and cut mode.
 */
class StateClickListener implements View.OnClickListener {
	final ThinkActivity activity;
	StateClickListener(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setShuffleMode(!activity.shuffleMode);
	}
}

package com.zalverel.tarotcore.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the theme list for result 666, which rebuilds the theme settings.
 */
class ThemeButtonClickListener implements View.OnClickListener {

	final ThemeSettingsActivity activity;

	ThemeButtonClickListener(ThemeSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This request code must match the one checked when the result comes back.
		activity.startActivityForResult(new Intent(activity, DeckListActivity.class), 666);
	}
}

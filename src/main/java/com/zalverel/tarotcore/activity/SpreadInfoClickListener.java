package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Shows the spread's info dialog on click.
 */
class SpreadInfoClickListener implements View.OnClickListener {
	final BetaSpreadActivity activity;

	SpreadInfoClickListener(BetaSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The same infoDialog instance is shown on every click.
		activity.infoDialog.show();
	}
}

package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Shows the beta spread view on click.
 */
class BetaSpreadClickListener implements View.OnClickListener {
	final BetaSpreadActivity activity;

	BetaSpreadClickListener(BetaSpreadActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.spreadView.show();
	}
}

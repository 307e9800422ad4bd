/*
 * Starts the feedback email through AppManager, then finishes the rate activity so the prompt
 * closes once the mail has been requested.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import com.zalverel.tarotcore.AppManager;

class RateFeedbackClickListener implements View.OnClickListener {

	final RateActivity activity;

	RateFeedbackClickListener(RateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppManager.sendFeedbackEmail(activity);
		// close this dialog
		activity.finish();
	}
}

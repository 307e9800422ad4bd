/*
 * Opens the rating page through AppManager, then finishes the rate activity so the prompt closes
 * after this choice.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import com.zalverel.tarotcore.AppManager;

class RateNowClickListener implements View.OnClickListener {

	final RateActivity activity;

	RateNowClickListener(RateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppManager.openRatePage(activity);
		// close this dialog
		activity.finish();
	}
}

/*
 * Click handler that asks the owning ThinkActivity to open its spread; it keeps no state.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class GoClickListener implements View.OnClickListener {
	final ThinkActivity activity;
	GoClickListener(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSpread();
	}
}

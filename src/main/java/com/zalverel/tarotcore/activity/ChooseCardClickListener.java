/*
 * Click handler that ends card choosing by calling finishSpread with true on ChooseCardActivity.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class ChooseCardClickListener implements View.OnClickListener {
	final ChooseCardActivity activity;
	ChooseCardClickListener(ChooseCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishSpread(true);
	}
}

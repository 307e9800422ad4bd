package com.zalverel.tarotcore.view;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Click listener that advances the flipper.
 */
class FlipperClickListener implements View.OnClickListener {
	
	final CardFlipperView flipper;
	
	FlipperClickListener(CardFlipperView flipper) {
		this.flipper = flipper;
	}
	
	@Override
	public void onClick(View v) {
		// Flipping is handed to the share helper's handler, not done on the flipper directly.
		AppManager.shareHelper.handler.flipCard(flipper);
	}
}

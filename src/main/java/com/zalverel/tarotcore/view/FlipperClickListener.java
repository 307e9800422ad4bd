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
		// Advancing is handed to the shared index helper, not done on the flipper directly.
		AppManager.shareHelper.handler.flipCard(flipper);
	}
}

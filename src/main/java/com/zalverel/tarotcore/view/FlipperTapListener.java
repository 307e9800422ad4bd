package com.zalverel.tarotcore.view;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Click listener that advances the flipper.
 */
class FlipperTapListener implements View.OnClickListener {
	
	final CardFlipperView flipper;
	
	FlipperTapListener(CardFlipperView flipper) {
		this.flipper = flipper;
	}		
	
	@Override
	public void onClick(View v) {
		// Behaves exactly like FlipperClickListener.
		AppManager.billing.handler.flipCard(flipper);
	}
}

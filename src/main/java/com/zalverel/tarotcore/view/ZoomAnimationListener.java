package com.zalverel.tarotcore.view;

import android.view.animation.Animation;

/**
 * Reports the end of the middle pile's zoom.
 */
class ZoomAnimationListener implements Animation.AnimationListener {

	final CutCardLayout layout;
	final Runnable onComplete;

	ZoomAnimationListener(CutCardLayout layout, Runnable onComplete) {
		this.layout = layout;
		this.onComplete = onComplete;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.post(onComplete);
	}
}

/*
 * When the zoom animation ends, posts onComplete to the layout's message queue instead of running
 * it inside the animation callback.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.Animation;

/**
 * Reports the end of the middle pile's zoom.
 */
class ZoomAnimationListener extends AnimationAdapter {

	final CutCardLayout layout;
	final Runnable onComplete;

	ZoomAnimationListener(CutCardLayout layout, Runnable onComplete) {
		this.layout = layout;
		this.onComplete = onComplete;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.post(onComplete);
	}
}

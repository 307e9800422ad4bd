package com.zalverel.tarotcore.view;

/**
 * Lets zoomMiddlePile run once the piles are gathered.
 */
class ZoomRunnable implements Runnable {

	final CutCardLayout layout;
	final Runnable onComplete;

	ZoomRunnable(CutCardLayout layout, Runnable onComplete) {
		this.layout = layout;
		this.onComplete = onComplete;
	}

	@Override
	public void run() {
		// onComplete is not run here; it is handed to zoomMiddlePile.
		layout.zoomMiddlePile(onComplete);
	}
}

package com.zalverel.tarotcore.view;

/**
 * The left pile went first; the right one follows as in SelectedPileMoveRunnable.
 */
class LeftPileMoveRunnable extends SelectedPileMoveRunnable {

	/**
	 * Behaves exactly as the parent, and the name only marks which pile led.
	 */
	LeftPileMoveRunnable(CutCardLayout layout, CutPileView rightPile, boolean zoom, Runnable zoomRunnable, Runnable onComplete) {
		super(layout, rightPile, zoom, zoomRunnable, onComplete);
	}
}

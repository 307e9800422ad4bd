package com.zalverel.tarotcore.view;

/**
 * Runs when the first side pile has joined the middle: the other side pile follows, then the zoom
 * or the completion.
 */
class SelectedPileMoveRunnable implements Runnable {

	final CutPileView otherPile;
	final boolean zoom;
	final Runnable zoomRunnable;
	final Runnable onComplete;

	SelectedPileMoveRunnable(CutCardLayout layout, CutPileView otherPile, boolean zoom, Runnable zoomRunnable, Runnable onComplete) {
		this.otherPile = otherPile;
		this.zoom = zoom;
		this.zoomRunnable = zoomRunnable;
		this.onComplete = onComplete;
	}

	@Override
	public void run() {
		// With zoom set, zoomRunnable runs on arrival in place of onComplete, which is then not
		// called from here.
		otherPile.moveToSlot(CutPileLayoutParams.SLOT_MIDDLE, zoom ? zoomRunnable : onComplete);
	}
}

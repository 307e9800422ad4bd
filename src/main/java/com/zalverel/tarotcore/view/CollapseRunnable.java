package com.zalverel.tarotcore.view;

/**
 * Runs when a pile has slid back to the middle: the deck is cut again.
 */
class CollapseRunnable implements Runnable {

	final CutCardLayout layout;

	CollapseRunnable(CutCardLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// Only the cut runs here; any reset of the selection belongs to cutDeck.
		layout.cutDeck();
	}
}

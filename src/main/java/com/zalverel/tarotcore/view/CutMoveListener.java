package com.zalverel.tarotcore.view;

/**
 * Runs when the first pile of a cut has reached the left slot: the next pile goes right.
 */
class CutMoveListener implements Runnable {

	final CutPileView pile;

	CutMoveListener(CutCardLayout layout, CutPileView pile) {
		this.pile = pile;
	}

	@Override
	public void run() {
		// A null follow-up ends the chain once this pile arrives.
		pile.moveToSlot(CutPileLayoutParams.SLOT_RIGHT, null);
	}
}

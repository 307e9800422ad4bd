package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the whole deck cuts it; touching one of the cut piles selects it, touching the selected
 * pile again cuts anew.
 */
class CutTouchListener implements View.OnTouchListener {

	final CutCardLayout layout;

	CutTouchListener(CutCardLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// True is returned for every event, so the down is consumed and the up that acts still
		// arrives.
		if (event.getAction() != MotionEvent.ACTION_UP) return true;

		CutPileView pile = layout.findPileBySlot(layout.slotAt(event.getX(), event.getY()));
		if (pile == null) return true;

		// With no left or right pile the deck is still whole, so any tap cuts it.
		if (layout.findPileBySlot(CutPileLayoutParams.SLOT_LEFT) == null && layout.findPileBySlot(CutPileLayoutParams.SLOT_RIGHT) == null) {
			layout.cutDeck();
		} else if (pile == layout.selectedPile) {
			layout.collapsePiles();
		} else {
			if (layout.selectedPile != null) layout.selectedPile.clearSelection();
			layout.selectedPile = pile;
			pile.setSelected(true);
			pile.invalidate();
		}
		return true;
	}
}

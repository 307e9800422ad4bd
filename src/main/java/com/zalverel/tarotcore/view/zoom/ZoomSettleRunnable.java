package com.zalverel.tarotcore.view.zoom;

import android.os.SystemClock;

class ZoomSettleRunnable implements Runnable {
	final ZoomController owner;

	ZoomSettleRunnable(ZoomController owner) {
		this.owner = owner;
	}

	public void run() {
		long now = SystemClock.uptimeMillis();

		// Advance both springs to the current time
		owner.panXSpring.advance(now);
		owner.panYSpring.advance(now);

		// Test if both spring values have settled
		boolean settled = owner.panXSpring.isSettled(.004f, .01f)
				&& owner.panYSpring.isSettled(.004f, .01f);

		// Set the new viewport values
		owner.viewport.setOffsetX(owner.panXSpring.getPosition());
		owner.viewport.setOffsetY(owner.panYSpring.getPosition());

		// If the motion hasn't settled yet, run again after some milliseconds
		if (!settled) {
			// Aims for a 20 ms period. A step longer than 20 ms gives a negative delay, which
			// postDelayed runs at once.
			long later = SystemClock.uptimeMillis();
			// Compute how long to wait to be 20ms from the start of this step
			long runDelay = 20 - (later - now);
			owner.handler.postDelayed(owner.settleRunnable, runDelay);
		}

		// Notify observers that the zoom state has changed
		owner.viewport.notifyObservers();
	}
}

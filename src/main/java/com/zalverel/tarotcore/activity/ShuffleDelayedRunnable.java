package com.zalverel.tarotcore.activity;

/**
 * Shrinks the deck once a running shuffle has had time to end.
 */
class ShuffleDelayedRunnable implements Runnable {
	final ThinkActivity activity;
	ShuffleDelayedRunnable(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// No delay is set here; the delay comes from whoever posts this runnable.
		activity.shrinkDeck();
	}
}

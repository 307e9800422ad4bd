package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Runs once the cut piles are gathered: the full size deck is shown again for shuffling.
 */
class CutFinishedRunnable implements Runnable {
	final ThinkActivity activity;
	CutFinishedRunnable(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The cut layout is hidden and its piles are reset before the shuffle deck shows again.
		activity.cutLayout.setVisibility(View.GONE);
		activity.cutLayout.resetPiles();
		activity.shuffleLayout.clearAnimation();
		activity.shuffleLayout.setVisibility(View.VISIBLE);
	}
}

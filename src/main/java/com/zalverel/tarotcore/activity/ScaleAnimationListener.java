package com.zalverel.tarotcore.activity;

import android.view.View;
import android.view.animation.Animation;

import com.zalverel.tarotcore.view.AnimationAdapter;

/**
 * When the deck has shrunk, the shuffle layout gives way to the cut layout, which cuts the deck.
 */
class ScaleAnimationListener extends AnimationAdapter {
	final ThinkActivity activity;
	ScaleAnimationListener(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The shuffle layout is hidden before the cut layout is shown, and cutDeck runs only once
		// the cut layout is visible.
		activity.shuffleLayout.setVisibility(View.GONE);
		activity.cutLayout.setVisibility(View.VISIBLE);
		activity.cutLayout.cutDeck();
	}
}

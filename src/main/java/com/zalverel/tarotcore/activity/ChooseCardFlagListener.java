/*
 * Sets ChooseCardActivity.ready to true when the animation this listener is attached to ends.
 */
package com.zalverel.tarotcore.activity;

import android.view.animation.Animation;

import com.zalverel.tarotcore.view.AnimationAdapter;

class ChooseCardFlagListener extends AnimationAdapter {
	final ChooseCardActivity activity;
	ChooseCardFlagListener(ChooseCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.ready = true;
	}

}

/*
 * Animation callbacks for a card view in ChooseCardActivity. Music starts with the animation, and
 * when the animation ends the view is raised to the front of its parent, so it draws above its
 * siblings.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import android.view.animation.Animation;

import com.zalverel.tarotcore.view.AnimationAdapter;

class ChooseCardAnimationListener extends AnimationAdapter {
	final ChooseCardActivity activity;
	private final View view;
	ChooseCardAnimationListener(ChooseCardActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.startMusic();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
    	view.bringToFront();
	}
}

/*
 * Completes hiding a picked card. When its animation ends, the music stops and the view becomes
 * invisible while keeping its place in the layout. Its touch listener is removed so it takes no
 * further touches, and the activity is then told which card was selected.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import android.view.animation.Animation;

import com.zalverel.tarotcore.view.AnimationAdapter;
import com.zalverel.tarotdb.data.Card;

class ChooseCardHideListener extends AnimationAdapter {
	final ChooseCardActivity activity;
	private final View view;
	private final Card card;
	ChooseCardHideListener(ChooseCardActivity activity, final View view, final Card card) {
		this.activity = activity;
		this.view = view;
		this.card = card;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.stopMusic();
		view.setVisibility(View.INVISIBLE);
		view.setOnTouchListener(null);
		activity.onCardSelected(card);
	}

}

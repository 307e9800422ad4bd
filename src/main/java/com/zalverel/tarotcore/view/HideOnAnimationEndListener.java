package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the view INVISIBLE, not GONE, so it still takes up its layout space.
 */
class HideOnAnimationEndListener extends AnimationAdapter
{
	private final View view;

	HideOnAnimationEndListener(View view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		view.setVisibility(View.INVISIBLE);
	}
}

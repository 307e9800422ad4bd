/*
 * Animation listener that sets the given image view back to the expand drawable when an animation
 * ends; it keeps the owning toggle listener but acts only on the image view.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalverel.tarotcore.DrawableIds;

/**
 * Animation listener that restores the expand image when the animation ends.
 */
class ImageResetListener extends AnimationAdapter {

	final ExpandToggleListener owner;
	private final ImageView imageView;
	
	ImageResetListener(ExpandToggleListener owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.setImageResource(DrawableIds.system_expand);
	}
}

/*
 * Ties ambient sound to the card fly-in layout animation. Sound starts when the animation starts
 * and stops when it ends, reaching the activity through the load task that created this listener.
 */
package com.zalverel.tarotcore.activity;

import android.view.animation.Animation;

import com.zalverel.tarotcore.view.AnimationAdapter;

class ChooseCardLoadAnimationListener extends AnimationAdapter {
    final ChooseCardLoadTask loadTask;
	
    ChooseCardLoadAnimationListener(ChooseCardLoadTask loadTask) {
    	this.loadTask = loadTask;
    }

	@Override
    public void onAnimationEnd(Animation animation) {
		loadTask.activity.stopAmbientSound();
    }

	@Override
    public void onAnimationStart(Animation animation) {
		loadTask.activity.startAmbientSound();
    }
}

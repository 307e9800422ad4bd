package com.zalverel.tarotcore.view;

import android.view.animation.Animation;

/**
 * Animation listener with empty methods, so subclasses override only the ones they need.
 */
public class AnimationAdapter implements Animation.AnimationListener {

    /**
     * All three are no-ops, so a subclass that overrides none behaves like having no listener.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Starts the given animation on one card when run; StaggeredAnimationRunnable posts it to the
 * card, so the start runs on the UI thread.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.AnimationSet;

class StartAnimationRunnable implements Runnable
{
    final StaggeredAnimationRunnable parent;

    StartAnimationRunnable(StaggeredAnimationRunnable parent, CardView view, AnimationSet animation)
    {
        this.parent = parent;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        view.startAnimation(animation);
    }

    private final CardView view;
    private final AnimationSet animation;
}

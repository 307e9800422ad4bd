/*
 * Starts the given animation on one card when run; StaggeredListAnimationRunnable posts it to the
 * card, so the start runs on the UI thread.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.AnimationSet;

class StartListAnimationRunnable implements Runnable
{
    final StaggeredListAnimationRunnable parent;

    StartListAnimationRunnable(StaggeredListAnimationRunnable parent, CardView card, AnimationSet animation)
    {
        this.parent = parent;
        this.view = card;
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

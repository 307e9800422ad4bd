/*
 * Starts one shared animation on each back card in turn. Each start is posted to its card, and the
 * thread sleeps delayMs between cards, so running this on the main thread would block the UI.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.AnimationSet;

import com.zalverel.tarotdb.util.Utils;

import java.util.List;

class StaggeredAnimationRunnable implements Runnable
{
    final ShuffleCardLayout layout;

    StaggeredAnimationRunnable(ShuffleCardLayout layout, int delay, AnimationSet animation)
    {
        this.layout = layout;
        this.delayMs = delay;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        try
        {
            for (final CardView card : (List<CardView>) layout.backCards)
            {
                card.post(new StartAnimationRunnable(this, card, animation));
                Thread.sleep(delayMs);
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt ends the loop and is logged, and the cards not yet reached are not
            // animated.
            Utils.logError(layout, "separateCards", e);
        }
    }

    private final int delayMs;
    private final AnimationSet animation;
}

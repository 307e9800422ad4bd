/*
 * Starts one shared animation on each front card by index. Each start is posted to its card, and
 * the thread sleeps delayMs between cards, so running this on the main thread would block the UI.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.AnimationSet;

import com.zalverel.tarotdb.util.Utils;

class StaggeredListAnimationRunnable implements Runnable
{
    final ShuffleCardLayout layout;

    StaggeredListAnimationRunnable(ShuffleCardLayout layout, int delay, AnimationSet animation)
    {
        this.layout = layout;
        delayMs = delay;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        try
        {
            // The size is read on every pass, so cards added or removed during a sleep change how
            // many get the animation.
            for (int i = 0; i < layout.frontCards.size(); i++)
            {
                final CardView card = (CardView) layout.frontCards.get(i);
                card.post(new StartListAnimationRunnable(this, card, animation));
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

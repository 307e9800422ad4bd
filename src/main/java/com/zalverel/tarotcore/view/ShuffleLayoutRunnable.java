/*
 * Wraps ShuffleCardLayout.spreadCardsOut in a Runnable, so the spread can be run later by whoever
 * runs it.
 */
package com.zalverel.tarotcore.view;

class ShuffleLayoutRunnable implements Runnable
{
    final ShuffleCardLayout layout;

    ShuffleLayoutRunnable(ShuffleCardLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void run()
    {
        layout.spreadCardsOut();
    }
}

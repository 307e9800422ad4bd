/*
 * Wraps ShuffleCardLayout.resetCards in a Runnable, so the cards can be reset later by whoever
 * runs it.
 */
package com.zalverel.tarotcore.view;

class ShuffleFinishRunnable implements Runnable
{
    final ShuffleCardLayout layout;

    ShuffleFinishRunnable(ShuffleCardLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void run()
    {
        layout.resetCards();
    }
}

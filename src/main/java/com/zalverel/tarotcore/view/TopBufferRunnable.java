/*
 * Sets the owner's top buffer to a stored height when run; SchemaOptionsLayout posts it, so the
 * change runs later on the UI thread.
 */
package com.zalverel.tarotcore.view;

import android.widget.LinearLayout;

class TopBufferRunnable implements Runnable
{
    final SchemaOptionsLayout owner;

    TopBufferRunnable(SchemaOptionsLayout owner, int topBufferHeight)
    {
        this.owner = owner;
        this.topBufferHeight = topBufferHeight;
    }

    @Override
    public void run()
    {
        // owner.topBuffer must exist and hold LinearLayout params, as addTopBuffer gives it.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) owner.topBuffer.getLayoutParams();
        topParams.height = topBufferHeight;
        owner.topBuffer.setLayoutParams(topParams);
    }

    private final int topBufferHeight;
}

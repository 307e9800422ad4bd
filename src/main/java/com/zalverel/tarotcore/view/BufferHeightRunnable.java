/*
 * Copies the owning CardPageView's stored topBufferHeight into its top buffer's layout params;
 * CardPageView posts this runnable so the resize runs on the UI thread.
 */
package com.zalverel.tarotcore.view;

import android.widget.RelativeLayout;

class BufferHeightRunnable implements Runnable
    {
    @Override
    public void run()
        {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.topBuffer.getLayoutParams();
        layoutParams.height = owner.topBufferHeight;
        owner.topBuffer.setLayoutParams(layoutParams);
        }

    final CardPageView owner;
    BufferHeightRunnable(CardPageView aCardPageView)
        {
        owner = aCardPageView;
        }
    }

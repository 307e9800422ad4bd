/*
 * Runs once after the first layout pass, then detaches itself. It stores the bottom bar's measured
 * height on the pager activity and passes the same height to its adapter as the bottom buffer.
 */
package com.zalverel.tarotcore.activity;

import android.view.ViewTreeObserver;

class PagerLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    final CardViewPagerActivity activity;

    PagerLayoutListener(CardViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.bottomBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.bottomBufferHeight = activity.bottomBar.getHeight();
        activity.adapter.setBottomBufferHeight(activity.bottomBar.getHeight());
    }
}

package com.zalverel.tarotcore.view;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * header.getTop() is relative to its parent, so the header must sit directly in the scroll view's
 * content for the scroll target to be right.
 */
class AnimatedExpandScrollRunnable implements Runnable {

    /**
     * Kept only as a reference back to the listener that posted it; run does not use it.
     */
    final ExpandAnimationListener owner;

    private final LinearLayout header;
    private final ScrollView scrollView;

    AnimatedExpandScrollRunnable(ExpandAnimationListener owner, LinearLayout header, ScrollView scrollView) {
        this.owner = owner;
        this.header = header;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Runs after an animated expand; it puts the header at the top of the scroll view.
        scrollView.smoothScrollTo(0, header.getTop());
    }
}

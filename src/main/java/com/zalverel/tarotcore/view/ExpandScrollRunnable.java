/*
 * Smoothly scrolls the scroll view so the header's top edge sits at its top. ExpandToggleListener
 * posts it on the non-animated expand path, after the content has been made visible.
 */
package com.zalverel.tarotcore.view;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scrolls the view to display relative to header
 */
class ExpandScrollRunnable implements Runnable {

    final ExpandToggleListener owner;

    private final LinearLayout header;
    private final ScrollView scrollView;

    ExpandScrollRunnable(ExpandToggleListener owner, LinearLayout header, ScrollView scrollView) {
        this.owner = owner;
        this.header = header;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // getTop is measured from the header's own parent, so the header is reached only when that
        // parent is the scroll view's content.
        scrollView.smoothScrollTo(0, header.getTop());
    }
}

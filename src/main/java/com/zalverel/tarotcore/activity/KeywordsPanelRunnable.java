/*
 * Wraps showPanel(6) in a Runnable so the keywords panel can be opened wherever a Runnable is
 * expected.
 */
package com.zalverel.tarotcore.activity;

/**
 * Shows panel 6 (keywords) when run.
 */
class KeywordsPanelRunnable implements Runnable {
    final OverlayActivity activity;

    KeywordsPanelRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(6);
    }
}

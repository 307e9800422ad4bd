/*
 * Wraps showPanel(5) in a Runnable so the Wikipedia panel can be opened wherever a Runnable is
 * expected.
 */
package com.zalverel.tarotcore.activity;

/**
 * Shows panel 5 (Wikipedia) when run.
 */
class WikipediaPanelRunnable implements Runnable {
    final OverlayActivity activity;

    WikipediaPanelRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(5);
    }
}

/*
 * Wraps showPanel(1) in a Runnable so the text panel can be opened wherever a Runnable fits.
 */
package com.zalverel.tarotcore.activity;

/**
 * Shows panel 1 (text) when run.
 */
class TextPanelRunnable implements Runnable {
    final OverlayActivity activity;

    TextPanelRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(1);
    }
}

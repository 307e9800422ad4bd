/*
 * Wraps showPanel(2) in a Runnable so the Waite panel can be opened wherever a Runnable fits.
 */
package com.zalverel.tarotcore.activity;

/**
 * Shows panel 2 (Waite) when run.
 */
class WaitePanelRunnable implements Runnable {
    final OverlayActivity activity;

    WaitePanelRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(2);
    }
}

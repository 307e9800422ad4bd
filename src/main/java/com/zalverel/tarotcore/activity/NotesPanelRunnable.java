/*
 * Wraps showPanel(3) in a Runnable so the notes panel can be opened wherever a Runnable fits.
 */
package com.zalverel.tarotcore.activity;

/**
 * Shows panel 3 (notes) when run.
 */
class NotesPanelRunnable implements Runnable {
    final OverlayActivity activity;

    NotesPanelRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(3);
    }
}

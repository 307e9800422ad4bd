package com.zalverel.tarotcore.activity;

/**
 * Shows panel 6 when run.
 */
class SixthPageRunnable implements Runnable {
    final OverlayActivity activity;

    SixthPageRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(6);
    }
}

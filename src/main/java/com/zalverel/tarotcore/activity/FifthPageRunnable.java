package com.zalverel.tarotcore.activity;

/**
 * Shows panel 5 when run.
 */
class FifthPageRunnable implements Runnable {
    final OverlayActivity activity;

    FifthPageRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(5);
    }
}

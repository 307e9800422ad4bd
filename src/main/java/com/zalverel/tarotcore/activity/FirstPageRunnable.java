package com.zalverel.tarotcore.activity;

/**
 * Shows panel 1 when run.
 */
class FirstPageRunnable implements Runnable {
    final OverlayActivity activity;

    FirstPageRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(1);
    }
}

package com.zalverel.tarotcore.activity;

/**
 * Shows panel 2 when run.
 */
class SecondPageRunnable implements Runnable {
    final OverlayActivity activity;

    SecondPageRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(2);
    }
}

package com.zalverel.tarotcore.activity;

/**
 * Shows panel 3 when run.
 */
class ThirdPageRunnable implements Runnable {
    final OverlayActivity activity;

    ThirdPageRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(3);
    }
}

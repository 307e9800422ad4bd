package com.zalverel.tarotcore.activity;

/**
 * Shows panel 4 when run.
 */
class FourthPageRunnable
implements Runnable {
    final OverlayActivity activity;

    FourthPageRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(4);
    }
}

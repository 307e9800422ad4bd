package com.zalverel.tarotcore.activity;

/**
 * Shows panel 6 when run.
 */
class SixthPageRunnable implements Runnable {
    final CardViewPagerActivity activity;

    SixthPageRunnable(CardViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(6);
    }
}

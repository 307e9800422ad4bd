package com.zalverel.tarotcore.activity;

/**
 * Shows panel 1 when run.
 */
class FirstPageRunnable implements Runnable {
    final CardViewPagerActivity activity;

    FirstPageRunnable(CardViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(1);
    }
}

package com.zalverel.tarotcore.activity;

/**
 * Shows panel 3 when run.
 */
class ThirdPageRunnable implements Runnable {
    final CardViewPagerActivity activity;

    ThirdPageRunnable(CardViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(3);
    }
}

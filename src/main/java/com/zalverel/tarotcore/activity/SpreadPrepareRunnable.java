package com.zalverel.tarotcore.activity;

/**
 * Posted work that redraws the spread board; its body matches SpreadRefreshRunnable.
 */
class SpreadPrepareRunnable implements Runnable {
    
    final BetaSpreadActivity activity;
    
    SpreadPrepareRunnable(BetaSpreadActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.spreadBoard.refresh();
    }
}

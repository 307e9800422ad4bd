/*
 * Redraws the spread board when run and leaves the spread container's visibility unchanged, unlike
 * SpreadLayoutRunnable.
 */
package com.zalverel.tarotcore.activity;

class SpreadRefreshRunnable implements Runnable {
    
    final BetaSpreadActivity activity;

    SpreadRefreshRunnable(BetaSpreadActivity a) {
        activity = a;
    }
    
    @Override
    public void run() {
        activity.spreadBoard.refresh();
    }
}

/*
 * Hides the spread container and then redraws the spread board, so the board shows alone when this
 * runs.
 */
package com.zalverel.tarotcore.activity;

class SpreadLayoutRunnable implements Runnable {
    
    final BetaSpreadActivity activity;
    
    SpreadLayoutRunnable(BetaSpreadActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.spreadContainer.setVisibility(android.view.View.GONE);
        activity.spreadBoard.refresh();
    }
}

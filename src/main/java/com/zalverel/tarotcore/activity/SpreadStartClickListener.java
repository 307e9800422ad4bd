/*
 * Starts the spread through the activity's startSpread on each click; which view was clicked is
 * ignored.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class SpreadStartClickListener implements View.OnClickListener {
    
    final BetaSpreadActivity activity;
    
    SpreadStartClickListener(BetaSpreadActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startSpread();
    }
}

/*
 * Forwards each click to the spread activity's onSpreadAction; which view was clicked is ignored.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class SpreadActionClickListener implements View.OnClickListener {
    
    final BetaSpreadActivity activity;
    
    SpreadActionClickListener(BetaSpreadActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onSpreadAction();
    }
}

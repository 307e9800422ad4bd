/*
 * Toggles the spread area on each click: a visible spread container is closed through the
 * activity, otherwise the activity's spread menu is shown.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class SpreadToggleClickListener implements View.OnClickListener {
    
    final BetaSpreadActivity activity;
    
    SpreadToggleClickListener(BetaSpreadActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.spreadContainer.getVisibility() == View.VISIBLE) {
            activity.closeSpreadContainer();
        } else {
            activity.spreadMenu.show();
        }
    }
}

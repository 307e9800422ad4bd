/*
 * Opens the overlay activity's info dialog on a long press and returns true, which reports the
 * long press as handled.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class InfoDialogLongClickListener implements View.OnLongClickListener {

    final OverlayActivity activity;

    InfoDialogLongClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showInfoDialog();
        return true;
    }
}

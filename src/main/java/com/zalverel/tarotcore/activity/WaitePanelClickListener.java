/*
 * Sends every click to the overlay activity's showPanel with the Waite number; the clicked view is
 * ignored.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 2 (Waite) on click.
 */
class WaitePanelClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    WaitePanelClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(2);
    }
}

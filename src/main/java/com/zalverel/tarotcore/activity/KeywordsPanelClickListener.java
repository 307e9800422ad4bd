/*
 * Sends every click to the overlay activity's showPanel with the keywords number; the clicked view
 * is ignored.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 6 (keywords) on click.
 */
class KeywordsPanelClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    KeywordsPanelClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(6);
    }
}

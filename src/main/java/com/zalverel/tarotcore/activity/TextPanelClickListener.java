/*
 * Sends every click to the overlay activity's showPanel with the text number; the clicked view is
 * ignored.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 1 (text) on click.
 */
class TextPanelClickListener implements View.OnClickListener {
    final OverlayActivity activity;

    TextPanelClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(1);
    }
}

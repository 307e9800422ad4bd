/*
 * Sends every click to the overlay activity's showPanel with the Wikipedia number; the clicked
 * view is ignored.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 5 (Wikipedia) on click.
 */
class WikipediaPanelClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    WikipediaPanelClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(5);
    }
}

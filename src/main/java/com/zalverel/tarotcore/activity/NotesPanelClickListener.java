/*
 * Sends every click to the overlay activity's showPanel with the notes number; the clicked view is
 * not examined.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 3 (notes) on click.
 */
class NotesPanelClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    NotesPanelClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(3);
    }
}

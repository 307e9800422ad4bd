/*
 * Sends every click on the view it is attached to into the overlay activity's showPanel with the
 * associations number, ignoring which view was clicked.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 4 (associations) on click.
 */
class AssociationsPanelClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    AssociationsPanelClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(4);
    }
}

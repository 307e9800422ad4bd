package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches the browser to mode 68, the association groups set by CardsAssociationsTask.
 */
class CardsAssociationsClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsAssociationsClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    /**
     * The code passed here must stay equal to the viewMode that CardsAssociationsTask sets.
     */
    @Override
    public void onClick(View v) {
        activity.switchMode(68);
    }

}

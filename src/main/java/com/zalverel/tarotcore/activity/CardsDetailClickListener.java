package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches the browser to mode 67, the association detail set by CardsDetailTask.
 */
class CardsDetailClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsDetailClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    /**
     * The code 67 must stay equal to the viewMode that CardsDetailTask sets.
     */
    @Override
    public void onClick(View v) {
        activity.switchMode(67);
    }

}

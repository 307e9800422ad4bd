package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches the browser to mode 65, the grid mode set by CardsGridTask.
 */
class CardsSelect65ClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsSelect65ClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(65);
    }

}

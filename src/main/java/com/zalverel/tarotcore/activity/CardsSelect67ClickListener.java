package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches the browser to mode 67.
 */
class CardsSelect67ClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsSelect67ClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(67);
    }

}

package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches the browser to mode 68.
 */
class CardsSelect68ClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsSelect68ClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(68);
    }

}

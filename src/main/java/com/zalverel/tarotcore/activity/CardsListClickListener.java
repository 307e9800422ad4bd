/*
 * Switches the card browser to mode 66, the list that CardsListTask builds and records as
 * viewMode.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class CardsListClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsListClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(66);
    }

}

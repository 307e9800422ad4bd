/*
 * Switches the card browser to mode 65, the grid that CardsGridTask builds and records as
 * viewMode.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class CardsGridClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsGridClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(65);
    }

}

package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Switches the browser to mode 66, the list mode set by CardsListTask.
 */
class CardsSelect66ClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsSelect66ClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(66);
    }

}

/*
 * A tap on the card list's position area shows the overlay activity's title and bar; until
 * setOverlayActivity supplies one, taps do nothing.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

    final SpreadCardListView owner;

    OverlayClickListener(SpreadCardListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.overlayActivity != null) {
            owner.overlayActivity.showTitleAndBar();
        }
    }
}

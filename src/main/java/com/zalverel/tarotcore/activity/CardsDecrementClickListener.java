/*
 * Shrinks the zoom level by one on each click, never below 1. At 2, the field becomes 1 and
 * setZoomLevel gets 1.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class CardsDecrementClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsDecrementClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.zoomLevel > 1) activity.setZoomLevel(--activity.zoomLevel);
    }

}

/*
 * Raises the zoom level by one on each click. The field is incremented first, so setZoomLevel
 * receives the new value; for example, 3 becomes 4.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

class CardsIncrementClickListener implements View.OnClickListener {

    final BrowseCardsActivity activity;

    CardsIncrementClickListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Stops at AppManager.maxZoomLevel, the largest card size.
        if (activity.zoomLevel < AppManager.maxZoomLevel) activity.setZoomLevel(++activity.zoomLevel);
    }

}

/*
 * Measures the content area once after layout and hands the browser its available size: the width
 * in landscape, the height in portrait.
 */
package com.zalverel.tarotcore.activity;

import android.view.ViewTreeObserver;

import com.zalverel.tarotcore.AppManager;

class CardsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BrowseCardsActivity activity;

    CardsLayoutListener(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layout passes from calling setAvailableSize again.
        activity.contentArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (AppManager.appSettings.isLandscape) {
            activity.setAvailableSize(activity.contentArea.getWidth());
        } else {
            activity.setAvailableSize(activity.contentArea.getHeight());
        }
    }

}

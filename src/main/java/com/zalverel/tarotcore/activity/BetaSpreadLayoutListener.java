/*
 * Runs once after the first global layout pass. It passes the measured bottom bar width in
 * landscape, or its height otherwise, to the spread activity's layoutForSize.
 */
package com.zalverel.tarotcore.activity;

import android.view.ViewTreeObserver;

import com.zalverel.tarotcore.AppManager;

class BetaSpreadLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    final BetaSpreadActivity activity;

    BetaSpreadLayoutListener(BetaSpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Detached before sizing so that later layout passes do not run this listener again.
        activity.bottomBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (AppManager.appSettings.isLandscape) activity.layoutForSize(activity.bottomBar.getWidth());
        else activity.layoutForSize(activity.bottomBar.getHeight());
    }
}

/*
 * Browse action for the text-based home screen. It asks AppManager to open card browsing for the
 * activity it holds, and logs any exception against this listener instead of propagating it.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.util.Utils;

class SimpleBrowseClickListener implements View.OnClickListener {

    final SimpleHomeView home;
    private final Activity activity;

    SimpleBrowseClickListener(SimpleHomeView home, Activity activity) {

        this.home = home;
        this.activity = activity;
    }

    public void onClick(View v) {

        try {
            AppManager.openBrowseCards(activity);
        }
        catch (Exception ex) {

            Utils.logError(this, "onCreate", ex);
        }
    }
}

/*
 * Click handler for the graphic home screen's browse button. It asks AppManager to open card
 * browsing for the activity it holds, and logs any exception instead of letting it escape into
 * touch handling.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.util.Utils;

class BrowseCardClickListener implements View.OnClickListener {

    final HomeView home;
    private final Activity activity;

    BrowseCardClickListener(HomeView home, Activity activity) {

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

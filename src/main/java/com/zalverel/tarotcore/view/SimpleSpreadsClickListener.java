/*
 * Spreads action for the text-based home screen. It hands the activity it holds to AppManager to
 * open the spread list, without catching exceptions.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.AppManager;

class SimpleSpreadsClickListener implements View.OnClickListener {

    final SimpleHomeView home;
    private final Activity activity;

    SimpleSpreadsClickListener(SimpleHomeView home, Activity activity) {

        this.home = home;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppManager.openSpreadList(activity);
    }
}

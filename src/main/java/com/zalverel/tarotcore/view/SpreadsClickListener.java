/*
 * Spreads action for the graphic home screen. It passes the activity it holds to AppManager to
 * open the spread list, catching nothing.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.AppManager;

class SpreadsClickListener implements View.OnClickListener {

    final HomeView home;
    private final Activity activity;

    SpreadsClickListener(HomeView home, Activity activity) {

        this.home = home;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppManager.openSpreadList(activity);
    }
}

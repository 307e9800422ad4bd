/*
 * Draw-card action for the text-based home screen. It passes the activity it holds to AppManager's
 * single card selection and catches nothing.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.AppManager;

class SimpleDrawCardClickListener implements View.OnClickListener {

    final SimpleHomeView home;
    private final Activity activity;

    SimpleDrawCardClickListener(SimpleHomeView home, Activity activity) {

        this.home = home;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppManager.selectSingleCard(activity);
    }
}

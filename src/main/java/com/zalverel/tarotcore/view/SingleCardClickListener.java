/*
 * Single card action for the graphic home screen. It hands the activity it holds to AppManager's
 * single card selection and lets any exception propagate.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.AppManager;

class SingleCardClickListener implements View.OnClickListener {

    final HomeView home;
    private final Activity activity;

    SingleCardClickListener(HomeView home, Activity activity) {

        this.home = home;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppManager.selectSingleCard(activity);
    }
}

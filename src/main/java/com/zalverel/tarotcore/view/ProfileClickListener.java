/*
 * Click handler for the graphic home screen's profile button. It starts ProfileActivity with an
 * explicit intent from the activity it holds. Any exception, such as a failed start, is logged
 * against the home view rather than thrown into touch handling.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalverel.tarotcore.activity.ProfileActivity;
import com.zalverel.tarotdb.util.Utils;

class ProfileClickListener implements View.OnClickListener {

    final HomeView home;
    private final Activity activity;

    ProfileClickListener(HomeView home, Activity activity) {

        this.home = home;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            Intent intent = new Intent(activity, ProfileActivity.class);
            activity.startActivity(intent);
        }
        catch (Exception ex) {

            Utils.logError(home, "onCreate", ex);
        }
    }
}

/*
 * Profile action for the text-based home screen. It starts ProfileActivity through an explicit
 * intent from the activity it holds. Any exception is logged against the home view, so a failed
 * launch does not propagate out of the touch handler.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalverel.tarotcore.activity.ProfileActivity;
import com.zalverel.tarotdb.util.Utils;

class SimpleProfileClickListener implements View.OnClickListener {

    final SimpleHomeView home;
    private final Activity activity;

    SimpleProfileClickListener(SimpleHomeView home, Activity activity) {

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

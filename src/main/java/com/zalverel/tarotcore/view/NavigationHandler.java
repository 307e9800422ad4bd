/*
 * Declares lifecycle hooks taking a context, an event sender keyed by a string id, and an activity
 * launcher given a class, title and id.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.content.Context;

public interface NavigationHandler {

    public void initialize(Context context);


    public void shutdown(Context context);


    public void sendEvent(Context context, String eventId);


    public void launchActivity(Activity context, Class intentClass, String title, String id);
}

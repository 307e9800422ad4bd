/*
 * Defers a call to AppManager.openSpreadList; openSpreadList hands it to confirmLeaveSpread so the
 * same open can be retried.
 */
package com.zalverel.tarotcore;

import android.app.Activity;

class SpreadListRunnable implements Runnable
{
    private final Activity activity;

    SpreadListRunnable(Activity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        AppManager.openSpreadList(activity);
    }
}

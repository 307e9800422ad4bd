/*
 * Defers a call to AppManager.selectSingleCard; selectSingleCard hands it to confirmLeaveSpread so
 * the draw can be retried.
 */
package com.zalverel.tarotcore;

import android.app.Activity;

class SelectSingleCardRunnable implements Runnable
{
    private final Activity activity;

    SelectSingleCardRunnable(Activity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        AppManager.selectSingleCard(activity);
    }
}

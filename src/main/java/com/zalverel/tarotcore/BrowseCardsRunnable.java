/*
 * Defers a call to AppManager.openBrowseCards; openBrowseCards hands it to confirmLeaveSpread so
 * the same open can be retried.
 */
package com.zalverel.tarotcore;

import android.app.Activity;

class BrowseCardsRunnable implements Runnable
{
    private final Activity activity;

    BrowseCardsRunnable(Activity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        AppManager.openBrowseCards(activity);
    }
}

/*
 * Handles the later choice of the rate prompt. It first resets the rate reminder through
 * AppManager, then finishes the activity to close the prompt.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import com.zalverel.tarotcore.AppManager;

class RateLaterClickListener implements View.OnClickListener
{
	final RateActivity activity;


	/**
	 * 
	 * @param activity the activity for thid listener.
	 */
	RateLaterClickListener(RateActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		AppManager.resetRateReminder(activity);
		activity.finish();
	}
}

package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Closes the rate prompt without changing any reminder.
 */
class RateCloseClickListener implements View.OnClickListener
{
	final RateActivity activity;


	/**
	 * 
	 * @param activity the activity for thid listener.
	 */
	RateCloseClickListener(RateActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}

/*
 * Click handler that forwards every click on its view to startSpread of the spread description
 * activity it was built with.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class SpreadDescriptionStartClickListener implements View.OnClickListener
{
	final SpreadDescriptionActivity activity;


	/**
	 * 
	 * @param activity
	 *            the activity for this listener
	 */
	SpreadDescriptionStartClickListener(SpreadDescriptionActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		activity.startSpread();
	}
}

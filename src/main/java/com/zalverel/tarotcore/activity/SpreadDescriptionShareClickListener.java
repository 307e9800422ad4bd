/*
 * Click handler that forwards every click on its view to shareSpread of the spread description
 * activity it was built with.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class SpreadDescriptionShareClickListener implements View.OnClickListener
{
	final SpreadDescriptionActivity activity;


	/**
	 * 
	 * @param activity
	 *            the activity for this listener
	 */
	SpreadDescriptionShareClickListener(SpreadDescriptionActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		activity.shareSpread();
	}
}

/*
 * Opens the details of a tapped spread row, taking the spread from the SpreadViewHolder in the
 * row's tag. The cast fails if a row carries no such holder.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import android.widget.AdapterView;

class SpreadListItemClickListener implements AdapterView.OnItemClickListener
{
	final SpreadListActivity activity;


	/**
	 * 
	 * @param activity
	 *            the activity this listener is for
	 */
	SpreadListItemClickListener(SpreadListActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		SpreadViewHolder holder = (SpreadViewHolder) view.getTag();
		activity.viewDetails(holder.spread);
	}
}

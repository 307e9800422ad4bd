/*
 * Opens the details of a tapped saved reading. The JournalEntry comes from the holder that
 * SavedSpreadAdapter stored in the row's tag, not from a lookup by position or id.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import android.widget.AdapterView;

class SavedSpreadItemClickListener implements AdapterView.OnItemClickListener
{
	final SavedSpreadListActivity activity;

	/**
	 * 
	 * @param activity the activity this listener is for
	 */
	SavedSpreadItemClickListener(SavedSpreadListActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		SavedSpreadViewHolder holder = (SavedSpreadViewHolder) view.getTag();

		activity.viewDetails(holder.spread);
	}
}

/*
 * Dialog button handler that only cancels the dialog it belongs to, leaving the saved reading and
 * the list unchanged.
 */
package com.zalverel.tarotcore.activity;

import android.content.DialogInterface;

class SavedSpreadCancelListener implements DialogInterface.OnClickListener
{
	final SavedSpreadListActivity activity;


	SavedSpreadCancelListener(SavedSpreadListActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}

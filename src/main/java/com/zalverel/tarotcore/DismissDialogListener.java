/*
 * Click listener that only cancels the confirm dialog it was given, leaving the activity and the
 * current spread untouched.
 */
package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.dialog.ConfirmDialog;

/**
 * Listens for Dismiss dialog button actions
 */
class DismissDialogListener implements View.OnClickListener 
{
	private final ConfirmDialog dialog;

	DismissDialogListener(ConfirmDialog aDialog)
	{
		dialog = aDialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}
}

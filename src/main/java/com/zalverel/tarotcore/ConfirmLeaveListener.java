package com.zalverel.tarotcore;

import android.app.Activity;
import android.view.View;

import com.zalverel.tarotcore.dialog.ConfirmDialog;

/**
 * Listens for Confirm leaving spread button actions
 */
class ConfirmLeaveListener implements View.OnClickListener 
{
	private final ConfirmDialog dialog;
	private final Activity activity;
	private final Runnable onConfirm;

	ConfirmLeaveListener(ConfirmDialog aDialog, final Activity anActivity, final Runnable aRunnable)
	{
		dialog = aDialog;
		activity = anActivity;
		onConfirm = aRunnable;
	}

	@Override
	public void onClick(View v)
	{
		// Closes the dialog and finishes the activity before clearing the share helper's current spread
		// and running the callback, so the callback runs after the spread has been cleared.
		dialog.cancel();
		activity.finish();
		AppManager.shareHelper.setSpread(null);

		if(onConfirm!=null)
		{
			onConfirm.run();
		}
	}
}

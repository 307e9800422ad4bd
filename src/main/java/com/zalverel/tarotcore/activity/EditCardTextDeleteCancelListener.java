/*
 * Dialog button handler that only cancels the dialog, leaving the stored text unchanged and the
 * editor open.
 */
package com.zalverel.tarotcore.activity;

import android.content.DialogInterface;

class EditCardTextDeleteCancelListener implements DialogInterface.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextDeleteCancelListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}

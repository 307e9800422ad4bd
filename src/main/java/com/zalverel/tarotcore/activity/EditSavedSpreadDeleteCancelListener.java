/*
 * Dialog button handler that only cancels the dialog, keeping the saved spread and the editor
 * open.
 */
package com.zalverel.tarotcore.activity;

import android.content.DialogInterface;

class EditSavedSpreadDeleteCancelListener implements DialogInterface.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadDeleteCancelListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}

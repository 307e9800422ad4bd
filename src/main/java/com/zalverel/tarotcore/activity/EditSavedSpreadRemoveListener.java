/*
 * Click handler that defers to the editor's showRemoveDialog instead of deleting the saved spread
 * at once.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class EditSavedSpreadRemoveListener implements View.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadRemoveListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.showRemoveDialog();
	}
}

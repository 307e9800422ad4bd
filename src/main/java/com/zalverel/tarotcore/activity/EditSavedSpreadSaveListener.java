/*
 * Save button click handler that delegates to EditSavedSpreadActivity.saveSpread.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class EditSavedSpreadSaveListener implements View.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadSaveListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.saveSpread();
	}

}

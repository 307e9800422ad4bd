/*
 * Cancel handler for the saved-spread editor. It returns RESULT_CANCELED and finishes, so the
 * caller's onActivityResult makes no change.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.view.View;

class EditSavedSpreadCancelListener implements View.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadCancelListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();				
	}

}

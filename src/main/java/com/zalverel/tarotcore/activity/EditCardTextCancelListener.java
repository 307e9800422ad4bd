/*
 * Cancel handler for the card text editor. It returns RESULT_CANCELED and finishes, so the
 * caller's onActivityResult changes nothing.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.view.View;

class EditCardTextCancelListener implements View.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextCancelListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
	}

}

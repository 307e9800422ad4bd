/*
 * Save button click handler that delegates to EditCardTextActivity.saveText.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class EditCardTextSaveListener implements View.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextSaveListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.saveText();
	}

}

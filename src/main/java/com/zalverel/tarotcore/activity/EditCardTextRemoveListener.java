/*
 * Click handler that defers to showRemoveDialog instead of deleting the text at once.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;

class EditCardTextRemoveListener implements View.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextRemoveListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
     	activity.showRemoveDialog();
	}

}

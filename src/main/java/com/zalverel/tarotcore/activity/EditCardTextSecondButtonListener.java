package com.zalverel.tarotcore.activity;

import android.view.View;

class EditCardTextSecondButtonListener implements View.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextSecondButtonListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
     	activity.showRemoveDialog();
	}

}

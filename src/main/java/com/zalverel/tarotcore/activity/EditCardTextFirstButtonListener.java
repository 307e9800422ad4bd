package com.zalverel.tarotcore.activity;

import android.view.View;

class EditCardTextFirstButtonListener implements View.OnClickListener {

    final EditCardTextActivity activity;

    EditCardTextFirstButtonListener(EditCardTextActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.saveText();
	}

}

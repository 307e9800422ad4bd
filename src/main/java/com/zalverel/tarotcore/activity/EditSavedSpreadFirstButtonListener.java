package com.zalverel.tarotcore.activity;

import android.view.View;

class EditSavedSpreadFirstButtonListener implements View.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadFirstButtonListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.saveSpread();
	}

}

package com.zalverel.tarotcore.activity;

import android.view.View;

class EditSavedSpreadSecondButtonListener implements View.OnClickListener {
	final EditSavedSpreadActivity activity;
	EditSavedSpreadSecondButtonListener(EditSavedSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.showRemoveDialog();
	}
}

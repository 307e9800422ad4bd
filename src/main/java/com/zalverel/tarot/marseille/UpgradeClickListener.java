package com.zalverel.tarot.marseille;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Link handler that shows the message stored under the "text_upgrade" key in the owner view's
 * context.
 */
class UpgradeClickListener implements View.OnClickListener {

	final CardInterpretationView owner;
	
	UpgradeClickListener (CardInterpretationView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppManager.showMessage(owner.getContext(), "text_upgrade");
	}

}

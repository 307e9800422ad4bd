package com.zalverel.tarot.marseille;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Link handler that opens the upgrade page at the "text_upgrade" anchor, from the owner view's
 * context.
 */
class UpgradeClickListener implements View.OnClickListener {

	final CardInterpretationView owner;
	
	UpgradeClickListener (CardInterpretationView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppManager.openUpgradePage(owner.getContext(), "text_upgrade");
	}

}

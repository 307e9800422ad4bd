package com.zalverel.tarot.marseille;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Opens the upgrade page for the UpgradeAdView it was built with. It holds that view for its
 * whole lifetime.
 */
class UpgradeAdClickListener implements View.OnClickListener {

	final UpgradeAdView upgradeAdView;

	UpgradeAdClickListener(final UpgradeAdView ad) {
		upgradeAdView = ad;
	}

	@Override
	public void onClick(final View v) {
		// The view's own context and anchor are passed along, so the page opens against the ad
		// that was clicked.
		AppManager.openUpgradePage( upgradeAdView.getContext(), upgradeAdView
				.getAnchor() );
	}

}

package com.zalverel.tarot.marseille;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Opens the store page of the full edition from the artist page's footer button and second
 * product picture.
 *
 */
class ArtistFooterClickListener implements View.OnClickListener {

	/**
	 * The artist view that owns this listener.
	 */
	final ArtistView artistView;

	/**
	 * Constructor.
	 * 
	 * @param artistView Saved artist pane reference.
	 */
	ArtistFooterClickListener(final ArtistView artistView) {
		this.artistView = artistView;
	}

	@Override
	public void onClick(final View view) {
		// No anchor: the store page opens at its top.
		AppManager.openUpgradePage(artistView.getContext(), null);
	}
}

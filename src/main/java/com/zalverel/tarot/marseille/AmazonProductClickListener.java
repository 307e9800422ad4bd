package com.zalverel.tarot.marseille;

import android.view.View;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.OpenProductPageRequest;
import com.zalverel.tarotdb.util.Utils;

/**
 * Opens the artist's product page in the Amazon store.
 *
 */
class AmazonProductClickListener implements View.OnClickListener {

	/**
	 * The artist view that owns this listener.
	 */
	final ArtistView artistView;

	/**
	 * Constructor.
	 * 
	 * @param artistView Saved reference to the artistView.
	 */
	AmazonProductClickListener(final ArtistView artistView) {
		this.artistView = artistView;
	}

	/**
	 * Any failure from the associates service is logged and swallowed, so the click just does
	 * nothing.
	 */
	@Override
	public void onClick(final View view) {
		try {

			final OpenProductPageRequest request = 
			        new OpenProductPageRequest("B00DNVYJDC");
			AssociatesAPI.getLinkService().openRetailPage(request);

		} catch (final Exception e) {
			// The tag "formatFields" does not name this method, so log searches must use that
			// string.
			Utils.logError(this, "formatFields", e);
		}
	}
	
}

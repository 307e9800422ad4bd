package com.zalverel.tarot.marseille;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the artist's website from the artist's picture.
 *
 */
class ArtistImageClickListener implements View.OnClickListener {

	/**
	 * Constructor.
	 * 
	 * @param artistView Saved artist pane reference.
	 */
	ArtistImageClickListener(final ArtistView artistView) {
	}

	@Override
	public void onClick(final View view) {
		final Context context = view.getContext();
		final String url = context.getResources().getString(StringResources.artist_url);
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url)));
	}
}

package com.zalverel.tarot.marseille;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the artist's website.
 *
 */
class ArtistUrlClickListener implements View.OnClickListener {
	
	/**
	 * The artist view that owns this listener.
	 */
	final ArtistView artistView;
	
	/**
	 * Constructor.
	 * 
	 * @param artistView Saved artist pane reference.
	 */
	ArtistUrlClickListener(final ArtistView artistView) {
		this.artistView = artistView;
	}

	
	@Override
	public void onClick(final View view) {
		// The view's context opens the page, not the stored artistView.
		final Context context = view.getContext();
		
		String url = context.getResources().getString(StringResources.artist_url);
		
		// Open the artist's website
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url));
		context.startActivity(intent);
	}
}

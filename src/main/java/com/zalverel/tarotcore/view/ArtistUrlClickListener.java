package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalverel.tarotcore.StringIds;

/**
 * Click listener that opens the artist url in a browser.
 */
class ArtistUrlClickListener implements View.OnClickListener {

	final ArtistView artistView;
	
	ArtistUrlClickListener(ArtistView artistView) {
		this.artistView = artistView;
	}

	@Override
	public void onClick(View v) {

		Context context = v.getContext();
		String url = context.getResources().getString(StringIds.artist_url);
		// The scheme is added here, so the string resource must hold the url without a scheme.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+url)));
	}
}

/*
 * Opens the artist's web address when the link is tapped, reading it from a string resource and
 * building a view intent from it.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalverel.tarotcore.StringIds;

class ArtistLinkClickListener implements View.OnClickListener
{
	final LearningView learningView;

	ArtistLinkClickListener(LearningView learningView)
	{
		this.learningView = learningView;
	}

	@Override
	public void onClick(View view)
	{
		Context context = view.getContext();
		String url = context.getResources().getString(StringIds.artist_url);
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url)));
	}
}

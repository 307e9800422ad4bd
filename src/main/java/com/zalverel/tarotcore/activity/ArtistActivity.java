package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.BackgroundView;
import com.zalverel.tarotcore.view.HomeContent;

/**
 * About the artist: the page is the edition's title view from the screen factory.
 */
public class ArtistActivity extends SpreadActivity {

	HomeContent pageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_artist);

		BackgroundView background = (BackgroundView) findViewById(ViewIds.background);
		AppManager.appSettings.setBackgroundAlpha(background);

		FrameLayout container = (FrameLayout) findViewById(ViewIds.layout);
		pageView = AppManager.appSettings.provider.createTitleView(this, 0);
		container.addView((View) pageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageView.animateIn(this);
	}
}

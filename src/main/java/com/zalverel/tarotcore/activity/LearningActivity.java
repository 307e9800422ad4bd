/*
 * Hosts one learning page at a time in a FrameLayout; the settings provider builds the page for a
 * position. onCreate shows the page named by the "position" extra, or page 0 when there are no
 * extras. showPage swaps the container's contents, and onResume plays the current page's entrance
 * animation.
 */
package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.BackgroundView;
import com.zalverel.tarotcore.view.HomeContent;

public class LearningActivity extends SpreadActivity {

	// View Resources
	HomeContent pageView;
	FrameLayout container;
	int position = 0;

	// ---------------------------------------------------------------------------------
	//
	// Android View Lifecycle Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		if (AppManager.fullScreen)
			showActionBar = false;
		
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_learning);

		final BackgroundView background = (BackgroundView) findViewById(ViewIds.background);

		AppManager.appSettings.setBackgroundAlpha(background);

		container = (FrameLayout) findViewById(ViewIds.layout);

		// Check for bundled position
		final Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// getInt returns 0 when the key is missing, the same page used without extras.
			showPage(extras.getInt("position"));
		}
		else {
			showPage(0);
		}
	}

	public void showPage(int position) {
		this.position = position;
		// The old page is removed first so only the new one stays attached.
		container.removeAllViews();
		pageView = AppManager.appSettings.provider.createLearningView(this, this.position);
		container.addView((View) pageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// pageView is set during onCreate, which always runs before the first onResume.
		pageView.animateIn(this);
	}
}

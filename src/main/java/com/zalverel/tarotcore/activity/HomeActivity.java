/*
 * Start screen. It shows the theme's title image and a content view made by the settings provider,
 * and sends the app version, API level and store to analytics in onCreate. onStart plays the
 * content's entrance animation and starts EasyTracker activity tracking, which onStop ends.
 * onResume refreshes the title image and labels when the current theme is not the object held in
 * theme. It also calls runEncyclopedia on every resume and checks the rate reminder on every
 * resume except the first.
 */
package com.zalverel.tarotcore.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class HomeActivity extends SpreadActivity {

	// Views
	ImageView titleImage;
	HomeContent homeView;

	// Tracks first resume for rate reminder
	boolean firstResume = true;

	// ---------------------------------------------------------------------------------
	//
	// Android View Lifecycle Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// An inflation failure is logged and creation carries on; titleImage is null-checked
			// before use.
			setContentView(LayoutIds.activity_home);
		}
		catch (final Exception e) {
			Utils.log(this, "onCreate", e);
		}

		// Setup views
		titleImage = (ImageView) findViewById(ViewIds.home_title);
		if (titleImage != null) {
			// The image resource is looked up from the theme's homeTitle.
			int drawableId = ImageManager.getDrawableId(getResources(), AppManager.appSettings.theme.homeTitle);
			titleImage.setImageResource(drawableId);
		}

		final ViewGroup layout = (ViewGroup) findViewById(ViewIds.home_layout);
		homeView = AppManager.appSettings.provider.createHeaderView(this);
		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The provider returns a HomeContent, cast to View here and added to fill the whole
		// layout.
		layout.addView((View) homeView, lp);

		// Google Analytics setup
		try {
			// getPackageInfo throws when the package is not found, and the catch then skips all
			// three events. The version code is sent as a label string.
			final PackageInfo info = getPackageManager().getPackageInfo(TarotDatabase.packageName, PackageManager.GET_META_DATA);
			EasyTracker.getInstance().setContext(this);
			final Tracker tracker = EasyTracker.getTracker();
			tracker.sendEvent("Init-Version", info.versionName, "" + info.versionCode, Long.valueOf(0));
			tracker.sendEvent("Init-API", "" + Build.VERSION.SDK_INT, Build.MODEL, Long.valueOf(0));
			tracker.sendEvent("Init-Market-Version", AppManager.storeName(), AppManager.versionSuffix, Long.valueOf(0));
		}
		catch (final Exception e) {
			Utils.log(this, "init: PackageInfo", e);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		homeView.animateIn(this);
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		outState.putBoolean("saved", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {

		// If the theme has changed since this activity last showed it
		if (AppManager.appSettings != null && AppManager.appSettings.theme != null && theme != AppManager.appSettings.theme) {

			// This block runs only when the theme differs by reference from theme; an equal but
			// different object still triggers a refresh.
			if (titleImage != null) {
				final int drawableId = ImageManager.getDrawableId(getResources(), AppManager.appSettings.theme.homeTitle);
				titleImage.setImageResource(drawableId);
			}

			homeView.showLabels(this);
		}

		super.onResume();
		AppManager.runEncyclopedia(this);

		// See if rate reminder is due
		if (firstResume) {
			// The first resume follows onCreate, so the reminder is skipped at launch and checked
			// when the user comes back from another screen.
			firstResume = false;
		}
		else {
			AppManager.checkRateReminder(this);
		}
	}
}

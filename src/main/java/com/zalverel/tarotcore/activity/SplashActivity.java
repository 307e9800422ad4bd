package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.IntegerResources;
import com.zalverel.tarotcore.LayoutIds;

/**
 * Launcher screen: shown while SplashInitThread updates the database and installs the cards,
 * then hands over to the edition's draw card handler.
 */
public class SplashActivity extends Activity {

	/** Cleared when the splash leaves the screen, which ends the wait. */
	boolean running = true;
	/** Minimum time on screen in ms. */
	int splashDuration;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.splash);
		splashDuration = getResources().getInteger(IntegerResources.splash_time);
		// splashDuration is read before the thread starts, so the thread never sees it unset.
		new SplashInitThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}

	/**
	 * Closes the install dialog, loads the cards off the UI thread and opens the next screen.
	 */
	void openNextScreen() {
		// progressDialog stays null unless a dialog was set, so the dismiss is guarded.
		if (progressDialog != null) progressDialog.dismiss();
		// Card loading starts before the next screen opens and then runs alongside it.
		new CardPreloadThread(this).start();
		AppManager.runDrawCard(this);
	}
}

/*
 * Handles a back press by sending the user to the home screen when the shared helper holds no
 * spread, and to the spread screen when it does, closing the current activity. If the user is
 * already on the spread screen, its spreads are refreshed in place instead.
 */
package com.zalverel.tarot.marseille;

import android.app.Activity;
import android.content.Intent;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.activity.BetaSpreadActivity;
import com.zalverel.tarotcore.activity.HomeActivity;
import com.zalverel.tarotcore.view.BackHandler;

class ActivityRedirector implements BackHandler {

	/**
	 * Saved reference to the application.
	 */
	final GalaxyMarseille app;

	/**
	 * Constructor
	 * 
	 * @param app Saved reference to attached app object
	 */
	ActivityRedirector(final GalaxyMarseille app) {
		this.app = app;
	}
	
	@Override 
	public boolean handleBack(final Activity activity){
		
		// The class checks are exact, so a subclass of either activity counts as a different
		// screen and is restarted.
		if (AppManager.shareHelper.getSpread() == null){
			if (activity.getClass() != HomeActivity.class){
				final Intent intent = new Intent(activity, HomeActivity.class);
				// CLEAR_TOP finishes any activities above an existing instance of the target in
				// its task, so the back stack does not grow.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			if (activity.getClass() != BetaSpreadActivity.class){
				final Intent intent = new Intent(activity, BetaSpreadActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.finish();
				
			} else {
				((BetaSpreadActivity)activity).refreshSpreads(true);
			}
			
		}
		
		// Every branch ends here, so the press is always reported as handled.
		return true;
	}


}

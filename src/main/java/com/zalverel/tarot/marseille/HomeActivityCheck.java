package com.zalverel.tarot.marseille;

import android.app.Activity;

import com.zalverel.tarotcore.activity.HomeActivity;
import com.zalverel.tarotcore.view.BackHandler;

/**
 * Reports a back press as handled only while the home activity is showing.
 */
class HomeActivityCheck implements BackHandler {

	/**
	 * Saved reference to the application.
	 */
	final GalaxyMarseille app;

	/**
	 * Constructor
	 * 
	 * @param app Saved reference to attached app object
	 */
	HomeActivityCheck(final GalaxyMarseille app) {
		this.app = app;
	}
	
	@Override 
	public boolean handleBack(final Activity activity){
		// Exact class match, so subclasses of HomeActivity do not count.
		return (activity.getClass() == HomeActivity.class);
	}


}

package com.zalverel.tarotcore.activity;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

/**
 * Updates the database, installs cards on first run, and holds the splash until its duration
 * passes.
 */
class SplashInitThread extends Thread {

	final SplashActivity activity;

	/**
	 * 
	 * @param activity The activity that invoked this thread
	 */
	SplashInitThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			AppManager.updateDatabase(activity.getApplicationContext());

			if (!TarotDatabase.hasCards()) {
				// The install dialog is shown on the UI thread while cards install on this thread.
				activity.runOnUiThread(new ProgressDialogRunnable(this));
				AppManager.installCards(activity);
			}
			// keep the splash screen up until the splash duration has passed
			int count = 0;
			while (activity.running && count < activity.splashDuration) {
				sleep(100);
				// Time counts only while the activity runs, so the wait stops once running is
				// cleared.
				if (activity.running) count += 100;
			}
		} catch (InterruptedException e) {
			// an interruption just ends the wait
		} catch (Exception e) {
			Utils.log(this, "onCreate", e);
		} finally {
			// Runs on every path, including errors and interruption.
			activity.running = false;
			activity.openNextScreen();
		}
	}
}

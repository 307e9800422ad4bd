package com.zalverel.tarotcore.activity;

import com.zalverel.tarotdb.util.ErrorLogger;

class BetaSpreadPreloadThread extends Thread {
	final BetaSpreadActivity activity;
	BetaSpreadPreloadThread(BetaSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.activity.spreadHandler.preload(this.activity);
		} catch (Exception e) {
			ErrorLogger.logError(this, "spreadPreload",e);
		}
	}
}

/*
 * Runs TarotDatabase.loadCards with the given activity on its own thread, and catches and logs any
 * exception so a failed load does not propagate out of run.
 */
package com.zalverel.tarotcore.activity;

import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

class BetaSpreadPreloadThread extends Thread {
	final BetaSpreadActivity activity;
	BetaSpreadPreloadThread(BetaSpreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			TarotDatabase.loadCards(this.activity);
		} catch (Exception e) {
			Utils.logError(this, "spreadPreload",e);
		}
	}
}

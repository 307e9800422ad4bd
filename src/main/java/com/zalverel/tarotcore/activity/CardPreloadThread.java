/*
 * Runs TarotDatabase.loadCards on its own thread with the splash activity's application context.
 * Any exception is logged and swallowed, so a failed preload just ends the thread.
 */
package com.zalverel.tarotcore.activity;

import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

class CardPreloadThread extends Thread
{
	final SplashActivity activity;


	CardPreloadThread(SplashActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void run()
	{
		try {

			TarotDatabase.loadCards(activity.getApplicationContext());

		} catch (Exception e) {
			Utils.log(this, "startCardPreload", e);
		}
	}
}

/*
 * Callbacks from spread views to their host, including runOnUiThread, which the loader and flip
 * threads use to reach the UI thread.
 */
package com.zalverel.tarotcore.view;

import com.zalverel.tarotdb.data.SpreadCard;

public interface SpreadListener {

	void onCardsReady();
	
	void runOnUiThread(Runnable runnable);
	
	void onCardLoaded(CardFlipperView cfv);
	
	void onSpreadCardTapped(SpreadCard sc);
	
	void onCardUpdated(SpreadCard sc);
	
	void onCardFlipped(SpreadCard sc);
	
	void onLayoutRequested();
	
	void onAnimationStarted();
}

/*
 * Info-dialog action that starts the Wikipedia screen for the current card and leaves the overlay
 * unchanged.
 */
package com.zalverel.tarotcore.activity;

class CardInformationWikipediaRunnable implements Runnable {

	final CardInformationActivity activity;
	CardInformationWikipediaRunnable(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openWikipedia();
	}

}

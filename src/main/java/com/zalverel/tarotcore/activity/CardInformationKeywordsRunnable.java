/*
 * Info-dialog action that opens the keywords panel; showOverlay then rebuilds that panel from
 * cardState 5.
 */
package com.zalverel.tarotcore.activity;

class CardInformationKeywordsRunnable implements Runnable {

	final CardInformationActivity activity;
	CardInformationKeywordsRunnable(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showKeywordsTab();
		activity.showOverlay();
	}

}

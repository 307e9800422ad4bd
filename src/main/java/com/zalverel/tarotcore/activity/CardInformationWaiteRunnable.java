/*
 * Info-dialog action that opens the Waite text panel and then shows the overlay again from
 * cardState 2.
 */
package com.zalverel.tarotcore.activity;

class CardInformationWaiteRunnable implements Runnable {

	final CardInformationActivity activity;
	CardInformationWaiteRunnable(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showWaiteTab();
		activity.showOverlay();
	}

}

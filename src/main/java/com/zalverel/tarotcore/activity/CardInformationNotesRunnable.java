/*
 * Info-dialog action that opens the notes panel only, with no separate showOverlay call
 * afterwards.
 */
package com.zalverel.tarotcore.activity;

class CardInformationNotesRunnable implements Runnable {

	final CardInformationActivity activity;
	CardInformationNotesRunnable(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showNotesTab();
	}

}

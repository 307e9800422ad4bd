/*
 * Info-dialog action that opens the interpretation text panel; showOverlay then rebuilds the same
 * tab from cardState 1.
 */
package com.zalverel.tarotcore.activity;

class CardInformationInterpretationRunnable implements Runnable {

	final CardInformationActivity activity;
	CardInformationInterpretationRunnable(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showTextTab();
		activity.showOverlay();
	}

}

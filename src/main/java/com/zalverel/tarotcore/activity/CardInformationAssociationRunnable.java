/*
 * Info-dialog action that starts the associations panel and then shows the overlay, which reopens
 * the panel for the current cardState.
 */
package com.zalverel.tarotcore.activity;

class CardInformationAssociationRunnable implements Runnable {

	final CardInformationActivity activity;
	CardInformationAssociationRunnable(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showAssociations();
		activity.showOverlay();
	}

}

/*
 * One-shot global layout listener. After the first layout it unregisters itself and passes the
 * measured bottom bar height to the activity as its bottom buffer.
 */
package com.zalverel.tarotcore.activity;

import android.view.ViewTreeObserver;

class CardInformationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CardInformationActivity activity;
	CardInformationLayoutListener(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.bottomBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.setBottomBufferHeight(activity.bottomBar.getHeight());
	}

}

package com.zalverel.tarotcore.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the shuffle layout to the activity's tap and fling detector.
 */
class ShuffleTouchListener implements View.OnTouchListener {
	final ThinkActivity activity;
	ShuffleTouchListener(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's result is returned, so the touch is consumed only when it recognised a
		// gesture.
		return activity.gestureDetector.onTouchEvent(event);
	}
}

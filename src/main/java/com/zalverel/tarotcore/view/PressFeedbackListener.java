package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Provides touch feedback and forwards click.
 */
public class PressFeedbackListener implements View.OnTouchListener {

	View.OnClickListener clickListener;
	
	public PressFeedbackListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean result = false;
		int action = event.getAction();
		
		// Down, up and cancel are consumed; every other action returns false and passes on.
		if (action == MotionEvent.ACTION_DOWN) {
			ViewAnimations.animatePress(v);
			// The cast assumes this listener is attached only to Buttons.
			Button button = (Button)v;
            button.setPressed(true);
			v.invalidate();
			result = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Clears the press animation started on down.
			v.setAnimation(null);
			Button button = (Button)v;
            button.setPressed(false);
			v.invalidate();
			// The click fires on any up event, even if the finger moved off the view; a cancel only clears.
			if (clickListener!=null && action == MotionEvent.ACTION_UP) clickListener.onClick(v);	
			result = true;
		}
		return result;
	}

	/**
	 * Shared instance that gives press feedback with no click.
	 */
	public static final PressFeedbackListener NO_OP = new PressFeedbackListener(null);
}

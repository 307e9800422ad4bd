/*
 * Gives a TextView press feedback by switching its text to the pressed color and shrinking it
 * slightly, then calls an optional click listener when the finger lifts. Down starts the effect,
 * and both cancel and up undo it, but only up counts as a click.
 */
package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class ColorTouchListener implements View.OnTouchListener {
	
	View.OnClickListener clickListener;
    int normalColor;
    int pressedColor;

	public ColorTouchListener(int normalColor, int pressedColor, View.OnClickListener cl) {
		clickListener = cl;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		int action = event.getAction();
		// A ClassCastException is thrown if this is attached to a view that is not a TextView.
		TextView item = (TextView)v;
		
		if (action == MotionEvent.ACTION_DOWN) {
			item.setTextColor(pressedColor);
			
			// Shrinks the view to 95% around its center over 50 ms. Fill-after keeps it shrunk
			// until cancel or up clears the animation.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, .95f, 1.0f, .95f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
			scaleAnimation.setInterpolator(new AccelerateInterpolator());
			scaleAnimation.setDuration(50);
			scaleAnimation.setFillAfter(true);
	        v.startAnimation(scaleAnimation);	
			
			result = true;
		} else if (action == MotionEvent.ACTION_CANCEL) {
			item.setTextColor(normalColor);
			v.setAnimation(null);
	        v.invalidate();
			result = true;
		} else if (action == MotionEvent.ACTION_UP) {
			item.setTextColor(normalColor);
			v.setAnimation(null);
	        v.invalidate();
			result = true;
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
		
		// Actions other than down, cancel and up return false.
		return result;
	}	
}

package com.zalverel.tarotcore.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tints a touched row light grey until the touch ends; returning false lets the touch go on to
 * click handling.
 */
class HighlightTouchListener implements View.OnTouchListener
{
	final SavedSpreadAdapter adapter;


	/**
	 * 
	 * @param adapter the adapter that owns this listener
	 */
	HighlightTouchListener(SavedSpreadAdapter adapter)
	{
		this.adapter = adapter;
	}


	@Override
	public boolean onTouch(View v, MotionEvent m)
	{
		if (m.getAction() == MotionEvent.ACTION_UP || m.getAction() == MotionEvent.ACTION_CANCEL)
			v.setBackgroundColor(Color.TRANSPARENT);
		else
			v.setBackgroundColor(Color.LTGRAY);
		v.invalidate();
		return false;
	}
}

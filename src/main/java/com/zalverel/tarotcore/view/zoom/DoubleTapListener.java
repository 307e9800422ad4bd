/*
 * Double tap toggles zoom: at scale 1 the controller is set to scale 2, and otherwise scaleBy with
 * a null detector resets the scale to 1.
 */
package com.zalverel.tarotcore.view.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final TouchZoomListener touchListener;
	
	DoubleTapListener(TouchZoomListener t) {
		super ( );
		this.touchListener = t;
	}
	public boolean onDoubleTap(MotionEvent e)	{
		if (this.touchListener.controller.getViewport().getScale() == 1) {
			this.touchListener.controller.setScale(2);
		} else {
			this.touchListener.controller.scaleBy(null, 0, 0);
		}
		
		// Returns false, reporting the double tap as not consumed.
		return false;
	}
}

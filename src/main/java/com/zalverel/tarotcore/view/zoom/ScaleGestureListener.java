/*
 * Forwards each pinch step to the controller, which multiplies the viewport scale by the
 * detector's factor and clamps it to 1 through 3.
 */
package com.zalverel.tarotcore.view.zoom;

import android.view.ScaleGestureDetector;

class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchZoomListener touchListener;
	
	ScaleGestureListener(TouchZoomListener t) {
		super ( );
		touchListener = t;
	}
	
	@Override
    public boolean onScale(ScaleGestureDetector detector) {
      touchListener.controller.scaleBy(detector,
    		  detector.getFocusX(),
    		  detector.getFocusY());
      // Returning true makes the detector measure its next factor from this step's span.
      return true;
    }
}

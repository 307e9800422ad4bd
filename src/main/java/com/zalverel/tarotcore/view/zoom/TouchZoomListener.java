package com.zalverel.tarotcore.view.zoom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Attached to a surface view, this listener watches for touch events
 * (pan/pinch) and modifies the controller/zoom state accordingly.
 */
public class TouchZoomListener implements View.OnTouchListener {

	/**
	 * Helper class to track velocity for fling events
	 */
	protected VelocityTracker velocityTracker;

	/**
	 * The primary zoom controller
	 */
	protected ZoomController controller;

	/**
	 * Start timeout for long press action
	 */
	protected final int longPressTimeout;

	/**
	 * General allowable distance between two events that triggers an action
	 */
	protected final int touchSlop;

	/**
	 * Enabled/disabled status for this listener
	 */
	public boolean enabled = false;

	/**
	 * The current touch mode
	 */
	protected TouchMode mode = TouchMode.UNDEFINED;

	/**
	 * Maximum fling velocity
	 */
	private final int maxFlingVelocity;

	/**
	 * Gesture detectors for this touch screen
	 */
	private ScaleGestureDetector scaleDetector;

	/**
	 * The Gesture Detector for the device.
	 */
	private GestureDetector gestureDetector;

	/**
	 * The 'X' location where the current touch started
	 */
	protected float focusX;

	/**
	 * The 'Y' location where the current touch started
	 */
	protected float focusY;

	private float initialScale = 1f;

	protected float lastX;

	protected float lastY;

	/**
	 * Reset the zoom controller to its default state. Cancel motion and reset
	 * zoom factor.
	 */
	public void reset() {
		// Resets zoom to 1, and the zero-velocity fling lets the pan spring back into bounds.
		controller.scaleBy(null, 0, 0);
		controller.fling(0, 0);
	}

	/**
	 * 
	 * @param context
	 */
	public TouchZoomListener(Context context) {
		longPressTimeout = ViewConfiguration.getLongPressTimeout();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		maxFlingVelocity = ViewConfiguration.get(context)
				.getScaledMaximumFlingVelocity();

		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureListener(this));

		gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
	}

	public void setController(ZoomController controller) {
		this.controller = controller;
	}

	/**
	 * @param v
	 *            The view that was touched
	 * @param event
	 *            A MotionEvent describing the touch event
	 * @return always true, the listener consumes the event
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true even when disabled, so the view never handles the touch itself.
		boolean handledEvent = true;

		if (enabled) {
			scaleDetector.onTouchEvent(event);
			gestureDetector.onTouchEvent(event);

			// getAction keeps pointer index bits, so second-finger events fall to default and end
			// any pan.
			int eventAction = event.getAction();
			// Coordinates for this event
			float x = event.getX();
			float y = event.getY();

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);

			switch (eventAction) {

			// Start of a new event
			case MotionEvent.ACTION_DOWN:
				controller.stopSettling();

				// Remember where the touch started
				focusX = x;
				focusY = y;
				lastX = x;
				lastY = y;
				break;

			case MotionEvent.ACTION_MOVE:
				// Movement since the last event,
				// normalized to the view size
				float dx = (x - lastX) / v.getWidth();
				float dy = (y - lastY) / v.getHeight();

				// Zoom
				if (mode == TouchMode.ZOOM) {
					// Dragging up a full view height zooms in 20 times, and dragging down zooms
					// out. The result is clamped to 1 to 3 afterwards.
					controller.zoomAt((float) Math.pow(20, -dy), focusX
							/ v.getWidth(), focusY / v.getHeight());

				} else {
					// Pan
					if (mode == TouchMode.PAN) {
						// Offsets move opposite to the finger.
						controller.drag(-dx, -dy);

					} else {
						// Are we panning now?
						float totalDx = focusX - x;
						float totalDy = focusY - y;

						// Panning starts only after the finger moves touchSlop pixels from the
						// start. Movement before that is not applied.
						if ((float) Math.sqrt(totalDx * totalDx + totalDy * totalDy) >= touchSlop) {
							mode = TouchMode.PAN;
						}
					}
				}

				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				// Complete panning gesture
				if (mode == TouchMode.PAN) {
					// Pixels per second, capped at maxFlingVelocity, then turned into view
					// fractions per second.
					velocityTracker.computeCurrentVelocity(1000,
							maxFlingVelocity);
					controller.fling(-velocityTracker.getXVelocity()
							/ v.getWidth(), -velocityTracker.getYVelocity()
							/ v.getHeight());
					// Cancel fling
				} else {
					// A zero-velocity fling still lets the springs pull an out-of-bounds pan back.
					controller.fling(0, 0);
				}		

				// Cancel the velocity tracker and move to the undefined state
				velocityTracker.recycle();
				velocityTracker = null;

				mode = TouchMode.UNDEFINED;
				break;

			default:
				// Any other action, such as a cancel, drops tracking without a fling.
				velocityTracker.recycle();
				velocityTracker = null;
				mode = TouchMode.UNDEFINED;
				break;
			}
		}

		return handledEvent;
	}

}

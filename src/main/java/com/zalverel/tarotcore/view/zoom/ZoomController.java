package com.zalverel.tarotcore.view.zoom;

import android.os.Handler;
import android.os.SystemClock;
import android.view.ScaleGestureDetector;

import com.zalverel.tarotcore.view.motion.SpringMotionValue;

import java.util.Observable;
import java.util.Observer;

/**
 * ZoomController class
 */
public class ZoomController implements Observer {
	
	/**
	 * Spring motion of the horizontal pan offset
	 */
	final SpringMotionValue panXSpring = new SpringMotionValue();

	/**
	 * Spring motion of the vertical pan offset
	 */
	final SpringMotionValue panYSpring = new SpringMotionValue();

	/**
	 * The zoom state of the viewport
	 */
	final ZoomState viewport = new ZoomState();

	/**
	 * A handler that runs the settle steps
	 */
	final Handler handler = new Handler();

	/**
	 * Advances the pan springs until they settle
	 */
	final Runnable settleRunnable = new ZoomSettleRunnable(this);

	/**
	 * set the AspectQuotient object to find the the ratio between the various
	 * aspects of of zoomed and scaled objects
	 */
	private AspectQuotient scaleModel;

	/**
	 * Pan range for offsets, recomputed by updateBounds. Drag and fling treat values outside it as
	 * out of bounds.
	 */
	private float offsetMinX;

	private float offsetMaxX;

	private float offsetMinY;

	private float offsetMaxY;

	/**
	 * Constructor
	 */
	public ZoomController() {
		// Friction 2 slows an in-bounds fling. Stiffness 50 with ratio 1 brings an out-of-bounds
		// pan back without oscillating.
		panXSpring.setFriction(2);
		panYSpring.setFriction(2);
		panXSpring.setSpring(50, 1);
		panYSpring.setSpring(50, 1);
	}

	/**
	 * set the scale model and listen for changes in it
	 * 
	 * @param model
	 *            the model to be set
	 */
	public void setScaleModel(AspectQuotient model) {
		// Detaches from the old model so its changes no longer re-clamp this controller. The new
		// model must not be null.
		if (this.scaleModel != null) {
			this.scaleModel.deleteObserver(this);
		}
		this.scaleModel = model;
		this.scaleModel.addObserver(this);
	}

	/**
	 * getter for the viewport zoom state
	 * 
	 * @return the current viewport zoom state
	 */
	public ZoomState getViewport() {
		return viewport;
	}

	/**
	 * Zoom in on a point centered around a given point's location
	 * 
	 * @param factor
	 *            the zoom factor
	 * @param x
	 *            the x location of the center
	 * @param y
	 *            the y location of the center
	 */
	public void zoomAt(float factor, float x, float y) {

		// A scale model must be set before any zoom, drag or fling.
		float scale = scaleModel.getScale();

		float oldOffsetLimitX = viewport.getOffsetLimitX(scale);
		float oldOffsetLimitY = viewport.getOffsetLimitY(scale);

		viewport.setScale(viewport.getScale() * factor);
		clampScale();

		float newOffsetLimitX = viewport.getOffsetLimitX(scale);
		float newOffsetLimitY = viewport.getOffsetLimitY(scale);

		// Keeps the point under (x, y) still while zooming, where x and y are view fractions and
		// 0.5 is the center. For example, a limit going from 1 to 2 at x 1 shifts offsetX by 0.25.
		float focalOffsetX = (1 / oldOffsetLimitX - 1 / newOffsetLimitX)
				* (x - .5f);

		float focalOffsetY = (1 / oldOffsetLimitY - 1 / newOffsetLimitY)
				* (y - .5f);

		viewport.setOffsetX(viewport.getOffsetX() + focalOffsetX);
		viewport.setOffsetY(viewport.getOffsetY() + focalOffsetY);
		updateBounds();
		viewport.notifyObservers();

	}

	/**
	 * Set the scale for this ZoomController's ZoomState
	 * 
	 * @param scale
	 *            the scale to be set
	 */
	public void setScale(float scale) {

		viewport.setScale(scale);
		clampScale();
		updateBounds();
		viewport.notifyObservers();

	}

    /**
     * Scale the scale factor based on user input
     * 
     * @param detector
     *            The scale gesture detector
     * @param x
     *            the x location of the center
     * @param y
     *            the y location of the center
     */
    public void scaleBy(ScaleGestureDetector detector, float x, float y) {

        // Convenience method. If the detector is null, reset zoom to 1 (default).
        float scale = scaleModel.getScale();

        // Unlike zoomAt, the offsets are not shifted toward the focal point.
        if (detector == null) {
            viewport.setScale(1);
        } else {
            viewport.setScale(viewport.getScale() * detector.getScaleFactor());

        }

        clampScale();

        updateBounds();
        viewport.notifyObservers();

    }

	/**
	 * Drag the viewing plate by a distance
	 * 
	 * @param dx
	 *            the horizontal drag distance, relative to the view width
	 * @param dy
	 *            the vertical drag distance, relative to the view height
	 */
	public void drag(float dx, float dy) {

		float scale = scaleModel.getScale();

		// Turns a view-relative drag into offset units. For example, with limit 2, a full-width
		// drag moves the offset by 0.5.
		dx /= viewport.getOffsetLimitX(scale);
		dy /= viewport.getOffsetLimitY(scale);

		// Resist panning out of bounds
		if ((viewport.getOffsetX() > offsetMaxX && dx > 0)
				|| (viewport.getOffsetX() < offsetMinX && dx < 0)) {
			// Beyond a bound, drags pushing further out move at 40%, while drags back in are not
			// slowed.
			dx *= .4f;
		}

		if ((viewport.getOffsetY() > offsetMaxY && dy > 0)
				|| (viewport.getOffsetY() < offsetMinY && dy < 0)) {
			dy *= .4f;
		}

		viewport.setOffsetX(viewport.getOffsetX() + dx);
		viewport.setOffsetY(viewport.getOffsetY() + dy);

		viewport.notifyObservers();

	}

	/**
	 * Notify observers to refresh them to accurate values
	 */
	public void refresh() {
		// Forces notification even when no value changed.
		viewport.setChanged();
		viewport.setChanged();
		viewport.notifyObservers();
	}

	/**
	 * drift or "fling" (spring) the viewport motion model into the proper state
	 * for an x and y velocity for the fling.
	 * 
	 * @param velX
	 *            - The pan speed in the x direction
	 * @param velY
	 *            - The pan speed in the y direction
	 */
	public void fling(float velX, float velY) {
		float scale = scaleModel.getScale();
		long now = SystemClock.uptimeMillis();

		// Scale the velocities by the current offset limits
		velX = velX / viewport.getOffsetLimitX(scale);
		// Input is in view sizes per second; like drag, it becomes offset units per second.
		velY = velY / viewport.getOffsetLimitY(scale);

		// Set the current position and speed for both spring motion models
		panXSpring.setState(viewport.getOffsetX(), velX, now);
		panYSpring.setState(viewport.getOffsetY(), velY, now);

		// Set the boundaries for both spring motion models
		panXSpring.setMinBound(offsetMinX);
		// The springs pull back only if the pan ends outside these bounds.
		panXSpring.setMaxBound(offsetMaxX);
		panYSpring.setMinBound(offsetMinY);
		panYSpring.setMaxBound(offsetMaxY);

		// Run the settle function immediately
		handler.post(settleRunnable);
	}

	/**
	 * Cancel any base-plate motion for zooming/panning
	 */
	public void stopSettling() {
		handler.removeCallbacks(settleRunnable);
	}

	private float edgeOffset(float offsetLimit) {
		// Half of the hidden fraction on an axis. For example, limit 2 gives .25, allowing offsets
		// from .25 to .75. Limits up to 1 give 0, which pins the offset at .5.
		return Math.max(0f, .5f * ((offsetLimit - 1) / offsetLimit));
	}

	private void clampScale() {
		// Check for over-zooming or under-zooming
		if (viewport.getScale() < 1) {
			viewport.setScale(1);
		} else if (viewport.getScale() > 3) {
			viewport.setScale(3);
		}
	}

	/**
	 * Updates the bounds that define the valid drifting values for this
	 * instance
	 */
	public void updateBounds() {
		float scale = scaleModel.getScale();
		float limitX = viewport.getOffsetLimitX(scale);
		float limitY = viewport.getOffsetLimitY(scale);

		offsetMinX = .5f - edgeOffset(limitX);
		offsetMaxX = .5f + edgeOffset(limitX);
		offsetMinY = .5f - edgeOffset(limitY);
		offsetMaxY = .5f + edgeOffset(limitY);
	}

	/**
	 * Re-clamp the scale and update bounds after being notified
	 */
	public void update(Observable observed, Object data) {
		// Runs on scale model changes. Viewport observers are not notified here.
		clampScale();
		updateBounds();
	}

}

package com.zalverel.tarotcore.view.motion;

/**
 * Abstract base class used to define range-bound motion. Subclasses define the
 * (abstract) integrate method to obey a particular behavior in-range and
 * out-of-range.
 */
public abstract class MotionValue {

	/**
	 * The current position of this MotionValue.
	 */
	protected float position;

	/**
	 * The current velocity of this MotionValue.
	 */
	protected float velocity;

	/**
	 * The upper bound of this MotionValue.
	 */
	protected float maxBound = Float.MAX_VALUE;

	/**
	 * The lower bound of this MotionValue.
	 */
	protected float minBound = -Float.MAX_VALUE;

	/**
	 * The last update time for this MotionValue.
	 */
	protected long lastTime = 0;

	/**
	 * Set the state of the MotionValue.
	 * 
	 * @param pos
	 *            - The new position
	 * @param vel
	 *            - The new velocity
	 * @param time
	 *            - The last update time
	 */
	public void setState(float pos, float vel, long time) {
		velocity = vel;
		position = pos;
		lastTime = time;
	}

	/**
	 * @return current position for this MotionValue
	 */
	public float getPosition() {
		return position;
	}

	/**
	 * Return true if the spring MotionValue has "settled" to equilibrium.
	 * 
	 * @param speedThreshold
	 *            - How close to zero the speed must be
	 * @param posThreshold
	 *            -How close to equilibrium the value must be
	 * @return true if this MotionValue is settled
	 */
	public boolean isSettled(float speedThreshold, float posThreshold) {
		// Settled means nearly stopped and within posThreshold of the range. For example, maxBound
		// 1 with posThreshold .01 accepts any position below 1.01.
		boolean finishedMoving = Math.abs(velocity) < speedThreshold;
		boolean inRange = (position - posThreshold) < maxBound
				&& (position + posThreshold) > minBound;

		return finishedMoving && inRange;
	}

	/**
	 * Set the upper bound of this MotionValue.
	 * 
	 * @param newMax
	 *            - The new maximum bound for this MotionValue.
	 */
	public void setMaxBound(float newMax) {
		this.maxBound = newMax;
	}

	/**
	 * Set the lower bound of this MotionValue
	 * 
	 * @param newMin
	 *            - The new minimum bound for this MotionValue.
	 */
	public void setMinBound(float newMin) {
		this.minBound = newMin;
	}

	/**
	 * Update the motion state to a certain time.
	 * 
	 * @param newTime
	 *            - The new update time
	 */
	public void advance(long newTime) {
		// A long gap, such as 200 ms after a stalled frame, is integrated as only 50 ms. The
		// motion then slows instead of jumping, while lastTime still moves to newTime.
		int ms = (int) (newTime - lastTime);

		// Cap a single integration step at 50 ms
		if (ms > 50) {
			ms = 50;
		}

		integrate(ms);
		lastTime = newTime;
	}

	/**
	 * Integrating forward one 'tick' of the motion model.
	 * 
	 * @param timeStepMillis
	 *            amount of time to extend the integration
	 * 
	 */
	protected abstract void integrate(int timeStepMillis);

	/**
	 * @return the distance outside of the maximum/minimum bounds, zero if
	 *         inside
	 */
	protected float getOverflow() {
		float overflow = 0;
		if (position > maxBound) {
			// Overflow is the bound minus the position: negative above the max and positive below
			// the min, so it points back toward the range.
			overflow = maxBound - position;
		} else if (position < minBound) {
			overflow = minBound - position;
		}
		return overflow;
	}

}

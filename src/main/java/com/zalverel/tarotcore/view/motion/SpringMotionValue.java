package com.zalverel.tarotcore.view.motion;

/**
 * Extension of MotionValue that moves like a damped spring
 * (accelerates towards equilibrium with a certain stiffness + damping ratio)
 * when out of bounds, and slows down by friction when in bounds.
 */
public class SpringMotionValue extends MotionValue {

	private float friction;
	private float stiffness;
	private float damping;

	/**
	 * @param friction
	 *            - The current level of friction
	 */
	public void setFriction(float friction) {
		this.friction = friction;
	}

	/**
	 * Set the spring constants for this SpringMotionValue
	 * 
	 * @param stiffness
	 *            - The new stiffness
	 * @param dampingRatio
	 *            - The damping ratio
	 */
	public void setSpring(float stiffness, float dampingRatio) {
		this.stiffness = stiffness;
		// Critical damping for unit mass is 2*sqrt(stiffness), and the ratio scales it. For
		// example, stiffness 50 with ratio 1 gives about 14.1.
		this.damping = 2 * dampingRatio * (float) Math.sqrt(stiffness);
	}

	/**
	 * Compute the acceleration of the spring MotionValue
	 * 
	 * @return the computed acceleration
	 */
	private float computeAcceleration() {
		float overflow = getOverflow();
		if (overflow != 0) {
			// If the value is out of bounds, calculate spring acceleration
			return stiffness * overflow - damping * velocity;
		} else {
			// If the value is in-bounds, calculate acceleration with friction
			return -friction * velocity;
		}
	}

	/**
	 * Integrate forward one 'tick' of the motion model.
	 * 
	 * @param time_step_millis
	 *            the length of the step in milliseconds
	 */
	@Override
	protected void integrate(int time_step_millis) {
		// Steps from advance are at most 50 ms, i.e. 0.05 s.
		float timeStepSeconds = time_step_millis / 1000.0f;
		float acceleration = computeAcceleration();
		// Constant-acceleration step: acceleration is taken once, at the start, and position uses
		// the old velocity.
		position += velocity * timeStepSeconds + 0.5f * acceleration
				* timeStepSeconds * timeStepSeconds;
		velocity += acceleration * timeStepSeconds;
	}

}

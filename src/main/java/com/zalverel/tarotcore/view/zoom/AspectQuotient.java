package com.zalverel.tarotcore.view.zoom;

import java.util.Observable;

/**
 * Computes and stores the "aspect quotient", i.e., how different the physical
 * aspect is from a base aspect. Observers uses this data in response to
 * configuration changes that change the physical aspect (for example, device
 * rotation).
 */
public class AspectQuotient extends Observable {

	private float scale;

	public AspectQuotient() {
	}

	public float getScale() {
		return scale;
	}

	public void updateScale(float baseWidth, float baseHeight, float winWidth,
			float winHeight) {

		float baseAspect = baseWidth / baseHeight;
		float surfaceAspect = winWidth / winHeight;
		// For example, a 3:4 base (0.75) on a 9:16 window (0.5625) gives 0.75.
		float newQuotient = surfaceAspect / baseAspect;

		if (newQuotient != this.scale) {
			this.scale = newQuotient;
			// Observers hear of the change only on a later notifyObservers call.
			setChanged();
		}

	}
}

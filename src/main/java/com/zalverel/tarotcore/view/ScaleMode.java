package com.zalverel.tarotcore.view;

/**
 * How a FlipAnimation scales the card while it turns: shrunk edge-on in a spread, or not at all.
 */
public enum ScaleMode {
	/**
	 * SCALE_NONE skips the scaling step, so the card keeps full size.
	 */
	SCALE_SPREAD, SCALE_NONE
}

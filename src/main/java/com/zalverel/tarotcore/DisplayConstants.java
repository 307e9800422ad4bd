package com.zalverel.tarotcore;

/**
 * Display values shared by the screens.
 */
public final class DisplayConstants
{
	/** View alpha of the header and bottom bar while an association's detail is shown: opaque. */
	public static final float CONTROLS_ALPHA = 1.0f;

	private DisplayConstants() {}
}

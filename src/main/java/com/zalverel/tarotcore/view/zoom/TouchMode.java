package com.zalverel.tarotcore.view.zoom;

/**
 * Possible touch configurations available to the UI
 */
public enum TouchMode {

	/**
	 * Nothing
	 */
	UNDEFINED,

	/**
	 * Panning configuration
	 */
	PAN,

	/**
	 * Zooming configuration
	 */
	ZOOM
}

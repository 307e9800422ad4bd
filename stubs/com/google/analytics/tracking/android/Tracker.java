package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v2 Tracker: accepts the app's calls and sends nothing.
 */
public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
	}

	public void setCustomDimension(int index, String value) {
	}
}

package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 SessionState: the states a Session passes through.
 */
public enum SessionState {
	/**
	 * The SDK's other states, such as CLOSED, are absent here.
	 */
	CREATED, OPENED, OPENED_TOKEN_UPDATED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}
}

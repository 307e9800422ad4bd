package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 FacebookRequestError: the error a graph Response carries.
 */
public class FacebookRequestError {

	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}

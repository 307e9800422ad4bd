package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 HttpMethod of a graph Request.
 */
public enum HttpMethod {
	/**
	 * Only POST here; the SDK also has GET and DELETE.
	 */
	POST
}

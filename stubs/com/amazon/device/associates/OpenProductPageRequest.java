package com.amazon.device.associates;

/**
 * Stand-in for the Amazon Associates OpenProductPageRequest: names the product page to open.
 */
public class OpenProductPageRequest {

	public OpenProductPageRequest(String productId) {
	}
}

package com.amazon.device.associates;

import android.content.Context;

/**
 * Stand-in for the Amazon Associates API (an ad service): accepts the app's calls and does nothing.
 */
public class AssociatesAPI {

	/** The application key and context the API is set up with. */
	public static class Config {
		public Config(String applicationKey, Context context) {
		}
	}

	/** Opens store pages; here it opens nothing. */
	public static class LinkService {
		public void openRetailPage(OpenProductPageRequest request) {
		}
	}

	public static void initialize(Config config) {
	}

	public static LinkService getLinkService() {
		return new LinkService();
	}
}

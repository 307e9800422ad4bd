package com.zalverel.tarotcore.activity;

/**
 * Shows a load error as a short toast, as ErrorToastWebViewClient does.
 */
class PathWebViewClient extends ErrorToastWebViewClient {

	PathWebViewClient(WebViewActivity ma) {
		// The same WebViewActivity fills both constructor arguments.
		super(ma, ma);
	}
}

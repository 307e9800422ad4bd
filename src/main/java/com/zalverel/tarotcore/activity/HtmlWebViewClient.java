package com.zalverel.tarotcore.activity;

/**
 * Shows a load error as a short toast, as ErrorToastWebViewClient does.
 */
class HtmlWebViewClient extends ErrorToastWebViewClient {

	HtmlWebViewClient(HtmlFileActivity ma) {
		// Unlike PathWebViewClient, null is passed as the first argument.
		super(null, ma);
	}
}

package com.zalverel.tarotcore.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows a load error as a short toast, as ErrorToastWebViewClient does.
 */
class HtmlWebViewClient extends WebViewClient {

	final HtmlFileActivity webActivity;

	HtmlWebViewClient(HtmlFileActivity ma) {
		webActivity = ma;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(webActivity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
}

package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Shows the page's load progress as WikiChromeClient does; the title goes back when the page is loaded.
 */
class HtmlChromeClient extends WikiChromeClient {

	final HtmlFileActivity htmlActivity;

	HtmlChromeClient(HtmlFileActivity ma, Activity a) {
		super(null, a);
		htmlActivity = ma;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// Every progress step below 100 shows the loading message, and reaching 100 puts
		// htmlActivity.title back.
		activity.setTitle(progress < 100 ? htmlActivity.loadingMessage : htmlActivity.title);
	}
}

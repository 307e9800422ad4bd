package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress in the window's progress bar.
 */
class WikiChromeClient extends WebChromeClient {

	final Activity activity;

	WikiChromeClient(WebViewActivity ma, Activity a) {
		activity = a;
	}

	/**
	 * WebView reports progress from 0 to 100, so 37 percent becomes 3700 here.
	 */
	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The window's progress runs from 0 to 10000.
		activity.setProgress(progress * 100);
	}
}

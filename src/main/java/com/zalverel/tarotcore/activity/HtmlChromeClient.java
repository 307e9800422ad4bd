package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress in the window's progress bar; the title goes back when the page is loaded.
 */
class HtmlChromeClient extends WebChromeClient {

	final HtmlFileActivity webActivity;

	private final Activity activity;

	HtmlChromeClient(HtmlFileActivity ma, Activity a) {
		webActivity = ma;
		activity = a;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The window's progress runs from 0 to 10000.
		activity.setProgress(progress * 100);
		activity.setTitle(progress < 100 ? webActivity.loadingMessage : webActivity.title);
	}
}

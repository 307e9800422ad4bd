package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.List;

/**
 * Shows the page's load progress in the window's progress bar; the link's first path segment is the title while it loads.
 */
class PathChromeClient extends WebChromeClient {

	final WebViewActivity webActivity;

	private final Activity activity;

	private final List<String> segments;

	PathChromeClient(WebViewActivity ma, Activity a, List<String> segments) {
		webActivity = ma;
		activity = a;
		this.segments = segments;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The window's progress runs from 0 to 10000.
		activity.setProgress(progress * 100);
		if (progress < 100 && !segments.isEmpty()) activity.setTitle(segments.get(0));
	}
}

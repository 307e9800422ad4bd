package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.webkit.WebView;

import java.util.List;

/**
 * Shows the page's load progress as WikiChromeClient does; the link's first path segment is the title while it loads.
 */
class PathChromeClient extends WikiChromeClient {

	private final List<String> segments;

	PathChromeClient(WebViewActivity ma, Activity a, List<String> segments) {
		super(ma, a);
		this.segments = segments;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// With no segments the title is left alone. At 100 this class sets no title of its own.
		if (progress < 100 && !segments.isEmpty()) activity.setTitle(segments.get(0));
	}
}

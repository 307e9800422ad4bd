/*
 * Shows an HTML file from the app's assets in a WebView with zoom and a window progress feature,
 * titled from the "title" extra. The "file" extra names the asset; nothing loads when it is null.
 */
package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;

public class HtmlFileActivity extends SpreadActivity {

	String title, fileName;
	String loadingMessage = "Loading...";

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		showTitleBar = false;
		showActionBar = false;

		// requestFeature must come before any content is set, so it runs ahead of super.onCreate
		// and setContentView.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);

		final Bundle extras = getIntent().getExtras();
		// Java assertions are off unless enabled, so these lines do not stop a missing extra; the
		// null check on fileName below keeps a missing file from loading.
		assert extras != null;

			title = extras.getString("title");
			assert title != null;
			
			fileName = extras.getString("file");
			assert fileName != null;
		
		setContentView(LayoutIds.web);
		setTitle(title);

		final WebView web = (WebView) findViewById(ViewIds.web_holder);
		final WebSettings settings = web.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// A null user agent string makes the WebView use its default.
		settings.setUserAgentString(null);
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		web.setWebChromeClient(new HtmlChromeClient(this, this));
		web.setWebViewClient(new HtmlWebViewClient(this));

		if (fileName != null) {
			web.loadUrl("file:///android_asset/" + fileName);
		}
	}
}

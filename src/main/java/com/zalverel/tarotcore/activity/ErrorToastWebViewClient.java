/*
 * Reports WebView load errors to the user as a short toast, "Oh no! " followed by the error
 * description, shown with the activity given at construction.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ErrorToastWebViewClient extends WebViewClient {

	final WebViewActivity webActivity;
	
	private final Activity activity;
	
	ErrorToastWebViewClient(WebViewActivity ma, Activity a) {
		webActivity = ma;
		activity = a;
	}
    
    @Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
    }
    
}

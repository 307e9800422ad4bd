/*
 * Routes navigation hooks to outside pages through view intents. initialize opens the market
 * search, shutdown opens the market details page for this package, and sendEvent opens the
 * website. launchActivity does nothing.
 */
package com.zalverel.tarotcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalverel.tarotcore.view.NavigationHandler;
import com.zalverel.tarotdb.util.Utils;

public class ExternalLinkHandler implements NavigationHandler
{


	@Override
	public void initialize(Context context) 
	{
		// Launch market
 		Uri marketUri = Uri.parse(AppManager.marketSearchUrl);
 		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
 		// NEW_TASK is required when context is not an Activity. The other two flags clear and
 		// reset an existing task instead of stacking on it.
 		marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
 		context.startActivity(marketIntent);
	}


	@Override
	public void shutdown(Context activity) 
	{
     	// Appends the package name to the details URL prefix. Unlike the other two launches, this
     	// one sets no flags and catches no exception.
     	Intent marketDetailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppManager.marketDetailsUrl + AppManager.packageName));
    	activity.startActivity(marketDetailIntent);
	}


	@Override
	public void launchActivity(Activity launcher, Class activityClass, String extraKey, String extraValue)
	{
	}

	
	@Override
	public void sendEvent(Context context, String message)
	{
        try
        {
        	Uri upgradeUri;
            // A null message opens the bare site. Otherwise the message becomes the URL fragment,
            // so "faq" gives websiteUrl + "#faq".
            if (message == null)
            	upgradeUri = Uri.parse(AppManager.websiteUrl);
            else
            	upgradeUri = Uri.parse(new StringBuilder(AppManager.websiteUrl).append("#").append(message).toString());
            	
            Intent upgradeScreen = new Intent(Intent.ACTION_VIEW, upgradeUri);
            upgradeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(upgradeScreen);
        }
        catch (Exception e)
        {
            // Failures, such as no app being able to view the link, are logged and not thrown.
            Utils.logException(this, "upgrade", e);
        }
	}
	
	
}

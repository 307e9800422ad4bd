/*
 * Handles the result of a Facebook upload. It hides the progress indicator and then shows a long
 * toast reporting failure or success. A missing response, a missing graph object or a request
 * error each log the problem and show the same error string. Otherwise the success text depends on
 * whether the spread is present and not single.
 */
package com.zalverel.tarotcore;

import android.content.res.Resources;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookUploadCallback implements Request.Callback
{

	final SpreadActions owner;
	private final SpreadActivity activity;
	private final Spread spread;

	
	FacebookUploadCallback(SpreadActions owner, SpreadActivity activity, Spread spread)
	{
		this.owner = owner;
		this.activity = activity;
		this.spread = spread;
	}

	
	@Override
	public void onCompleted(Response response)
	{
        // Progress is hidden first, before any branch, so it is dismissed on every outcome.
        activity.hideProgress();
        Resources r = activity.getResources();
        String publishMessage;
    	// Error loading.
        if (response == null)
        {
            Utils.logError(this, "uploadFacebookSpread", "No Response");
            publishMessage = r.getString(StringIds.facebook_error);
            activity.showMessage(publishMessage, Toast.LENGTH_LONG);
        }
        else if (response.getGraphObject() == null)
        {
            Utils.logError(this, "uploadFacebookSpread", "No Graph Object");
            publishMessage = r.getString(StringIds.facebook_error);
            activity.showMessage(publishMessage, Toast.LENGTH_LONG);
        }
        else
        {
            GraphObject go  = response.getGraphObject();
            JSONObject jso  = go.getInnerJSONObject();
            try
            {
                // Reads the returned id only to check that it is present, then discards the value.
                // A missing id is only logged, so the error check below still runs.
                jso.getString("id");
            } 
            catch (JSONException e)
            {
                Utils.logException(this, "uploadFacebookSpread", e);
            }
            
            FacebookRequestError error = response.getError();
            if (error != null)
            {
                Utils.logError(this, "uploadFacebookSpread", error.getErrorMessage());
                publishMessage = r.getString(StringIds.facebook_error);
                activity.showMessage(publishMessage, Toast.LENGTH_LONG);
            }
            else
            { 
            	// Spread Feed
            	if (spread != null && !spread.isSingle())
            		publishMessage = r.getString(StringIds.facebook_success_multiple);
            	// Single card feed.
            	else
            		publishMessage = r.getString(StringIds.facebook_success_single);
            		
                activity.showMessage(publishMessage, Toast.LENGTH_LONG);
            }
        } 
	                
	}

	
}

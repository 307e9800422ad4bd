package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zalverel.tarotcore.AppManager;

/**
 * Starts the action of a publisher page row; the row's Integer item, not its position, picks it.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final ZalveRelActivity activity;

	MenuItemClickListener(ZalveRelActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Context context = activity;

		int type = (Integer) activity.adapter.getItem(position);

		// Codes 1 to 8 must match MenuAdapter's rows. Code 0, the header, and any unknown code
		// fall through and do nothing.
		switch (type) {
		case 1: // rate
			AppManager.openRatePage(context);
			break;
		case 2: // feedback
			AppManager.sendFeedbackEmail(context);
			break;
		case 3: // newsletter
			AppManager.openNewsletter(context);
			break;
		case 4:
			AppManager.openTwitter(context);
			break;
		case 5:
			AppManager.openFacebook(context);
			break;
		case 6:
			AppManager.openGooglePlus(context);
			break;
		case 7:
			AppManager.openWebsite(context);
			break;
		case 8: // more apps
			AppManager.openMoreApps(context);
			break;
		}
	}
}

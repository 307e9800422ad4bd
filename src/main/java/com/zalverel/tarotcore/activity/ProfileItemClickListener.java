/*
 * Turns a tap on the profile menu into an action chosen by the row's integer type code. The code
 * is read back from the activity's adapter by position, so it matches what ProfileAdapter drew for
 * that row. Depending on the code, the tap opens a reading, starts another activity or calls an
 * AppManager helper. Codes without a case do nothing.
 */
package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Spread;

class ProfileItemClickListener implements AdapterView.OnItemClickListener
{
	final ProfileActivity activity;

	/**
	 * 
	 * @param activity the activity this listener is for
	 */
	ProfileItemClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Context context = activity;

		// The position indexes the adapter's Integer array directly; the id argument is not
		// consulted.
		int type = (Integer) activity.adapter.getItem(position);

		switch (type) {
		case 0: // card of the day
			// Fetches the spread with id 2 and hands it to the share helper's openReading, passing
			// null and 0L as the remaining arguments.
			Spread cotd = TarotDatabase.database.getSpread(2L);
			AppManager.shareHelper.openReading(activity, cotd, null, 0L);
			break;
		case 2: // saved spreads
			// This is the same check that picks the row title, so the tap opens the upgrade page
			// exactly when the row reads as an upgrade offer.
			if (Prefs.isAllowSave(activity)) {
				Intent intent = new Intent(context, SavedSpreadListActivity.class);
				activity.startActivity(intent);
			} else {
				AppManager.openUpgradePage(activity, "savedspreads");
			}
			break;
		case 3: // theme
			if (AppManager.useThemeSettings)
				activity.startActivity(new Intent(context, ThemeSettingsActivity.class));
			else activity.startActivity(new Intent(context, DeckListActivity.class));
			break;
		case 5: // app settings
			context.startActivity(new Intent(context, AppPreferenceActivity.class));
			break;
		case 6: // using the tarot
			AppManager.openLearning(context);
			break;
		case 7: // about the artist
			AppManager.openArtist(context);
			break;
		case 9: // about Galaxy Tone
			AppManager.openPublisherPage(context);
			break;
		}
	}
}

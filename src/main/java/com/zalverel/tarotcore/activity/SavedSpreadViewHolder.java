/*
 * Caches the views of a saved-reading row when the row is inflated. At that point it sizes the
 * icon as a square chosen by screen class and styles the title, description, date and divider
 * once. The spread field starts null and is filled by SavedSpreadAdapter on each bind.
 */
package com.zalverel.tarotcore.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.util.Utils;

class SavedSpreadViewHolder
{
	ImageView icon;
	TextView title;
	JournalEntry spread;
	TextView date;
	TextView description;
	ImageView divider;
	final SavedSpreadListActivity activity;

	public SavedSpreadViewHolder(SavedSpreadListActivity activity, View view)
	{
		this.activity = activity;
		icon = (ImageView) view.findViewById(ViewIds.spread_icon);
		// style the row

		ViewGroup.LayoutParams params = icon.getLayoutParams();
		// Layouts of 4 and up get 200 in portrait or 150 in landscape. Layout 3 narrower than 320
		// gets 150 or 125. Every other screen gets 100. Each size goes through Utils.scaleSize and
		// is applied as both width and height.
		int size = 0;
		if (AppManager.appSettings.screenLayout >= 4) {
			if (AppManager.appSettings.isLandscape) size = Utils.scaleSize(view.getResources(), 150);
			else size = Utils.scaleSize(view.getResources(), 200);
		} else if (AppManager.appSettings.screenLayout >= 3 && AppManager.appSettings.screenWidth < 320) {
			if (AppManager.appSettings.isLandscape) size = Utils.scaleSize(view.getResources(), 125);
			else size = Utils.scaleSize(view.getResources(), 150);
		} else {
			size = Utils.scaleSize(view.getResources(), 100);
		}
		params.width = size;
		params.height = size;
		title = (TextView) view.findViewById(ViewIds.title_text);
		// A title longer than the space the layout gives it is cut at the end with an ellipsis.
		title.setEllipsize(TextUtils.TruncateAt.END);
		description = (TextView) view.findViewById(ViewIds.description_text);
		date = (TextView) view.findViewById(ViewIds.date_text);
		AppManager.appSettings.styleSerifHeading(title);
		AppManager.appSettings.styleAltInverseText(description, false);
		AppManager.appSettings.styleAltInverseText(date, false);
		divider = (ImageView) view.findViewById(ViewIds.divider);
		AppManager.appSettings.styleThinDivider(divider);

	}
}

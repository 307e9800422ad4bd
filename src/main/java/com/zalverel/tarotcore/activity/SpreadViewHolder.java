/*
 * Finds a spread row's icon, title and description views once and styles the two texts, so the
 * adapter can rebind the row later without new lookups.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.data.Spread;

/**
 * Caches the views of a spread row; spread holds the bound spread.
 */
class SpreadViewHolder
{
	ImageView icon;
	TextView title;
	TextView description;
	Spread spread;

	public SpreadViewHolder(View view)
	{
		icon = (ImageView) view.findViewById(ViewIds.spread_icon);
		title = (TextView) view.findViewById(ViewIds.title_text);
		description = (TextView) view.findViewById(ViewIds.description_text);
		// Styling runs once for each inflated row, not at each bind.
		AppManager.appSettings.styleSerifHeading(title);
		AppManager.appSettings.styleInverseText(description, false);
	}
}

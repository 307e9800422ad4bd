package com.zalverel.tarotcore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.data.Theme;

/**
 * Caches the row views of a theme row so binding skips repeated view lookups; theme holds the
 * bound theme.
 */
class ThemeViewHolder
{
	ImageView icon;
	TextView title;
	TextView description;
	/**
	 * The holder keeps the activity that owns the list alongside the bound theme.
	 */
	final DeckListActivity activity;
	Theme theme;

	public ThemeViewHolder(DeckListActivity activity, View view)
	{
		this.activity = activity;
		// The icon uses the spread_icon id, the same id that spread rows use.
		icon = (ImageView) view.findViewById(ViewIds.spread_icon);
		title = (TextView) view.findViewById(ViewIds.title_text);
		description = (TextView) view.findViewById(ViewIds.description_text);

	}
}

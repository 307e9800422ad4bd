/*
 * Caches the divider, icon and title views of a profile row. When the row is first inflated, it
 * also enlarges the icon on large screens and styles the title label.
 */
package com.zalverel.tarotcore.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.LabelView;
import com.zalverel.tarotdb.util.Utils;

class ProfileViewHolder
{
	ImageView divider;
	ImageView icon;
	TextView title;

	final ProfileActivity activity;

	/**
	 * 
	 * @param activity the activity of this view holder
	 * @param view the view of this view holder.
	 */
	public ProfileViewHolder(ProfileActivity activity, View view)
	{
		this.activity = activity;
		divider = (ImageView) view.findViewById(ViewIds.divider);
		icon = (ImageView) view.findViewById(ViewIds.spread_icon);
		// style the row

		if (AppManager.appSettings.screenLayout >= 4) {
			// Layouts of 4 and up get an icon of 150 in portrait or 125 in landscape, passed
			// through Utils.scaleSize. The same value is written to width and height, so the icon
			// stays square.
			ViewGroup.LayoutParams params = icon.getLayoutParams();
			int size;
			if (AppManager.appSettings.isLandscape) size = Utils.scaleSize(view.getResources(), 125);
			else size = Utils.scaleSize(view.getResources(), 150);
			params.width = size;
			params.height = size;
		} else if (AppManager.appSettings.screenLayout >= 3 && AppManager.appSettings.screenWidth <= 320) {
			ViewGroup.LayoutParams params = icon.getLayoutParams();
			int size;
			if (AppManager.appSettings.isLandscape) size = Utils.scaleSize(view.getResources(), 110);
			else size = Utils.scaleSize(view.getResources(), 125);
			params.width = size;
			params.height = size;
		}

		title = (TextView) view.findViewById(ViewIds.title_text);
		// The cast assumes title_text in profile_row is a LabelView; any other TextView would
		// throw ClassCastException here.
		AppManager.appSettings.styleLabel((LabelView) title);

	}
}

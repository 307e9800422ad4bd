/*
 * Holds the title and divider views of one option text row, styling them once when the row is
 * inflated so that recycled rows only need their text and color refreshed.
 */
package com.zalverel.tarotcore.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;

class OptionRowHolder
{
	final OptionListView listView;

	TextView titleView;
	ImageView dividerView;

	public OptionRowHolder(OptionListView listView, View view)
	{
		this.listView = listView;

		titleView = (TextView) view.findViewById(ViewIds.title_text);
		AppManager.appSettings.styleAltFontSized(titleView);

		dividerView = (ImageView) view.findViewById(ViewIds.divider);
		AppManager.appSettings.setThickDividerColor(dividerView, Color.GRAY);
	}
}

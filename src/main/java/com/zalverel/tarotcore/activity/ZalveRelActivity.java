/*
 * Menu screen: a ListView styled from the app settings, filled by MenuAdapter using the text_row
 * layout, with taps handled by MenuItemClickListener.
 */
package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;

public class ZalveRelActivity extends SpreadActivity {

	ListView listView;
	MenuAdapter adapter;
	Integer[] rowOrder;

	// ---------------------------------------------------------------------------------
	//
	// Android View Lifecycle Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		if (AppManager.fullScreen)
			showActionBar = false;

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_zalverel);

		listView = (ListView) findViewById(android.R.id.list);

		AppManager.appSettings.styleListSelector(listView);

		listView.setOnItemClickListener(new MenuItemClickListener(this));

		// Holds each of 0 to 8 exactly once, in the order passed to MenuAdapter.
		rowOrder = new Integer[] { 0, 1, 8, 6, 3, 4, 5, 7, 2 };

		adapter = new MenuAdapter(this, this, LayoutIds.text_row, rowOrder);
		listView.setAdapter(adapter);
	}
}

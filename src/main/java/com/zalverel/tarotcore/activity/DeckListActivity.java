package com.zalverel.tarotcore.activity;

import android.os.Bundle;

import com.zalverel.tarotcore.LayoutIds;

/**
 * Theme list screen with no behaviour beyond its layout.
 */
public class DeckListActivity extends SpreadActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.theme_list);
	}
}

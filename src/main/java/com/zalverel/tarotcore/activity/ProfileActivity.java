package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.TitleView;

/**
 * The profile: card of the day, saved readings, theme, settings, lessons, artist and publisher,
 * each row an Integer code that ProfileAdapter and ProfileItemClickListener share.
 */
public class ProfileActivity extends SpreadActivity {

	ProfileAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.profile_list);

		TitleView titleView = (TitleView) findViewById(ViewIds.title_view);
		titleView.setTitles(getResources().getString(StringIds.galaxy_profile), null);

		// profile_list must contain android.R.id.list for the list to be found.
		ListView listView = (ListView) findViewById(android.R.id.list);
		AppManager.appSettings.styleListSelector(listView);
		// Rows appear in array order. Each code must be one that both ProfileAdapter and
		// ProfileItemClickListener handle.
		adapter = new ProfileAdapter(this, this, LayoutIds.profile_row, new Integer[] { 0, 2, 3, 5, 6, 7, 9 });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProfileItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The theme or the save permission may have changed in a screen opened from here.
		adapter.notifyDataSetChanged();
	}
}

/*
 * Lists the themes from TarotDatabase in a ListView through ThemeListAdapter. A tap switches to
 * the theme of the tapped row. The cursor is passed to startManagingCursor, so the activity
 * manages the cursor along with its own lifecycle.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.TitleView;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.ThemeCursor;

/**
 * Theme list screen: choosing a theme stores it, applies it and returns RESULT_OK.
 */
public class DeckListActivity extends SpreadActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	ThemeListAdapter adapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.theme_list);

		TitleView titleView = (TitleView) findViewById(ViewIds.title_view);
		titleView.setTitles(getResources().getString(StringIds.choose_theme), null);

		ThemeCursor cursor = TarotDatabase.database.queryThemes();
		// The activity deactivates, requeries and closes this cursor in step with its own
		// lifecycle.
		startManagingCursor(cursor);
		listView = (ListView) findViewById(android.R.id.list);
		AppManager.appSettings.styleListSelector(listView);
		adapter = new ThemeListAdapter(this, this, cursor);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row view must carry a ThemeViewHolder as its tag; any other tag type makes this
		// cast throw.
		ThemeViewHolder holder = (ThemeViewHolder) view.getTag();
		AppManager.appSettings.switchTheme(this, holder.theme);
		setResult(Activity.RESULT_OK);
		finish();
	}
}

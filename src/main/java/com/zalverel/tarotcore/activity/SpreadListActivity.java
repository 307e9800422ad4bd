/*
 * Fills a list with the database's visible spreads: SpreadListAdapter inflates a spread_row for
 * each one and keeps a SpreadViewHolder in the row's tag, and a SpreadListItemClickListener built
 * on this activity is set as the item listener. viewDetails then chooses between the shuffle from
 * the share helper and SpreadDescriptionActivity, which receives only the spread's id.
 */
package com.zalverel.tarotcore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Spread;

/**
 * Lists the visible spreads; a tap opens the spread's description, or starts it at once when the
 * skip-description preference is on.
 */
public class SpreadListActivity extends SpreadActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before findViewById, or the list lookup finds nothing.
		setContentView(LayoutIds.spread_list);

		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(new SpreadListAdapter(this));
		list.setOnItemClickListener(new SpreadListItemClickListener(this));
	}

	void viewDetails(Spread spread) {
		if (AppPreferences.isSkipSpreadDescription(this)) {
			// The spread is read again from the database by its id before the shuffle starts.
			AppManager.shareHelper.startShuffle(this, TarotDatabase.database.getSpread(spread.id));
		} else {
			Intent intent = new Intent(this, SpreadDescriptionActivity.class);
			// Only the id is passed, under the key "spread".
			intent.putExtra("spread", spread.id);
			startActivity(intent);
		}
	}
}

/**
 * Rows from spread_row, one for each visible spread, each keeping a SpreadViewHolder in its tag.
 */
class SpreadListAdapter extends ArrayAdapter<Spread> {
	final SpreadListActivity activity;

	SpreadListAdapter(SpreadListActivity activity) {
		// The visible spreads are read once, when the adapter is built.
		super(activity, LayoutIds.spread_row, TarotDatabase.database.getVisibleSpreads());
		this.activity = activity;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row already carries its holder, so inflation and view lookups happen only for
		// new rows; passing false lets the ListView attach the row itself.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(LayoutIds.spread_row, parent, false);
			row.setTag(new SpreadViewHolder(row));
		}
		SpreadViewHolder holder = (SpreadViewHolder) row.getTag();
		holder.spread = getItem(position);
		// The dark icon is chosen only when the theme is dark and also supports dark spread icons;
		// otherwise the normal icon.
		holder.icon.setImageResource(holder.spread.getImageId(activity.getResources(), AppManager.appSettings.theme.darkTheme && AppManager.appSettings.theme.supportDarkSpreadIcons));
		holder.title.setText(holder.spread.getDisplayName());
		holder.description.setText(holder.spread.subtitle);
		return row;
	}
}

/*
 * Queries the saved readings once in onCreate and picks the layout from the count: the empty
 * layout for zero, otherwise a list backed by a cursor adapter. Taps and long presses go to
 * listeners that call viewDetails and confirmDelete back on this activity. Each resume swaps in a
 * fresh query, and onDestroy drops the cursor.
 */
package com.zalverel.tarotcore.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.TitleView;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.JournalEntryCursor;

/**
 * The journal: saved readings, newest first. A tap reopens one, a long press offers to delete it;
 * with none saved the empty view shows.
 */
public class SavedSpreadListActivity extends SpreadActivity {

	SavedSpreadAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JournalEntryCursor cursor = TarotDatabase.database.querySavedSpreads();
		// The title lookup below runs for either layout, so both layouts must hold a title_view.
		setContentView(cursor.getCount() == 0 ? LayoutIds.no_saved_spreads : LayoutIds.saved_spreads);
		((TitleView) findViewById(ViewIds.title_view)).setTitles(getString(StringIds.your_saved_spreads), null);
		if (cursor.getCount() == 0) {
			// With nothing saved, the cursor is closed here and adapter stays null; the null
			// checks in onResume and onDestroy depend on that.
			cursor.close();
			return;
		}
		adapter = new SavedSpreadAdapter(this, this, cursor);
		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new SavedSpreadItemClickListener(this));
		list.setOnItemLongClickListener(new SavedSpreadLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// titles and notes may have been edited in the reading
		if (adapter != null) adapter.changeCursor(TarotDatabase.database.querySavedSpreads());
	}

	@Override
	protected void onDestroy() {
		// Passing null drops the adapter's cursor before the screen goes away.
		if (adapter != null) adapter.changeCursor(null);
		super.onDestroy();
	}

	void viewDetails(JournalEntry entry) {
		AppManager.shareHelper.openSavedSpread(this, entry);
	}

	/**
	 * Only asks; SavedSpreadDeleteListener does the removal when Yes is picked.
	 */
	void confirmDelete(JournalEntry entry) {
		new AlertDialog.Builder(this).setMessage("Are you sure you want to remove this saved spread?").setPositiveButton("Yes", new SavedSpreadDeleteListener(this, entry))
				.setNegativeButton("No", new SavedSpreadCancelListener(this)).show();
	}
}

/**
 * A long press on a row asks to delete its entry.
 */
class SavedSpreadLongClickListener implements AdapterView.OnItemLongClickListener {
	final SavedSpreadListActivity activity;

	SavedSpreadLongClickListener(SavedSpreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
		// The entry comes from the row's view holder tag, not from position, so every row view
		// must carry a SavedSpreadViewHolder.
		activity.confirmDelete(((SavedSpreadViewHolder) view.getTag()).spread);
		// Returning true consumes the press, so no ordinary click follows it.
		return true;
	}
}

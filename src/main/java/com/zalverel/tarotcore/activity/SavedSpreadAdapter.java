/*
 * Shows saved readings from a JournalEntryCursor. newView inflates saved_spread_row, attaches a
 * SavedSpreadViewHolder as the row tag and binds it. bindView fills the icon, title, spread name
 * and date from the cursor's current entry. The holder keeps the bound JournalEntry, so
 * SavedSpreadItemClickListener can open the reading from the tapped row.
 */
package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.JournalEntryCursor;

public class SavedSpreadAdapter extends CursorAdapter
{
	private final LayoutInflater inflater;
	/**
	 * Captured once from the context and used in bindView to resolve spread icon ids.
	 */
	private Resources resources;
	final SavedSpreadListActivity activity;
	View.OnTouchListener touchListener = new HighlightTouchListener(this);


	public SavedSpreadAdapter(SavedSpreadListActivity activity, Context context, JournalEntryCursor c)
	{
		super(context, c);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}


	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		// The cast assumes this adapter is only ever given JournalEntryCursors, including any
		// cursor passed later to changeCursor.
		JournalEntry entry = ((JournalEntryCursor) cursor).getEntry();
		SavedSpreadViewHolder holder = (SavedSpreadViewHolder) view.getTag();

		holder.icon.setImageResource(entry.spread.getImageId(resources, AppManager.appSettings.theme.darkTheme && AppManager.appSettings.theme.supportDarkSpreadIcons));
		// A null or empty title falls back to the spread's display name, so that name then appears
		// as both the title and the description.
		if (entry.title == null || entry.title.length() == 0) holder.title.setText(entry.spread.displayName);
		else holder.title.setText(entry.title);
		holder.description.setText(entry.spread.displayName);

		holder.date.setText(TarotDatabase.dateFormat.format(entry.timestamp));
		// This is rewritten on every bind, so a recycled row always reports the entry it currently
		// shows.
		holder.spread = entry;
	}


	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		View row = inflater.inflate(LayoutIds.saved_spread_row, parent, false);
		SavedSpreadViewHolder viewholder = new SavedSpreadViewHolder(activity, row);
		row.setTag(viewholder);
		bindView(row, context, cursor);
		return row;
	}
}

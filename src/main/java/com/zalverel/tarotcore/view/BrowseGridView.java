/*
 * Hosts the grid for browsing schemas. The constructor inflates the layout and sets the column
 * count from orientation. setActivity then queries every schema from the database and attaches a
 * SchemaCursorAdapter. The grid shows nothing until setActivity runs, since only it creates the
 * adapter, and click handling later reaches the activity back through this view.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.IntegerResources;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.BrowseCardsActivity;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.SchemaCursor;

public class BrowseGridView extends RelativeLayout
{
	GridView gridView;
	BrowseCardsActivity activity;

	SchemaCursorAdapter adapter;

	public BrowseGridView(Context context)
	{
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(LayoutIds.browse_schema_grid, this);

		gridView = (GridView) findViewById(ViewIds.gridview);
		// A transparent selector hides the grid's own pressed highlight; press feedback is left to
		// the touch listener the adapter puts on each cell image.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		gridView.setNumColumns(getNumColumns());
	}

	public int getNumColumns()
	{
		Resources res = getContext().getResources();
		// Landscape picks the landscape integer resource; the same count is also passed to the
		// adapter, where it feeds the cell size.
		return (AppManager.appSettings.isLandscape) ? res.getInteger(IntegerResources.encyclopedia_columns_landscape) : res.getInteger(IntegerResources.encyclopedia_columns);
	}

	public void setActivity(BrowseCardsActivity activity)
	{
		this.activity = activity;

		// get the schema cursor and load it into the adapter
		SchemaCursor cursor = TarotDatabase.database.querySchemas();
		// Handing the cursor to the activity ties its lifecycle to the activity's lifecycle.
		activity.startManagingCursor(cursor);

		adapter = new SchemaCursorAdapter(this, activity, cursor, getNumColumns());
		gridView.setAdapter(adapter);
	}
}

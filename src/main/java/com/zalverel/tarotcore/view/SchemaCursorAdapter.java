/*
 * Binds rows of a schema cursor to grid cells. newView inflates a cell, tags it and its image with
 * a holder, and sizes the image square. bindView then stores the current schema in the holder and
 * loads its icon. The cell size is computed once in the constructor, and one blank bitmap of that
 * size is shared by every cell as the loading placeholder. One touch listener serves all cell
 * images.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaCursor;
import com.zalverel.tarotdb.util.Utils;


public class SchemaCursorAdapter extends CursorAdapter
{
	final BrowseGridView parentGrid;

	private final LayoutInflater inflater;
	private final int itemSize;
	private final Bitmap placeholderBitmap;

	/**
	 * One instance for every cell; it finds out which schema was tapped from the holder tag on the
	 * image view.
	 */
	ScaleTouchListener clickListener = new ScaleTouchListener(new SchemaClickListener(this));

	public SchemaCursorAdapter(BrowseGridView grid, Context context, SchemaCursor schemaCursor, int numColumns)
	{
		super(context, schemaCursor);
		parentGrid = grid;

		inflater = LayoutInflater.from(context);

		itemSize = computeItemSize(context, numColumns);

		// ARGB_8888 uses 4 bytes per pixel, so a 170dp cell at density 2 gives a 340×340
		// placeholder of 462,400 bytes.
		placeholderBitmap = Bitmap.createBitmap(itemSize, itemSize, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Portrait with 2 columns gives 250dp on xlarge, 200dp on large screens narrower than 320, and
	 * 170dp otherwise. All other cases give 200dp on xlarge; large gives 200dp from width 320 and
	 * 150dp below it; every other layout gives 120dp from 320 and 110dp below it. Layouts are
	 * compared with ==, so only the exact constants match. For example, a normal screen 360 wide
	 * in landscape gets 120dp.
	 */
	public int computeItemSize(Context context, int columns)
	{
		// The size depends on orientation, the column count, the screen tier and the screen width
		if (!AppManager.appSettings.isLandscape && columns == 2)
		{
			if (AppManager.appSettings.screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) return Utils.dpToPx(context.getResources(), 250);
			if (AppManager.appSettings.screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE && AppManager.appSettings.screenWidth < 320)
				return Utils.dpToPx(context.getResources(), 200);
			return Utils.dpToPx(context.getResources(), 170);
		}

		if (AppManager.appSettings.screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) return Utils.dpToPx(context.getResources(), 200);
		if (AppManager.appSettings.screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE)
			return (AppManager.appSettings.screenWidth >= 320) ? Utils.dpToPx(context.getResources(), 200) : Utils.dpToPx(context.getResources(), 150);
		return (AppManager.appSettings.screenWidth < 320) ? Utils.dpToPx(context.getResources(), 110) : Utils.dpToPx(context.getResources(), 120);
	}

	@Override public void bindView(View view, Context context, Cursor cursor)
	{
		SchemaCursor schemaCursor = (SchemaCursor) cursor;
		Schema schema = schemaCursor.getSchema();

		// Storing the schema in the cell's holder lets the click listener tell which schema a
		// recycled cell currently shows.
		SchemaGridHolder holder = (SchemaGridHolder) view.getTag();
		holder.schema = schema;

		int iconId = schema.getIconId(parentGrid.getResources());
		// An id of 0 or less means no icon, so the image is cleared rather than left showing a
		// recycled cell's old icon.
		if (iconId > 0)
			holder.imageView.loadImage(iconId, itemSize, itemSize);

		else holder.imageView.setImageBitmap(null);

		holder.titleView.setText(Utils.formatTitle(schema.title));

		AppManager.appSettings.styleCaptionText(holder.titleView);
	}

	@Override public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		// create a view and associate with a holder
		View view = inflater.inflate(LayoutIds.schema_grid_item, parent, false);
		SchemaGridHolder holder = new SchemaGridHolder(parentGrid, view);
		view.setTag(holder);

		// The click listener receives the image view, so the image view also carries the holder as
		// its tag.
		holder.imageView.setOnTouchListener(clickListener);

		holder.imageView.setLoadAsync(placeholderBitmap);
		holder.imageView.setTag(holder);

		ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
		params.width = itemSize;
		params.height = itemSize;

		// The cell is filled as soon as it is created, so its holder already has a schema.
		bindView(view, context, cursor);
		return view;
	}
}

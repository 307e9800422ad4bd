/*
 * Keeps a grid cell's image and title views and the schema currently bound to it, so the adapter
 * can refill recycled cells and the click listener can tell which schema a cell shows.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.widget.TextView;

import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.data.Schema;

class SchemaGridHolder
{
	final BrowseGridView parentGrid;

	AsyncImageView imageView;

	Schema schema; // set while the grid cell is bound by the adapter
	TextView titleView;

	public SchemaGridHolder(BrowseGridView parentGrid, View view)
	{
		this.parentGrid = parentGrid;

		imageView = (AsyncImageView) view.findViewById(ViewIds.image_view);
		imageView.setCenterShadow(5);

		titleView = (TextView) view.findViewById(ViewIds.title_text);
	}
}

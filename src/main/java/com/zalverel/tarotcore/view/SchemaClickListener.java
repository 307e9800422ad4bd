/*
 * Handles a tap on a schema cell image by reading the holder stored as the view's tag. A schema
 * whose reference is 1 sends the user to the upgrade page; any other value opens
 * BrowseAssociationsActivity for that schema.
 */
package com.zalverel.tarotcore.view;

import android.content.Intent;
import android.view.View;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.activity.BrowseAssociationsActivity;

class SchemaClickListener implements View.OnClickListener
{
	final SchemaCursorAdapter adapter;

	SchemaClickListener(SchemaCursorAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		SchemaGridHolder holder = (SchemaGridHolder) view.getTag();

		if (holder.schema.reference == 1)
			AppManager.openUpgradePage(adapter.parentGrid.activity, "schema_list");
		else
		{
			// create new intent with the right category
			Intent schemaIntent = new Intent(adapter.parentGrid.activity, BrowseAssociationsActivity.class);
			// Only the schema id travels in the intent, under the "schema" key.
			schemaIntent.putExtra("schema", holder.schema.id);
			adapter.parentGrid.activity.startActivity(schemaIntent);
		}
	}
}

package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalverel.tarotcore.activity.BrowseAssociationsActivity;

/**
 * Opens the associations browser for the owner's current schema; it does nothing until bind has
 * set a schema.
 */
class OpenAssociationsListener implements View.OnClickListener
{
    final SchemaGroupView owner;

    OpenAssociationsListener(SchemaGroupView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.schema != null)
        {
            Context context = owner.getContext();
            Intent intent = new Intent(context, BrowseAssociationsActivity.class);

            // Passes the schema id so the activity knows which associations to show.
            intent.putExtra("schema", owner.schema.id);
            context.startActivity(intent);
        }
    }
}

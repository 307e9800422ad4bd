/*
 * Opens the card pager for a selected schema option, passing its id as "schema_option" and the
 * list position as "position". With a null option, only the position is sent.
 */
package com.zalverel.tarotcore;

import android.content.Context;
import android.content.Intent;

import com.zalverel.tarotcore.activity.CardViewPagerActivity;
import com.zalverel.tarotcore.activity.ItemSelectionListener;
import com.zalverel.tarotdb.data.SchemaOption;

class SchemaCardOpener implements ItemSelectionListener
{

    @Override
    public void onItemSelected(Context context, SchemaOption item, int position)
    {
        Intent i = new Intent(context, CardViewPagerActivity.class);
        
        if (item != null) i.putExtra("schema_option", item.id);
        
        i.putExtra("position", position);
        context.startActivity(i);
    }

}

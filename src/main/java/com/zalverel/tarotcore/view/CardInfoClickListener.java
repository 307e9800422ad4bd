/*
 * Opens the browse-cards screen for one schema option when a rule's icon is tapped. It passes the
 * option id and a flag asking that its info be shown. SpreadTextView wraps it in a
 * ScaleTouchListener on each rule image.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalverel.tarotcore.activity.BrowseCardsActivity;
import com.zalverel.tarotdb.data.SchemaOption;

class CardInfoClickListener implements View.OnClickListener {

    final SpreadTextView owner;
    private final SchemaOption option;

    CardInfoClickListener(SpreadTextView owner, SchemaOption option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        Context c = owner.getContext();
        Intent intent = new Intent(c, BrowseCardsActivity.class);
        // Brings an existing instance of the activity to the front instead of stacking another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("schema_option", option.id);
        intent.putExtra("show_info", true);
        c.startActivity(intent);
    }
}

/*
 * Opens the card browser for one association: each click starts BrowseCardsActivity with the
 * option's id under "schema_option" and "show_info" set to true, bringing a running browser in the
 * task to the front instead of stacking another.
 */
package com.zalverel.tarotcore.activity;

import android.content.Intent;
import android.view.View;

import com.zalverel.tarotdb.data.SchemaOption;

class AssociationOpenClickListener implements View.OnClickListener {

    final BrowseAssociationsActivity activity;
    
    private final SchemaOption association;
    
    AssociationOpenClickListener(BrowseAssociationsActivity a, SchemaOption b) {
        activity = a;
        association = b;
    }
    
    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, BrowseCardsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("schema_option", association.id);
        i.putExtra("show_info", true);
        activity.startActivity(i);
    }

}

package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.PurchaseOptionsDialog;
import com.zalverel.tarotdb.data.Card;

/**
 * Second purchase option for a schema: closes the dialog, then passes the schema to the card
 * action.
 */
class SchemaPurchaseClick implements View.OnClickListener
{
    private final Card schema; 
    private final SpreadActivity activity;
    private final PurchaseOptionsDialog dialog;

    SchemaPurchaseClick(PurchaseOptionsDialog dialog, SpreadActivity activity, Card schema)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.schema = schema;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        
        AppManager.billing.dispatchCardAction(activity, schema);
    }
}

package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.PurchaseOptionsDialog;
import com.zalverel.tarotdb.data.Card;

/**
 * First purchase option for a schema: closes the dialog, then calls the combined card action with
 * no spread or entry.
 */
class PurchaseSchemaClick implements View.OnClickListener
{
    private final Card schema;
    private final SpreadActivity activity;
    private final PurchaseOptionsDialog dialog;
    
    PurchaseSchemaClick(PurchaseOptionsDialog dialog, SpreadActivity activity, Card schema)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.schema = schema;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        AppManager.billing.dispatchSpreadCardAction(activity, null, null, schema);
    }
}

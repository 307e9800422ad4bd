package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.PurchaseOptionsDialog;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;

/**
 * First purchase option for a spread card: closes the dialog first, then dispatches the spread,
 * the entry and a null schema to the combined card action.
 */
class PurchaseCardAllClick implements View.OnClickListener
{
    private final Spread card; 
    private final JournalEntry cardDetail;
    private final SpreadActivity activity;
    private final PurchaseOptionsDialog dialog;

    PurchaseCardAllClick(PurchaseOptionsDialog dialog, SpreadActivity activity, Spread card, JournalEntry cardDetail)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.card = card;
        this.cardDetail = cardDetail;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        AppManager.billing.dispatchSpreadCardAction(activity, card, cardDetail, null);
    }
}

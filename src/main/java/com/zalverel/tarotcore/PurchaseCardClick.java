package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.PurchaseOptionsDialog;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;

/**
 * Second purchase option for a spread card: closes the dialog first, then dispatches the spread
 * action for the spread and its journal entry.
 */
class PurchaseCardClick implements View.OnClickListener
{
    private final Spread card; 
    private final JournalEntry cardDetail;
    private final SpreadActivity activity;
    private final PurchaseOptionsDialog dialog;

    PurchaseCardClick(PurchaseOptionsDialog dialog, SpreadActivity activity, Spread card, JournalEntry cardDetail)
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
        AppManager.billing.dispatchSpreadAction(activity, card, cardDetail);
    }
}

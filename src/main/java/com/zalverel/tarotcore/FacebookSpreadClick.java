package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.ShareDialog;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;

/**
 * First share option for a spread, Facebook: closes the dialog first, then posts the spread and
 * its journal entry, with no card.
 */
class FacebookSpreadClick implements View.OnClickListener
{
    private final Spread spread; 
    private final JournalEntry entry;
    private final SpreadActivity activity;
    private final ShareDialog dialog;

    FacebookSpreadClick(ShareDialog dialog, SpreadActivity activity, Spread spread, JournalEntry entry)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.spread = spread;
        this.entry = entry;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        AppManager.shareHelper.shareOnFacebook(activity, spread, entry, null);
    }
}

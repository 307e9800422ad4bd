package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.ShareDialog;
import com.zalverel.tarotdb.data.Card;

/**
 * First share option for a card, Facebook: closes the dialog, then posts the card, with no spread
 * or entry.
 */
class FacebookCardClick implements View.OnClickListener
{
    private final Card card;
    private final SpreadActivity activity;
    private final ShareDialog dialog;
    
    FacebookCardClick(ShareDialog dialog, SpreadActivity activity, Card card)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.card = card;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        AppManager.shareHelper.shareOnFacebook(activity, null, null, card);
    }
}

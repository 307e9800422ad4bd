package com.zalverel.tarotcore;

import android.view.View;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.dialog.ShareDialog;
import com.zalverel.tarotdb.data.Card;

/**
 * Second share option for a card, e-mail: closes the dialog, then e-mails the card.
 */
class EmailCardClick implements View.OnClickListener
{
    private final Card card; 
    private final SpreadActivity activity;
    private final ShareDialog dialog;

    EmailCardClick(ShareDialog dialog, SpreadActivity activity, Card card)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.card = card;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        
        AppManager.shareHelper.emailCard(activity, card);
    }
}

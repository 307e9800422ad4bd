/*
 * Waits for a Facebook session to open and then publishes. On an open session it shows a posting
 * progress message on the spread screen and passes the captured spread, journal entry and card to
 * the owner's publishToFacebook. For any other state, and for any exception passed in, it does
 * nothing.
 */
package com.zalverel.tarotcore;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;

class FacebookSessionCallback implements StatusCallback
{

	final SpreadActions owner;
	private final SpreadActivity activity;
	private final Spread spread;
	private final JournalEntry spreadInfo;
	private final Card card;

	
	FacebookSessionCallback(SpreadActions owner, SpreadActivity activity, Spread spread, JournalEntry spreadInfo, Card card)
	{
		this.owner = owner;
		this.activity = activity;
		this.spread = spread;
		this.spreadInfo = spreadInfo;
		this.card = card;
	}
	
	
    @Override
    public void call(Session session, SessionState sessionState, Exception exception)
    {
        if (session.isOpened())
        {
            String publishMessage = activity.getResources().getString(StringIds.facebook_posting);
            activity.showProgress(publishMessage);
            owner.publishToFacebook(activity, spread, spreadInfo, card);
        }
    }	
}

/*
 * Routes a tap on the card image to an activity panel: it reopens the page's previous state if
 * there was one, otherwise panel 1 without a spread card or panel 6 with one.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

/**
* Handles click events on the card to show the card pager panel
*/
class CardClickListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        if (owner.previousState == 0)
            {
            if (owner.spreadCard == null)
                owner.activity.showPanel(1);
            else
                owner.activity.showPanel(6);
            }
        else
            owner.activity.showPanel(owner.previousState);
        }

    final CardPageView owner;
    CardClickListener(CardPageView aCardPageView)
        {
        owner = aCardPageView;
        }
    }

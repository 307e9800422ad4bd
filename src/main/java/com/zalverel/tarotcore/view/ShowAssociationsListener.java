/*
 * Forwards a tap on the associations button to the owning view's controller as action "show" with
 * "4", passing its own class.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class ShowAssociationsListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        owner.controller.handleAction(this.getClass(), "show", "4");
        }

    final CardInfoView owner;
    ShowAssociationsListener(CardInfoView aCardInfoView)
        {
        owner = aCardInfoView;
        }
    }

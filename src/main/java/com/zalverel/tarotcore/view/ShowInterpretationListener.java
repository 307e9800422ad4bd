/*
 * Forwards a tap on the interpretation button to the owning view's controller as action "show"
 * with "1", passing its own class.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class ShowInterpretationListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        owner.controller.handleAction(this.getClass(), "show", "1");
        }

    final CardInfoView owner;
    ShowInterpretationListener(CardInfoView aCardInfoView)
        {
        owner = aCardInfoView;
        }
    }

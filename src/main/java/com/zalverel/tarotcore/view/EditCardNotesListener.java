/*
 * Forwards a card-notes edit tap to the controller as "edit" with "notes"; its class lets the
 * controller tell it apart from EditYourNotesListener.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class EditCardNotesListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        owner.controller.handleAction(this.getClass(), "edit", "notes");
        }

    final CardInfoView owner;
    EditCardNotesListener(CardInfoView aCardInfoView)
        {
        owner = aCardInfoView;
        }
    }

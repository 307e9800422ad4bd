/*
 * Forwards a notes edit tap to the controller as "edit" with "notes"; its class distinguishes it
 * from EditCardNotesListener's identical action.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class EditYourNotesListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        owner.controller.handleAction(this.getClass(), "edit", "notes");
        }

    final CardInfoView owner;
    EditYourNotesListener(CardInfoView aCardInfoView)
        {
        owner = aCardInfoView;
        }
    }

/*
 * Forwards a tap on the edit-reading button to the owning view's controller as action "edit" with
 * "spread", passing its own class.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class EditSpreadListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        owner.controller.handleAction(this.getClass(), "edit", "spread");
        }

    final CardInfoView owner;
    EditSpreadListener(CardInfoView aCardInfoView)
        {
        owner = aCardInfoView;
        }
    }

/*
 * Asks the owning CardInfoView's controller to show the panel when the scroll view is tapped; does
 * nothing while no controller is set.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class ScrollClickListener implements View.OnClickListener
    {
    @Override
    public void onClick(View v)
        {
        if (owner.controller != null)
            owner.controller.setPanelVisible(true);
        }

    final CardInfoView owner;
    ScrollClickListener(CardInfoView aCardInfoView)
        {
        owner = aCardInfoView;
        }
    }

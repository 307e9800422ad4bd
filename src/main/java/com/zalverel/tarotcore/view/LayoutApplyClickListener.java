/*
 * Click handler for the card list's analysis button that passes the tap to the spread listener as
 * a layout request.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class LayoutApplyClickListener implements View.OnClickListener{

    final SpreadCardListView owner;

    LayoutApplyClickListener(SpreadCardListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onLayoutRequested();
    }
}

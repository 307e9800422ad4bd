package com.zalverel.tarotcore.view;

import android.view.View;

/**
 * Sends analysis button clicks to the layout's SpreadListener as a layout request.
 */
class LayoutApplyClickListener implements View.OnClickListener{

    final SpreadLayout2 owner;

    LayoutApplyClickListener(SpreadLayout2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onLayoutRequested();
    }
}

package com.zalverel.tarotcore.view;

import android.view.View;

class SpreadTextScrollClickListener implements View.OnClickListener {

    final SpreadTextView owner;

    SpreadTextScrollClickListener(SpreadTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until an overlay activity has been set.
        if (owner.overlayActivity != null) owner.overlayActivity.showTitleAndBar();
    }
}

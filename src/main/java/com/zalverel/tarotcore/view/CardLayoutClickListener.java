package com.zalverel.tarotcore.view;

import android.view.View;

class CardLayoutClickListener implements View.OnClickListener {

    final SpreadTextView v;

    CardLayoutClickListener(SpreadTextView v) {
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until an overlay activity has been set.
        if (this.v.overlayActivity != null) this.v.overlayActivity.showTitleAndBar();
    }
}

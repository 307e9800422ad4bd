package com.zalverel.tarotcore.view;

import android.view.View;

class ScrollClickListener3 implements View.OnClickListener {

    final SpreadTextView v;

    ScrollClickListener3(SpreadTextView v) {
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until an overlay activity has been set.
        if (this.v.overlayActivity != null) this.v.overlayActivity.showTitleAndBar();
    }
}

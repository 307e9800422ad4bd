package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 2 on click.
 */
class SecondPageClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    SecondPageClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(2);
    }
}

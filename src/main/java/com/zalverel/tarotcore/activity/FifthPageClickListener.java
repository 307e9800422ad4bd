package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 5 on click.
 */
class FifthPageClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    FifthPageClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(5);
    }
}

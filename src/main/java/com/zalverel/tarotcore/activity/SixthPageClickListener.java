package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 6 on click.
 */
class SixthPageClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    SixthPageClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(6);
    }
}

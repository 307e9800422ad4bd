package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 1 on click.
 */
class FirstPageClickListener implements View.OnClickListener {
    final OverlayActivity activity;

    FirstPageClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(1);
    }
}

package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 4 on click.
 */
class FourthPageClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    FourthPageClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(4);
    }
}

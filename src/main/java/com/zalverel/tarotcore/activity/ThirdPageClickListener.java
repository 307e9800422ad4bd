package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 3 on click.
 */
class ThirdPageClickListener
implements View.OnClickListener {
    final OverlayActivity activity;

    ThirdPageClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(3);
    }
}

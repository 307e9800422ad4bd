package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * Opens panel 6 on click.
 */
class SixthPageClickListener
implements View.OnClickListener {
    final CardViewPagerActivity activity;

    SixthPageClickListener(CardViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel(6);
    }
}

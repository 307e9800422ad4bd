package com.zalverel.tarotcore.activity;

import android.view.View;

/**
 * A long press opens the info dialog and consumes the event.
 */
class PagerLongClickListenerAlt implements View.OnLongClickListener {

    final OverlayActivity activity;

    PagerLongClickListenerAlt(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showInfoDialog();
        return true;
    }
}

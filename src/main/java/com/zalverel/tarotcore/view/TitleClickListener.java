/*
 * Forwards a title tap to the title view's controller. While the controller is null, taps do
 * nothing.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class TitleClickListener implements android.view.View.OnClickListener {

    final TitleView titleView;

    TitleClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        if (titleView.controller != null) titleView.controller.onTitleClick();
    }
}

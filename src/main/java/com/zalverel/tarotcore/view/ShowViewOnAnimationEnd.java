/*
 * Animation listener that tells the layout's controls when the animation starts and makes the view
 * visible only when it ends.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.Animation;

class ShowViewOnAnimationEnd extends AnimationAdapter {

    final SpreadLayout layout;
    private final View view;

    ShowViewOnAnimationEnd(SpreadLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Runs at the start, while the view still has its earlier visibility.
        layout.controls.onAnimationStarted();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}

/*
 * Animation callback that sets its view to VISIBLE when the animation ends, so the view can stay
 * hidden until then.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener extends AnimationAdapter {

    private final View view;

    VisibilityAnimationListener(View v) {

        view = v;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.VISIBLE);
    }
}

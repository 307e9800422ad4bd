/*
 * Animation listener that makes the view invisible once the animation ends, so the view still
 * takes up layout space.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd extends AnimationAdapter {

    private final View view;

    HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }
}

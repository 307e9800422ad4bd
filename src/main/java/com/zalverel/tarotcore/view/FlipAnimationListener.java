/*
 * An animation listener that, once the flip animation ends, brings the spread layout's cards to
 * the front, but only when it was built with endingLayout true.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.Animation;

class FlipAnimationListener extends AnimationAdapter {
    final CardFlipperView flipper;
    private final boolean endLayout;
    private final SpreadLayout layout;


    FlipAnimationListener(CardFlipperView flipper, boolean endingLayout, SpreadLayout layout) {
        this.flipper = flipper;
        this.endLayout = endingLayout;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (endLayout)
            layout.bringCardsToFront();
    }
}

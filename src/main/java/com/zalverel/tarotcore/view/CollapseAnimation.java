/*
 * Shrinks a view's layout height linearly from a given start height and hides it at the end; with
 * a start of 200 px, time 0.5 sets the height to 100.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation
{
    private final View view;
    private final int startHeight;

    CollapseAnimation(View view, int startHeight)
    {
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // At the final frame the view is set to GONE rather than left at height zero.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds()
    {
        return true;
    }
}

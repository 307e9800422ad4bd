/*
 * Grows a view's layout height from zero toward a target height as the animation runs, and
 * requests a new layout on each frame.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
    private final View view;
    private final int targetHeight;

    HeightAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the final frame the height becomes WRAP_CONTENT rather than the target, so the view
        // ends up sized by its content. Before that, a target of 200 at time 0.5 gives 100 px.
        int newHeight = (interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime));

        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Reports that this animation changes the view's bounds, as the changing height does.
        return true;
    }
}

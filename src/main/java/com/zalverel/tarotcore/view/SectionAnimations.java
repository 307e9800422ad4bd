/*
 * Expands or collapses a view by animating its height through HeightAnimation and
 * CollapseAnimation, with a duration that grows with the height; the caller's listener is attached
 * to each animation.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Opens and closes a section by animating its height.
 */
class SectionAnimations {

    static void expand(View view, Animation.AnimationListener listener) {
        // Measures the content at most as wide as the parent with height unbounded, so
        // targetHeight is the full content height; the parent must already be laid out, or its
        // width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();
        // The height drops to 0 before the view turns visible, so it does not appear at full size
        // first.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new HeightAnimation(view, targetHeight);
        animation.setDuration(duration(view, targetHeight));
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    static void collapse(View view, Animation.AnimationListener listener) {
        // Uses the last measured height, so the view must have been measured.
        int startHeight = view.getMeasuredHeight();
        Animation animation = new CollapseAnimation(view, startHeight);
        animation.setDuration(duration(view, startHeight));
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** One ms per dp of height. */
    private static long duration(View view, int height) {
        // E.g. 300 px at density 2 gives 150 ms.
        return (long) (height / view.getResources().getDisplayMetrics().density);
    }
}

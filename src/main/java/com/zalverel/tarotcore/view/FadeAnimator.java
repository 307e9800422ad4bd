package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Shows a view for a while and fades it out again, leaving it invisible.
 */
public class FadeAnimator {

    /**
     * Fades the view in over fadeDuration ms, keeps it for showDuration ms, then fades it out.
     */
    public static void fadeInOut(View view, int fadeDuration, int showDuration) {
        if (view == null) return;
        // false means each alpha animation keeps its own interpolator.
        AnimationSet set = new AnimationSet(false);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(fadeDuration);
        set.addAnimation(fadeIn);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        // For example, fade 300 and show 2000 start the fade-out at 2300 ms and end it at 2600.
        fadeOut.setStartOffset(fadeDuration + showDuration);
        fadeOut.setDuration(fadeDuration);
        set.addAnimation(fadeOut);
        set.setAnimationListener(new HideOnAnimationEnd(view));
        // Made visible before starting, and HideOnAnimationEnd hides it again.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }
}

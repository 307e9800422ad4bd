package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Small view animations shared by the home screen, the buttons and the spread cards.
 */
public class ViewAnimations {

    /**
     * Fade and grow from the centre: the per-child animation of a LayoutAnimationController.
     */
    public static Animation createAnimation() {
        // true makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        Animation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(500);
        set.addAnimation(fade);
        // Pivot at the view's centre; scales from half size to full.
        Animation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        set.addAnimation(scale);
        return set;
    }

    /**
     * Shrinks the view slightly while it is pressed; the touch listeners clear it on release.
     */
    public static void animatePress(View view) {
        Animation scale = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(100);
        // Keeps the view at 95% after the 100 ms until its animation is cleared or replaced.
        scale.setFillAfter(true);
        view.startAnimation(scale);
    }

    /**
     * Fades and grows the view in over the given time in ms.
     */
    public static void animateIn(View view, int duration) {
        Animation animation = createAnimation();
        // Applies to both children of the set, replacing their 500 ms.
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Grows a tapped spread card and brings it back, in front of the other cards of the layout.
     */
    public static void animateInSpread(View view, View parent) {
        Animation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        // One reverse repeat: 150 ms up to 120%, 150 ms back, 300 ms in all.
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
        parent.invalidate();
    }

    /**
     * Hides the view, then fades it in after the given delay in ms; it is shown when that ends.
     */
    public static void showAfter(View view, int delay) {
        // INVISIBLE keeps the view's space in the layout while it waits.
        view.setVisibility(View.INVISIBLE);
        Animation animation = createAnimation();
        // The delay comes before the 500 ms fade and grow.
        animation.setStartOffset(delay);
        animation.setAnimationListener(new VisibilityAnimationListener(view));
        view.startAnimation(animation);
    }
}

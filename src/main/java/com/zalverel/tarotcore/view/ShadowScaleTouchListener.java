/*
 * Gives a ShadowImageView a press effect. On touch down it shrinks the view to 95% around its
 * center and marks it down. On release or cancel it drops the animation and clears the down state,
 * and on release only it forwards a click. It must be attached only to ShadowImageView instances,
 * because the view is cast.
 */
package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ShadowScaleTouchListener implements View.OnTouchListener
{
    public ShadowScaleTouchListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only down, up and cancel are consumed; any other action returns false, so other handlers
        // still see it.
        boolean handled = true;
        int action = event.getAction();

        // animate the shrinkage
        if (action == MotionEvent.ACTION_DOWN)
        {
            float factor = .95f;

            ScaleAnimation animation = new ScaleAnimation(1.0f, factor, 1.0f, factor,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(50);
            // Fill-after keeps the view shrunk after the 50 ms animation until up or cancel clears
            // it.
            animation.setFillAfter(true);
            v.startAnimation(animation);

            ((ShadowImageView) v).setDown(true);
        }

        // finish, or cancelled without the click
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            // clear animation
            v.setAnimation(null);
            v.invalidate();

            // press feedback
            ((ShadowImageView) v).setDown(false);

            // forward the click
            if (clickListener != null && action == MotionEvent.ACTION_UP)
            {
                clickListener.onClick(v);
            }
        }

        else
        {
            handled = false;
        }

        return handled;
    }

    View.OnClickListener clickListener;

    /**
     * A shared instance with no click listener, giving only the press effect.
     */
    public static final ShadowScaleTouchListener DEFAULT = new ShadowScaleTouchListener(null);
}

/*
 * Touch-to-click adapter for any View. DOWN shrinks the view to 95% about its centre over 50 ms
 * and holds it there. CANCEL restores it, and UP restores it and then calls the optional click
 * listener. It touches no other view state, so no cast is needed. EMPTY is a shared instance with
 * no listener.
 */
package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleTouchListener implements View.OnTouchListener
{
    public static final ScaleTouchListener EMPTY = new ScaleTouchListener(null);

    View.OnClickListener clickListener;

    public ScaleTouchListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean handled = false;

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {

            Animation anim = new ScaleAnimation(
                    1f, 0.95f,
                    1f, 0.95f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(50);
            // Fill-after keeps the shrunk scale once the 50 ms run ends, until UP or CANCEL
            // removes the animation.
            anim.setFillAfter(true);

            v.startAnimation(anim);

            // Returning true on DOWN keeps later events of the gesture coming here; MOVE and
            // others return false.
            handled = true;
        }
        else if (action == MotionEvent.ACTION_CANCEL) {

            // Clearing the animation, then invalidating, redraws at full size without a click.
            v.setAnimation(null);
            v.invalidate();

            handled = true;
        }
        else if(action == MotionEvent.ACTION_UP) {

            v.setAnimation(null);
            v.invalidate();

            // A null listener still gets the scale effect.
            if (clickListener != null)
                clickListener.onClick(v);

            handled = true;
        }

        return handled;
    }
}

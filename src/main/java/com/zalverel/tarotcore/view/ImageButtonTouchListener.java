/*
 * Gives an ImageButton press feedback. DOWN plays the shared press animation and sets the pressed
 * state; UP or CANCEL clears both and redraws. Only UP reaches the optional click listener. EMPTY
 * is one shared instance with no listener, for feedback without an action.
 */
package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ImageButtonTouchListener implements View.OnTouchListener
{
    public static final ImageButtonTouchListener EMPTY = new ImageButtonTouchListener(null);

    View.OnClickListener clickListener;

    public ImageButtonTouchListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean handled = false;

        int action = event.getAction();

        // Returning true on DOWN keeps the rest of the gesture coming here; MOVE and other actions
        // return false.
        if (action == MotionEvent.ACTION_DOWN) {

            ViewAnimations.animatePress(v);

            ((ImageButton) v).setPressed(true);

            handled = true;
        }
        else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            // The cast below means this listener must only be attached to ImageButton views, or a
            // ClassCastException is thrown.
            v.setAnimation(null);

            ((ImageButton) v).setPressed(false);
            v.invalidate();

            // CANCEL resets the look but must not count as a click.
            if (clickListener != null && action == MotionEvent.ACTION_UP)
                clickListener.onClick(v);

            handled = true;
        }

        return handled;
    }
}

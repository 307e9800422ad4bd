/*
 * Touch-to-click adapter for text buttons. DOWN plays the shared press animation and recolours the
 * text with the theme's pressed colour. UP or CANCEL clears the animation and restores the theme
 * font colour, and only UP calls the optional click listener. EMPTY is a shared instance without a
 * listener.
 */
package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;

public class TextHighlightTouchListener implements View.OnTouchListener
{
    public static final TextHighlightTouchListener EMPTY = new TextHighlightTouchListener(null);

    View.OnClickListener clickListener;

    public TextHighlightTouchListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean handled = false;

        int action = event.getAction();

        // The cast below requires a TextView; any other view throws on DOWN.
        if (action == MotionEvent.ACTION_DOWN) {

            ViewAnimations.animatePress(v);

            ((TextView) v).setTextColor(AppManager.appSettings.theme.pressedColor);

            handled = true;
        }
        else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            // This restores the current theme's font colour, not whatever colour the view had
            // before the press.
            v.setAnimation(null);

            ((TextView) v).setTextColor(AppManager.appSettings.theme.fontColor);

            // CANCEL resets the colour but never clicks.
            if (clickListener != null && action == MotionEvent.ACTION_UP)
                clickListener.onClick(v);

            handled = true;
        }

        return handled;
    }
}

/*
 * Turns raw touches on a graphic home screen image button into a press effect and a click. On DOWN
 * it shrinks the view and asks the app settings to show the pressed icon for this button's type.
 * On UP or CANCEL it restores the normal icon and drops the animation. Only UP forwards to the
 * wrapped click listener.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.zalverel.tarotcore.AppManager;

class HomeButtonTouchListener implements View.OnTouchListener {

    final HomeView home;

    Context context;
    /**
     * Type code of the button; HomeView passes 1 to 4, and the same code is given to
     * setHomeButtonIcon to pick the icon.
     */
    byte buttonType;
    ImageView button;
    View.OnClickListener clickListener;

    public HomeButtonTouchListener(HomeView home,
                                   Context context,
                                   byte buttonType,
                                   ImageView button,
                                   View.OnClickListener clickListener) {

        this.home = home;
        this.context = context;
        this.buttonType = buttonType;
        this.button = button;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean handled = false;

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {

            // Scales from full size to 95% on both axes, pivoting on the view's centre (0.5 of its
            // own width and height).
            Animation anim = new ScaleAnimation(
                    1f, 0.95f,
                    1f, 0.95f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(50);
            // Fill-after holds the 0.95 scale after the 50 ms run ends, so the button stays shrunk
            // while the finger is down until UP or CANCEL clears the animation.
            anim.setFillAfter(true);

            v.startAnimation(anim);

            // The pressed image is shown on DOWN and restored on UP or CANCEL.
            AppManager.appSettings.setHomeButtonIcon(context, buttonType, button, true);

            // Returning true on DOWN keeps the rest of the gesture coming to this listener.
            handled = true;
        }
        else if (action == MotionEvent.ACTION_CANCEL) {

            AppManager.appSettings.setHomeButtonIcon(context, buttonType, button, false);

            // Clearing the animation and invalidating redraws the view at full size; CANCEL resets
            // the look but never clicks.
            v.setAnimation(null);
            v.invalidate();

            handled = true;
        }
        else if(action == MotionEvent.ACTION_UP) {

            AppManager.appSettings.setHomeButtonIcon(context, buttonType, button, false);

            v.setAnimation(null);
            v.invalidate();

            // With a null listener the press effect still runs, only no action follows.
            if (clickListener != null)
                clickListener.onClick(v);

            handled = true;
        }

        // MOVE and any other action return false.
        return handled;
    }
}

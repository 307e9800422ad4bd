/*
 * Gives press feedback on an ad's text: ACTION_DOWN applies the primary text color, and ACTION_UP
 * or ACTION_CANCEL restores the base style, both through AppManager.appSettings.
 */
package com.zalverel.tarotcore;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchFeedbackListener implements View.OnTouchListener
{
    private final TextView textView;

    TouchFeedbackListener(TextView textView)
    {
        this.textView = textView;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            AppManager.appSettings.styleBaseText(textView);
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            AppManager.appSettings.setPrimaryTextColor(textView);
        }
        
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}

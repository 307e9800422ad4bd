package com.zalverel.tarotcore.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.zalverel.tarotdb.data.ThemeOption;

/**
 * Presses the button on every touch event and loads the card once, when the touch goes down.
 */
class ButtonTouchListener implements View.OnTouchListener {

    final ThemeOptionButtonBar parent;

    private final ThemeOption option;
    private final String value;

    ButtonTouchListener(ThemeOptionButtonBar parent, ThemeOption option, String value) {
        this.parent = parent;
        this.option = option;
        this.value = value;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        parent.setButtonPressed((ImageButton) v);

        if (event.getAction() == MotionEvent.ACTION_DOWN)
            parent.cardStyle.setOptionValue(v.getContext(), option, value);

        // Consuming every event stops the button's own press handling from resetting the pressed
        // state.
        return true;
    }
}

/*
 * Tilts each card after the default shuffle layout has placed it, using the column index as the
 * angle in degrees, shifted by seven for the left and right states.
 */
package com.zalverel.tarotcore.view;

import android.annotation.SuppressLint;
import android.view.View;

class RotatingShuffleLayout extends DefaultShuffleLayout
{
    RotatingShuffleLayout(ShuffleCardLayout layout)
    {
        super(layout);
    }

    @SuppressLint("NewApi")
    @Override
    public void arrangeChild(View child, CardLayoutParams params)
    {
        super.arrangeChild(child, params);

        // Example: colIndex 2 gives 9 degrees in state 1, -5 in state 2, and stays at 2 in any
        // other state.
        int rot = params.colIndex;

        // rotate the cards in the column depending on their state
        if (params.state == 1)
        {
            rot += 7;
        }
        else if (params.state == 2)
        {
            rot -= 7;
        }

        child.setRotation(rot);
    }
}

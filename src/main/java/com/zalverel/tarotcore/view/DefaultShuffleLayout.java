package com.zalverel.tarotcore.view;

import android.view.View;

class DefaultShuffleLayout
        implements ShuffleLayoutStrategy
{
    public DefaultShuffleLayout(ShuffleCardLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void layoutChildren(int width, int height)
    {
        // this is just the default layout for shuffling algorithm without rotating the cards
        int backSpread = (int)(layout.cardWidth * .65);
        int frontSpread = (int)(layout.cardWidth * .5);

        int numChildren = layout.getChildCount();

        for (int i=0; i<numChildren; i++)
        {
            // Draws a random number for each child even though it is never used here, so the
            // sequence still advances once per child.
            int rand = layout.random.nextInt(7);
            View child = layout.getChildAt(i);
            CardLayoutParams params = (CardLayoutParams) child.getLayoutParams();

            // skip children that are gone
            if (child.getVisibility() != View.GONE)
            {
                // initial draw bounds settings
                int left = params.slotIndex;
                int top = params.rowIndex;
                int right = left + params.width;
                int bottom = top + params.height;

                // move the cards depending on their state
                if (params.state == 1)
                {
                    // shift left, by the smaller spread when highlighted
                    if (params.highlighted)
                    {
                        left -= frontSpread;
                        right -= frontSpread;
                    }
                    else
                    {
                        left -= backSpread;
                        right -= backSpread;
                    }
                }
                else if (params.state == 2)
                {
                    // shift right, by the smaller spread when highlighted
                    if (params.highlighted)
                    {
                        left += frontSpread;
                        right += frontSpread;
                    }
                    else
                    {
                        left += backSpread;
                        right += backSpread;
                    }
                }

                child.layout(left, top, right, bottom);

                // Hook that subclasses use to adjust a child after it has been placed.
                arrangeChild(child, params);
            }
        }
    }

    public void arrangeChild(View child, CardLayoutParams params)
    {

    }

    final ShuffleCardLayout layout;
}

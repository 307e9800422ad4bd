/*
 * Layout params that add an item's position and a keepVisible flag, false by default, to width and
 * height.
 */
package com.zalverel.tarotcore.view;

import android.view.ViewGroup;

public class HandLayoutParams extends ViewGroup.LayoutParams
    {
    public boolean keepVisible = false;

    public int position;

    public HandLayoutParams(int width, int height, int position)
        {
        super(width, height);
        this.position = position;

        }
    }

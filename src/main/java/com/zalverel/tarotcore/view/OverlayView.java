package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotdb.util.Utils;

public class OverlayView extends FrameLayout {
    public OverlayView(Context context) {
        // This class is a layout for floating views.
        // A gradient drawable is applied to darken the background, and the alpha
        // value is set via code.

        super(context);
        setAlpha(ThemeManager.alphaMedium);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(ThemeManager.alphaMedium);
    }

    /**
     * This overloads View.setAlpha(float) instead of overriding it. The int, 0 to 255, sets the
     * alpha of a black gradient background, so child views stay fully opaque.
     */
    public void setAlpha(int value) {
        GradientDrawable background;

        background = Utils.createGradient(Color.BLACK, GradientDrawable.Orientation.TOP_BOTTOM);
        background.setAlpha(value);

        setBackgroundDrawable(background);
    }
}

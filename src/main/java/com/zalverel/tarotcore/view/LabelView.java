/*
 * A TextView that can show a left-hand icon and a rounded background from the app settings, with
 * static helpers that turn one colour into a two-stop gradient.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;

public class LabelView extends TextView {
    protected Drawable icon;

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Hook called by the constructors that receive attributes; the single-argument constructor
     * does not call it.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
    }

    public void applyGradient(int alpha, int cornerRadius) {
        AppManager.appSettings.createRoundedBackground(this, alpha, cornerRadius, true);
    }

    /**
     * The icon is placed on the left at its intrinsic size and is kept in the field.
     */
    public void setIcon(Drawable iconResource) {
        icon = iconResource;
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public static GradientDrawable createGradient(int baseColor, GradientDrawable.Orientation orientation) {
        return createGradient(baseColor, orientation, 1.1f, 0.9f);
    }

    /**
     * Only the HSV value channel is scaled; hue and saturation stay the same. For a base value of
     * 0.5 with the default factors 1.1 and 0.9, the two stops get 0.55 and 0.45, the lighter one
     * first along the given orientation.
     */
    public static GradientDrawable createGradient(int baseColor, GradientDrawable.Orientation orientation, float lightValue, float darkValue) {
        GradientDrawable background;
        int[] colors = new int[2];
        float[] hsvLight = new float[3];
        float[] hsvDark = new float[3];

        Color.colorToHSV(baseColor, hsvLight);
        Color.colorToHSV(baseColor, hsvDark);

        hsvLight[2] = hsvLight[2] * lightValue;
        hsvDark[2] = hsvDark[2] * darkValue;

        colors[0] = Color.HSVToColor(hsvLight);
        colors[1] = Color.HSVToColor(hsvDark);
        background = new GradientDrawable(orientation, colors);

        return background;
    }
}

package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.R;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.util.Utils;

/**
 * ImageView that draws the app background for the current theme and style, keeping the last
 * applied theme.
 */
public class BackgroundView extends ImageView{
    Theme appliedTheme;
    int width;
    int height;

    byte backgroundStyle = 0;

    public BackgroundView(Context context){
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScaleType(ScaleType.CENTER_CROP);

        //Get the background state of the app
        if(!AppManager.appSettings.isNotWallpaper()){
            this.setVisibility(GONE);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundView);
        // An unset attribute gives null, which maps to style 0.
        String style = a.getString(0);
        a.recycle();

        setBackgroundStyle(style);
    }

    public void setBackgroundStyle(byte backgroundStyle){
        this.backgroundStyle = backgroundStyle;
    }

    //Style values: 1 cards, 2 galaxy, 4 color, 0 none
    public void setBackgroundStyle(String backgroundStyle){
        // Matching ignores case, and any unknown or null value falls back to 0.
        if("cards".equalsIgnoreCase(backgroundStyle)){
            this.backgroundStyle = 1;
        }
        else if("galaxy".equalsIgnoreCase(backgroundStyle)){
            this.backgroundStyle = 2;
        }
        else if("color".equalsIgnoreCase(backgroundStyle)){
            this.backgroundStyle = 4;
        }
        else {
            this.backgroundStyle = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The background is only rebuilt when the bounds change, using the new size, for example
        // 1080 by 1920.
        if (changed)
        {
            width = right - left;
            height = bottom - top;

            AppManager.appSettings.setBackgroundBitmap(this, width, height, backgroundStyle);

            //Keep a reference to the theme that was applied
            appliedTheme = AppManager.appSettings.theme;
        }
    }

    public void refresh()
    {
        // Before the first layout the width is 0, so nothing is applied yet.
        if(width > 0){
            AppManager.appSettings.setBackgroundBitmap(this, width, height, backgroundStyle);

            //Keep a reference to the theme that was applied
            appliedTheme = AppManager.appSettings.theme;
        }
    }

    /**
     * Sets the alpha of the background for the view (this replaces the current
     * image), and refresh() should be called to get it back.  If a value of zero
     * or less is passed we will simply remove the image.
     */
    @Override
    public void setAlpha(int alpha){
        // The gradient runs top to bottom from black at the given alpha; a value of 0 or less
        // clears the image.
        if(alpha > 0){
            GradientDrawable gradient = Utils.createGradient(Color.BLACK, GradientDrawable.Orientation.TOP_BOTTOM);
            gradient.setAlpha(alpha);
            this.setImageDrawable(gradient);
        }
        else {
            this.setImageDrawable(null);
        }
    }
}

/*
 * Draws a card with a drop shadow. A rounded rect inset 15 from the bounds is painted black or
 * white with a shadow layer into a fresh offscreen bitmap. That bitmap is copied onto the canvas,
 * and then the same rect is filled with a vertical gradient over it.
 */
package com.zalverel.tarotcore.view.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ShadowCardDrawable extends Drawable {

    int color; // ignored currently
    int gradientStartColor;
    int gradientEndColor;
    int unusedInset = 4;
    int inset = 15;
    int shadowOffset = 5;
    int alpha = 255;
    int cornerRadius = 10;
    int shadowRadius = 5;
    boolean dark;
    ColorFilter colorFilter;

    public ShadowCardDrawable(int _color, int _gradientStartColor, int _gradientEndColor, boolean _dark) {
        color = _color;
        gradientStartColor = _gradientStartColor;
        gradientEndColor = _gradientEndColor;
        dark = _dark;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = copyBounds();
        // Sized to bounds.right and bounds.bottom and drawn at the canvas origin, so it lines up
        // with the bounds. It is made anew on every draw, and empty bounds make createBitmap throw.
        Bitmap shadowBitmap = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.ARGB_8888);

        Canvas shadowCanvas = new Canvas(shadowBitmap);
        Paint paint = new Paint();
        if (dark) {
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(Color.WHITE);
        }
        // The shadow is blurred by 5 and shifted 5 right and 5 down, so it shows below and to the
        // right of the card.
        paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.BLACK);

        // With bounds 0,0,200,300 the card rect is 15,15,185,285.
        RectF rect = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        Path cardPath = new Path();
        cardPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        shadowCanvas.drawPath(cardPath, paint);

        // The paint still has full alpha here, so the shadow bitmap does not fade with the
        // drawable alpha applied afterwards.
        canvas.drawBitmap(shadowBitmap, 0, 0, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(alpha);
        // The gradient spans y 0 to the card rect's bottom. The paint still carries the shadow
        // layer set earlier when it fills the card.
        paint.setShader(new LinearGradient(0, 0, 0, rect.bottom, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR));

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * The dark field keeps the value given to the constructor.
     */
    public void setDark(boolean _dark) {
        // Has no effect
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int _alpha) {
        alpha = _alpha;
    }

    @Override
    public void setColorFilter(ColorFilter _filter) {
        colorFilter = _filter;
    }

}

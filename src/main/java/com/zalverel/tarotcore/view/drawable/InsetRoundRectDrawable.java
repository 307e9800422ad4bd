/*
 * Draws a rounded rectangle with corner radius 30 inside the drawable's bounds, shrunk by four
 * per-side insets. When fillColor is nonzero it draws a filled body first, then an anti-aliased
 * outline in the stroke color and width on top.
 */
package com.zalverel.tarotcore.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class InsetRoundRectDrawable extends Drawable {

    int strokeWidth;
    int strokeColor;
    int fillColor = 0;
    int insetLeft;
    int insetRight;
    int insetTop;
    int insetBottom;
    int alpha = 255;
    ColorFilter colorFilter;

    /**
     * Leaves fillColor at zero, so only the outline is drawn.
     */
    public InsetRoundRectDrawable(int _strokeColor, int _strokeWidth) {
        strokeColor = _strokeColor;
        strokeWidth = _strokeWidth;
    }

    public InsetRoundRectDrawable(int _fillColor, int _strokeColor, int _strokeWidth) {
        fillColor = _fillColor;
        strokeColor = _strokeColor;
        strokeWidth = _strokeWidth;
    }

    @Override
    public void draw(Canvas canvas) {

        // One paint serves both passes, so the outline step must set its style, width, color and
        // alpha again after the fill.
        Paint paint = new Paint();

        RectF rect = new RectF(copyBounds());
        rect.left += insetLeft;
        rect.top += insetTop;
        rect.right -= insetRight;
        rect.bottom -= insetBottom;

        // Zero means no fill; a fully transparent black fill color also equals zero and is
        // skipped.
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            paint.setAlpha(paint.getAlpha() * alpha / 255);
            canvas.drawRoundRect(rect, 30, 30, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // Set after the color, so it replaces the stroke color's own alpha. The fill drawn above
        // has fillColor's alpha scaled by it.
        paint.setAlpha(alpha);
        paint.setAntiAlias(true);

        canvas.drawRoundRect(rect, 30, 30, paint);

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

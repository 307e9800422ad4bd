/*
 * Fills the whole bounds with a rounded rectangle of radius 25, in either a solid color or a
 * vertical gradient, then outlines it with an anti-aliased stroke. A zero fill color or stroke
 * color skips that pass.
 */
package com.zalverel.tarotcore.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {

    int strokeWidth = 4;
    int strokeColor;
    int fillColor;
    int gradientEndColor;
    int cornerRadius = 25;
    int alpha = 255;
    ColorFilter colorFilter;

    public RoundRectDrawable(int strokeWidth, int strokeColor, int fillColor, int gradientEndColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.gradientEndColor = gradientEndColor;
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bounds = copyBounds();

        RectF rect = new RectF(bounds);
        Paint paint = new Paint();
        paint.setAlpha(alpha);

        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            if (gradientEndColor != 0) {
                // The gradient runs from y 0 to bounds.bottom in canvas coordinates, so bounds
                // that start below the top begin partway along it. On this path the paint keeps
                // the drawable alpha set above, and the color-alpha scaling below is skipped.
                paint.setShader(new LinearGradient(0, 0, 0, bounds.bottom, fillColor, gradientEndColor, Shader.TileMode.MIRROR));
            } else {
                paint.setColor(fillColor);
                paint.setAlpha(paint.getAlpha() * alpha / 255);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        if (strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The stroke alpha becomes the stroke color's alpha times the drawable alpha over 255;
            // 255 and 64 give 64.
            paint.setColor(strokeColor);
            paint.setAlpha(paint.getAlpha() * alpha / 255);
            // Clears the shader so the outline uses the plain stroke color instead of the fill
            // gradient.
            paint.setShader(null);
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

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

/*
 * Draws a bitmap resource centered inside the drawable's bounds after shrinking them by a border,
 * optionally over a rounded rectangle in the fill color. Every draw loads the bitmap scaled to
 * either the inner width or the inner height, chosen by the global AppManager.scaleByWidth flag.
 * Any space left over is split evenly on both sides to center the image.
 */
package com.zalverel.tarotcore.view.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.util.Utils;

public class CardImageDrawable extends Drawable {

    int fillColor;
    int imageResId;
    int alpha = 255;
    int cornerRadius = 15;
    int borderWidth;
    boolean filled;
    ColorFilter colorFilter;
    Context context;

    public CardImageDrawable(Context _context, int _fillColor, int _imageResId, int _borderWidth, boolean _filled) {
        context = _context;
        fillColor = _fillColor;
        imageResId = _imageResId;
        filled = _filled;
        // The border width arrives in dp and is converted to pixels once here. draw uses that
        // pixel value both to shrink the bounds and as the fill margin around the image.
        borderWidth = Utils.dpToPixels(context.getResources(), _borderWidth);
    }

    @Override
    public void draw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setAlpha(alpha);
        paint.setColorFilter(colorFilter);

        RectF rect = new RectF(copyBounds());
        rect.left += borderWidth;
        rect.top += borderWidth;
        rect.right -= borderWidth;
        rect.bottom -= borderWidth;

        int rectWidth = (int) (rect.right - rect.left);
        int rectHeight = (int) (rect.bottom - rect.top);
        Bitmap tempBitmap = null;

        if (AppManager.scaleByWidth) {
            tempBitmap = ImageManager.loadBitmapScaledWidth(this.context.getResources(), imageResId, rectWidth);
        } else {
            tempBitmap = ImageManager.loadBitmapScaledHeight(this.context.getResources(), imageResId, rectHeight);
        }

        int bitmapHeight = tempBitmap.getHeight();
        int bitmapWidth = tempBitmap.getWidth();

        // With an inner rect 300 wide and a bitmap 240 wide, xPadding is 30. A bitmap wider than
        // the rect gives negative padding and overhangs both sides equally.
        int xPadding = (rectWidth - bitmapWidth) / 2;
        int yPadding = (rectHeight - bitmapHeight) / 2;

        int x = 0;
        int y = 0;
        x += xPadding + (int) rect.left;
        y += yPadding + (int) rect.top;

        if (filled && fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            // setColor replaced the alpha set earlier with fillColor's own alpha, so this scales
            // it by the drawable alpha; 255 and 128 give 128.
            paint.setAlpha(paint.getAlpha() * alpha / 255);
            // The fill rect is rebuilt around the placed bitmap rather than the bounds, so the
            // fill shows as a border-width margin around the image.
            rect.left = (float) x - borderWidth;
            rect.top = (float) y - borderWidth;
            rect.right = (float) x + bitmapWidth + borderWidth;
            rect.bottom = (float) y + bitmapHeight + borderWidth;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        if (imageResId != 0) {
            // The same paint is used, so the bitmap picks up whatever alpha the fill branch left,
            // not just the drawable alpha.
            canvas.drawBitmap(tempBitmap, x, y, paint);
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

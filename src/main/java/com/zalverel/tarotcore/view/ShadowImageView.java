/*
 * Wraps a card bitmap in optional rounded corners and a drop shadow before handing it to the
 * parent image view. setImageBitmap keeps the raw bitmap in sourceBitmap, clips it with
 * roundBitmap, then composeShadowedBitmap draws the result over a shadow layer the size of the
 * width and height fields. setDown runs that path again so the pressed state gets a tighter
 * shadow. Unpressed shadow layers are shared by every instance through a static map keyed by
 * colour and size. loadImage sets width and height before any bitmap is processed, because both
 * the rounding and the composing steps size their output from them.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zalverel.tarotdb.ImageManager;

import java.util.HashMap;
import java.util.Map;

public class ShadowImageView extends AsyncImageView {

	boolean drawShadow = true;
    /**
     * Pixels kept clear on each side for the shadow, so the card itself is drawn into width - 2 *
     * shadowInset by height - 2 * shadowInset.
     */
    int shadowInset = 20;
    int cornerRadius = 10;
    boolean roundCorners = true;
    /**
     * Part of the shadow cache key and passed on to the load task.
     */
    boolean whiteShadow = false;


    /**
     * When true, composeShadowedBitmap draws a fresh shadow with radius 3 instead of reusing the
     * cached radius-10 one.
     */
    boolean pressedDown = false;
    boolean centerImage = true;

    /**
     * The unprocessed bitmap, kept so setDown can rebuild the rounded, shadowed image from it.
     */
    Bitmap sourceBitmap;

    /**
     * Shared by every instance and never cleared. It holds only unpressed shadow layers, keyed by
     * buildCacheKey.
     */
    static Map shadowCache = new HashMap();

    public static Bitmap getCachedShadow(boolean white, int width, int height) {
        return (Bitmap) shadowCache.get(buildCacheKey(white, width, height));
    }

    public static void putCachedShadow(boolean white, int width, int height, Bitmap shadow) {
        shadowCache.put(buildCacheKey(white, width, height), shadow);
    }

    /**
     * The key holds colour, width and height, so only views of the same size share a shadow
     * bitmap.
     */
    public static String buildCacheKey(boolean white, int width, int height) {
        // For example, a non-white 300 by 500 shadow gets the key false300x500.
        return (new StringBuilder()).append(white).append(width).append('x').append(height).toString();
    }

    public ShadowImageView(Context context) {
        super(context);
        recycleBitmaps = false;
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycleBitmaps = false;
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recycleBitmaps = false;
    }

    public void setDrawShadow(boolean draw) {
        drawShadow = draw;
    }

    public void setRoundCorners(boolean round) {
        roundCorners = round;
    }
    public void setWhiteShadow(boolean whiteShadow) {
        this.whiteShadow = whiteShadow;
    }

    public void setCenterImage(boolean center) {
        centerImage = center;
    }

    public void setDown(boolean isDown) {
        // Rebuilds the shown image from sourceBitmap so the new pressed state changes the shadow.
        // A null sourceBitmap passes through to the parent as null.
        pressedDown = isDown;
        setImageBitmap(sourceBitmap);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        if(bitmap != null) {
            // Rounding comes first and yields a bitmap of the inner card size, which
            // composeShadowedBitmap then draws inside the inset. A null bitmap skips both steps.
            Bitmap rounded = roundCorners ? roundBitmap(bitmap) : bitmap;
            bitmap = drawShadow ? composeShadowedBitmap(rounded, whiteShadow) : rounded;
        }
        super.setImageBitmap(bitmap);
    }

    public void setOriginalImageBitmap(Bitmap bitmap) {
        // Shows the bitmap without rounding or shadow, but still stores it for a later setDown.
        sourceBitmap = bitmap;
        super.setImageBitmap(sourceBitmap);
    }

    public void setImageBitmapBackground(Bitmap shadow) {
        // Shows the given bitmap as is and leaves sourceBitmap unchanged.
        super.setImageBitmap(shadow);
    }

    @Override
    public void loadImage(int imgId, int panelWidth, int panelHeight) {
        // These fields are stored first because roundBitmap and composeShadowedBitmap size their
        // output from width and height.
        cardId = imgId;
        width = panelWidth;
        height = panelHeight;

        if(loadAsync) {
	        Bitmap cachedBitmap = null;

            // With no LRU cache, cachedBitmap stays null and a load task is always started.
            if(cardLruCache != null)
    	        cachedBitmap = cardLruCache.get(imgId);

            if(cachedBitmap == null) {
                setLoaded(false);

                BitmapLoadTask task = new BitmapLoadTask(getContext(), this, cardLruCache);
                // The task gets the rounding and shadow-colour options. Until it finishes, the
                // view holds a drawable that wraps the placeholder and the task.
                task.setParams(imgId, panelWidth, panelHeight, roundCorners, whiteShadow);
                setImageDrawable(new WeakBitmapDrawable(getResources(), placeholder, task));
                task.execute();
            } else {
	            // A cache hit still goes through this class's setImageBitmap, so the cached bitmap
	            // is rounded and shadowed here as well.
	            setImageBitmap(cachedBitmap);
                setLoaded(true);
            }

        } else {
            // Without async loading, the bitmap is decoded at the panel size on the calling
            // thread.
            setImageBitmap(ImageManager.decodeSampledBitmap(getContext().getResources(), imgId, panelWidth, panelHeight));
        }
    }

	@Override
	protected void onDraw(Canvas canvas) {
        // Draws nothing while loaded is false. loadImage clears it before it starts an async load.
        if(loaded)
    		super.onDraw(canvas);
	}

    private void drawShadowLayer(boolean white, boolean down, Bitmap bitmap) {
        Canvas shadowRenderCanvas =  new Canvas(bitmap);

        int shadowRadius = 10;

        if(down) {
            // A pressed card gets a shadow blur radius of 3 instead of 10, which makes the shadow
            // tighter.
            shadowRadius = 3;
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        // The path is filled white and casts a black blur offset 5 pixels right and down. The card
        // drawn on top later covers the white fill.
        shadowPaint.setShadowLayer(shadowRadius, 5f, 5f, Color.BLACK);

        Path roundRect = new Path();

        // The same inset rectangle that a centred card fills later. For example, width 300 with
        // inset 20 spans x from 20 to 280.
        RectF cardBounds = new RectF(shadowInset, shadowInset, width - shadowInset, height - shadowInset);

        if(roundCorners)
            roundRect.addRoundRect(cardBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        else
            roundRect.addRect(cardBounds, Path.Direction.CW);

        shadowRenderCanvas.drawPath(roundRect, shadowPaint);
    }

    public Bitmap composeShadowedBitmap(Bitmap card, boolean white) {
	    Bitmap shadowLayer;

        // Pressed shadows are built on every call and never cached, so the cache only ever holds
        // the unpressed version.
        if(pressedDown) {
            shadowLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawShadowLayer(white, pressedDown, shadowLayer);
        } else {
            shadowLayer = getCachedShadow(whiteShadow, width, height);
            if(shadowLayer == null) {
                shadowLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawShadowLayer(white, false, shadowLayer);
                putCachedShadow(whiteShadow, width, height, shadowLayer);
            }
        }

        Bitmap composed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(composed);
		Paint paint = new Paint();

        // The shadow is drawn first and the card on top, so the card hides the white fill and only
        // the blur shows around it.
        canvas.drawBitmap(shadowLayer, null, new Rect(0, 0, width, height), paint);

        // A centred card fills the inset rectangle. Otherwise it is anchored at the top-left
        // corner but is still width - shadowInset wide, so it is stretched by shadowInset on each
        // axis.
        if(centerImage)
            canvas.drawBitmap(card, null, new Rect(shadowInset, shadowInset, width - shadowInset, height - shadowInset), paint);
        else
            canvas.drawBitmap(card, null, new Rect(0, 0, width - shadowInset, height - shadowInset), paint);

		return composed;
	}

    public Bitmap roundBitmap(Bitmap card) {
        // The output matches the inner card area whatever the input size. For example, a 300 by
        // 500 view with inset 20 gives a 260 by 460 bitmap.
        int bWidth = width - (2 * shadowInset);
        int bHeight = height - (2 * shadowInset);
        int radius = cornerRadius;

        Bitmap roundedBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas rCanvas = new Canvas(roundedBitmap);

        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bWidth, bHeight);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        // Clears the bitmap to transparent so everything outside the rounded rectangle stays
        // empty.
        rCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        rCanvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps card pixels only where the grey rounded rectangle was drawn, so that colour
        // acts purely as a mask. The card is scaled to fill rect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        rCanvas.drawBitmap(card, null, rect, paint);

        return roundedBitmap;
    }
}

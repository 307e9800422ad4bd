package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotdb.ImageManager;

import java.lang.ref.WeakReference;

/**
 * Task class for handling threaded image loading. <br/>
 * 
 * To use, create with the required context and {@link ShadowImageView} target and then call the 
 * {@link #setParams(int, int, int, boolean, boolean) 
 * setParams} method to set the desired parameters before executing the task.
 */
class BitmapLoadTask extends AsyncTask
{
    // ///////////////////////////////////////////////////////////////
    // ...Construction & Destruction
    // ///////////////////////////////////////////////////////////////

    /**
     * Constructor. Requires the {@link Context} and {@link ShadowImageView} target for initialization.
     * 
     * @param context
     *            the context from which to derive things
     * @param target
     *            the target {@link ShadowImageView} to which the loaded bitmap will be applied asynchronously.
     */
    public BitmapLoadTask(Context context, ShadowImageView target, BitmapLruCache bitmapCache)
    {
        this.context = context;
        this.bitmapCache = bitmapCache;
        viewRef = new WeakReference<ShadowImageView>(target);
    }

    // ///////////////////////////////////////////////////////////////
    // ...Public Setters
    // ///////////////////////////////////////////////////////////////

    public void setParams(int resourceId, int reqWidth, int reqHeight, boolean applyShadow, boolean applyBorder)
    {
        this.resourceId = resourceId;
        width = reqWidth;
        height = reqHeight;
        this.applyShadow = applyShadow;
        withBorder = applyBorder;
    }

     // ///////////////////////////////////////////////////////////////
    // ...Protected Methods
    // ///////////////////////////////////////////////////////////////

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The parameters passed at execution are ignored; the values come from setParams, which
        // must be called first.
        return decodeImage();
    }

    @Override
    protected void onPostExecute(Object param)
    {
        // Always receives null; the real output is in the bitmap fields set in the background.
        applyResult((String) param);
    }

    protected String decodeImage(Integer... params)
    {
        // decode the image from disk according to parameters
        originalBitmap = ImageManager.decodeSampledBitmap(context.getResources(), resourceId, width, height);
        resultBitmap = originalBitmap;

        // roundify the image, then add the shadow and optional border
        ShadowImageView target = viewRef.get();
        if (target != null)
        {
            if (applyShadow)
            {
                // Rounding is done only when a shadow is applied, and it runs before the shadow is
                // drawn.
                resultBitmap = target.roundBitmap(resultBitmap);
            }
            resultBitmap = target.composeShadowedBitmap(resultBitmap, withBorder);
        }

        return null;
    }

    protected void applyResult(String param)
    {
        if (viewRef != null && resultBitmap != null)
        {
            ShadowImageView target = viewRef.get();
            if (target != null)
            {
                // set the untarnished bitmap for potential later processing, then the image with
                // the shadow/border
                target.setOriginalImageBitmap(originalBitmap);
                target.setImageBitmapBackground(resultBitmap);
            }

            // size the entry in cache
            if (bitmapCache != null && resultBitmap != null)
            {
                // Reports the final, decorated bitmap to the cache, keyed by resource id.
                bitmapCache.put(resourceId, resultBitmap);
            }
        }
    }

    // ///////////////////////////////////////////////////////////////
    // ...Members
    // ///////////////////////////////////////////////////////////////

    // context
    Context context;
    BitmapLruCache bitmapCache;

    // parameters
    int resourceId;
    int width;
    int height;
    boolean applyShadow = true;
    boolean withBorder = false;
    Bitmap originalBitmap;
    Bitmap resultBitmap;

    // view used as the target
    final WeakReference<ShadowImageView> viewRef;
}

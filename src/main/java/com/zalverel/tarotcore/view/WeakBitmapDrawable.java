/*
 * A bitmap drawable that keeps only a weak reference to a BitmapLoadTask, so holding the drawable
 * does not stop the task from being collected.
 */
package com.zalverel.tarotcore.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class WeakBitmapDrawable extends BitmapDrawable
{
    public WeakBitmapDrawable(Resources res, Bitmap bitmap, BitmapLoadTask task)
    {
        super(res, bitmap);

        // retain a weak reference to the task
        callbackRef = new WeakReference<>(task);
    }

    private final WeakReference callbackRef;
}

/*
 * A bitmap drawable that also holds the CardImageTask producing its bitmap, weakly, so the
 * drawable doesn't keep the task alive; getTask returns null once the task has been collected.
 */
package com.zalverel.tarotcore.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
* A BitmapDrawable that keeps a weak reference to a CardImageTask.
*/
class CardDrawable extends BitmapDrawable
    {
    public CardDrawable(Resources res, Bitmap bitmap, CardImageTask bitmapWorkerTask)
        {
        super(res, bitmap);
        taskRef = new WeakReference<>(bitmapWorkerTask);
        }

    public CardImageTask getTask()
        {
        return (CardImageTask) taskRef.get();
        }

    private final WeakReference taskRef;
    }

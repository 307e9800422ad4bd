/*
 * An ImageView that shows a card bitmap chosen by card id, either decoded on the caller's thread
 * through ImageManager or, once a placeholder is given to setLoadAsync, taken from a
 * BitmapLruCache or loaded by an ImageLoadTask while a placeholder drawable holding that task is
 * shown. setLoadAsync and setCardLruCache have to be called before loadImage for those paths to be
 * taken. Each bitmap change updates the loaded flag and invalidates the view.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.util.Utils;

public class AsyncImageView extends ImageView
{
    /**
     * Drawn inside the OwnerRefDrawable while a task runs; it is non-null exactly when loadAsync
     * is true.
     */
    Bitmap placeholder;
    boolean loadAsync = false;
    boolean recycleBitmaps = true;
    BitmapLruCache cardLruCache;

    /**
     * Kept only for recycling: while no cache is set, the previous bitmap is recycled when a new
     * one replaces it.
     */
    Bitmap currentBitmap;
    /**
     * True when the last setImageBitmap call got a non-null bitmap; cleared before an asynchronous
     * load starts.
     */
    boolean loaded = false;

    int width;
    int height;
    int cardId;
    int centerShadow = 0;

    public AsyncImageView(Context context)
    {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * The size is in dp and becomes left and top padding only; zero or less stores the value but
     * leaves the current padding untouched.
     */
    public void setCenterShadow(int size)
    {
        this.centerShadow = size;
        if(this.centerShadow > 0){
            int pad = Utils.dpToPx(getResources(), centerShadow);
            setPadding(pad, pad, 0, 0);
        }
    }

    public int getCenterShadow(){return centerShadow;}

    public void setCardLruCache(BitmapLruCache cardLruCache){
        this.cardLruCache = cardLruCache;
    }

    /**
     * This indicates if the view load images asynchronously with the optional placeholder.
     */
    public void setLoadAsync(Bitmap placeholder)
    {
        // A null placeholder switches asynchronous loading off.
        if(placeholder != null){
            loadAsync = true;
            this.placeholder = placeholder;
        }
        else {
            loadAsync = false;
            this.placeholder = null;
        }
    }

    public void setLoaded(boolean val){
        this.loaded = val;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap){
        if(recycleBitmaps){
            // With a cache set, bitmaps are not recycled here, because loadImage passes cache hits
            // in and a recycled bitmap could be handed out again by the cache.
            if(cardLruCache == null){
                if(currentBitmap != null){
                    currentBitmap.recycle();
                }
                currentBitmap = bitmap;
            }
        }
        setLoaded((bitmap != null));
        super.setImageBitmap(bitmap);
    }

    /**
     * This method loads the card image, asynchronously with the placeholder if one was
     * given to setLoadAsync.
     */
    public void loadImage(int cardId, int width, int height)
    {
        this.cardId = cardId;
        this.width = width;
        this.height = height;

        if(loadAsync)
        {
            Bitmap cardBitmap = null;
            if(cardLruCache != null){
                cardBitmap = cardLruCache.get(cardId);
            }

            if(cardBitmap == null){
                // The placeholder holding the task is shown before the task starts.
                setLoaded(false);
                ImageLoadTask task = new ImageLoadTask(getContext(), this, cardLruCache);
                task.setParams(cardId, width, height);

                OwnerRefDrawable pholdDrawable = new OwnerRefDrawable(getResources(), placeholder,
                        task);
                setImageDrawable(pholdDrawable);

                // The empty argument array is enough, since setParams already gave the task its
                // inputs.
                task.execute(new Integer[0]);
            }
            else {
                setImageBitmap(cardBitmap);
                setLoaded(true);
            }
        }
        else {
            // Without a placeholder, decoding runs on the calling thread at the requested size.
            setImageBitmap(ImageManager.decodeSampledBitmap(getContext().getResources(), cardId, width, height));
        }
    }
}

package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotdb.ImageManager;

import java.lang.ref.WeakReference;

/**
 * Loads and manages the associated bitmap in a separate thread.
 */
class ImageLoadTask extends AsyncTask {

	final WeakReference viewRef;

	Context context;
	int cardId;
	int width;
	int height;
    BitmapLruCache bitmapCache;
    
	@Override
	protected Object doInBackground(Object... args) {
		// The args are ignored by decode; the card id and size come from setParams.
		Integer[] integers = (Integer[])args;
		return decode(integers);
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		showBitmap((Bitmap)bitmap);
	}

	/**
	 * Constructor.
	 */
	public ImageLoadTask(Context context, ImageView image, BitmapLruCache bitmapCache) {
		this.context = context;
		this.bitmapCache = bitmapCache;
		// Weak, so a recycled or destroyed ImageView can still be collected while a decode runs.
		viewRef = new WeakReference(image);
	}

	/**
	 * Prepares the task with card params.
	 * @param cardId - resource id of the card image
	 * @param width - the requested width
	 * @param height - the requested height
	 */
	public void setParams(int cardId, int width, int height) {

		this.cardId = cardId;
		this.width = width;
		this.height = height;
	}

	/**
	 * Returns the image from the associated resource, sampled to the given size.
	 */
	protected Bitmap decode(Integer... params) { 

		return ImageManager.decodeSampledBitmap(context.getResources(), cardId, width, height);
	}

	/**
	 * Displays the loaded bitmap, if non-null, on the associated view.
	 * @param result - bitmap derived from associated resource or null
	 */
	protected void showBitmap(Bitmap result) {

		// A null result leaves the view untouched and is not recorded in the cache.
		if (viewRef != null && result!=null) {
			ImageView img = (ImageView) viewRef.get();
			if (img!=null) {
				img.setImageBitmap(result);
			}
            // The size is recorded even if the view has already gone.
            if (bitmapCache!=null && result != null)
                bitmapCache.put(cardId, result);
		}
	}
}

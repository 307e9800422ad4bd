package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;

import java.lang.ref.WeakReference;

/**
 * Loads and manages the associated bitmap in a separate thread.
 */
class CardImageTask extends AsyncTask {

	/**
	 * Weak, so a decode still running does not keep the target ImageView alive.
	 */
	private final WeakReference viewRef;

	Context context;
	Card card;
	String key;
	boolean reversed = false;
	boolean highRes = false;
	int width;
	int height;
    int sampleSize;
    BitmapLruCache bitmapCache;
    boolean fromFile = false;
		
	@Override
	protected Object doInBackground(Object... args) {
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
	public CardImageTask(Context context, ImageView image, BitmapLruCache bitmapCache) {
		this.context = context;
		this.bitmapCache = bitmapCache;
		viewRef = new WeakReference(image);
	}
	
	/**
	 * Supplies required params for loading the source back image, without requiring 
	 * an associated card.
	 * @param key
	 * @param highRes
	 * @param width
	 * @param height
	 */
	public void setImagePath(String key, boolean highRes, int width, int height) {
		// Switches decode to the back-image path, which ignores card.
		fromFile = true;
		this.key = key;
		this.highRes = highRes;
		this.width = width;
		this.height = height;
	}

	/**
	 * Prepares the task with card params.
	 * @param card
	 * @param key
	 * @param reversed
	 * @param highRes
	 * @param width
	 * @param height
     * @param sampleSize
	 */
	public void setCard(Card card, String key, boolean reversed, 
		boolean highRes, int width, int height, int sampleSize) {
		
		this.card = card;
		this.key = key;
		this.reversed = reversed;
		this.highRes = highRes;
		this.width = width;
		this.height = height;
        this.sampleSize = sampleSize;
	}

	/**
	 * Loads the image for the given width and height.
	 */
	protected Bitmap decode(Integer... params) { 

		Bitmap result;
		
		if (fromFile)
			result = TarotDatabase.cardManager.loadBackBitmap(
					AppManager.appSettings.resolveString(key), key, highRes, width, height, sampleSize);
		else
			result = AppManager.editionHooks.loadCardBitmap(context, card, key, 
					reversed, highRes, width, height, sampleSize);
        
        // Only card faces are cached, by card id; the back-image path has no card.
        if (bitmapCache!=null && result != null && !fromFile)
            bitmapCache.put(card.cardId, result);
        
		return result;
	}

	/**
	 * Displays the loaded bitmap, if non-null, on the associated view.
	 * @param result - bitmap derived from associated resource or null
	 */
	protected void showBitmap(Bitmap result) {

		if (viewRef != null && result!=null) {
			ImageView img = (ImageView) viewRef.get();
			if (img!=null) {
				img.setImageBitmap(result);
				// Invalidates so the new bitmap is redrawn straight away.
				img.invalidate();
			}
		}
	}
}

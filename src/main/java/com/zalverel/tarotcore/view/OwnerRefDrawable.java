package com.zalverel.tarotcore.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Bitmap drawable that retains a weak reference to the task
 * that created it.
 */
class OwnerRefDrawable extends BitmapDrawable {

	/**
	 * Weak, so the drawable does not keep its loading task alive.
	 */
	private final WeakReference ownerRef;
	
	public OwnerRefDrawable(Resources res, Bitmap bitmap, ImageLoadTask owner) {
		super(res, bitmap);
		ownerRef = new WeakReference(owner);
	}
}

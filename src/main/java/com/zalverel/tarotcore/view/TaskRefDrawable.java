package com.zalverel.tarotcore.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Drawable that stores a weak reference to the task that created it.
 */
class TaskRefDrawable extends BitmapDrawable {

	/**
	 * Weak, so a drawable held by a view never keeps a finished or abandoned task alive.
	 */
	private final WeakReference taskRef;
	
	public TaskRefDrawable(Resources res, Bitmap bitmap, CardImageTask task) {
		super(res, bitmap);
		taskRef = new WeakReference(task);
	}
	
	/**
	 * Returns null once the task has been collected; callers must check.
	 */
	public CardImageTask getTask() {
		return (CardImageTask) taskRef.get();
	}
}

/*
 * Limits a cache of bitmaps keyed by integer by their size in bytes rather than by entry count:
 * sizeOf calls entrySize, which subclasses can override, and entrySize calls bitmapSize, so
 * maxSize is a total in bytes.
 */
package com.zalverel.tarotcore;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

public class BitmapLruCache extends LruCache<Integer, Bitmap>
{

    @Override
    protected int sizeOf(Integer key, Bitmap bitmap)
    {
    	return entrySize(key, bitmap);
    }


	public BitmapLruCache(int maxSize)
	{
		super(maxSize);
	}
	
    
    @SuppressLint("NewApi")
    protected int bitmapSize(Bitmap bitmap)
    {
		// getByteCount needs API 12, so older releases compute the same figure as bytes per row
		// times the number of rows.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) 
	        return bitmap.getRowBytes() * bitmap.getHeight();
		
		return bitmap.getByteCount();
    }

    
	protected int entrySize(Integer key, Bitmap bitmap) 
    {
	     return bitmapSize(bitmap);
    }
    
}

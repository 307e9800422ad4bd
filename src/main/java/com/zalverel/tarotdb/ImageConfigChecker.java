package com.zalverel.tarotdb;

import android.content.res.Resources;

/**
 * Chooses the bitmap config for ImageManager.pixelConfig: 1 for alpha only, any other value for
 * full color.
 */
public interface ImageConfigChecker
{
	public int getPixelConfig(Resources resources);
}

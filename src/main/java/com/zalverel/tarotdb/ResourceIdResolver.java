package com.zalverel.tarotdb;

import android.content.res.Resources;

/**
 * Turns something into an Android resource id using the given Resources.
 */
public interface ResourceIdResolver
{
	public int getResourceId(Resources resources);
}

/*
 * Republishes each integer resource identifier from the generated R.integer class as a field of
 * one final holder, under the same name. A field holds only a resource id, not the configured
 * number. The number itself is read at run time through Resources.getInteger, which returns the
 * variant that matches the current device configuration.
 */
package com.zalverel.tarotcore;

public final class IntegerResources
{
	public static final int artist_image_height       =  R.integer.artist_image_height;
	public static final int artist_image_width        =  R.integer.artist_image_width;
	public static final int artist_lines              =  R.integer.artist_lines;
	public static final int alpha_dark                =  R.integer.alpha_dark;
	public static final int alpha_light               =  R.integer.alpha_light;
	public static final int alpha_medium              =  R.integer.alpha_medium;
	public static final int alpha_none                =  R.integer.alpha_none;
	public static final int default_browse_card_size  =  R.integer.default_browse_card_size;
	public static final int encyclopedia_columns      =  R.integer.encyclopedia_columns;
	public static final int encyclopedia_columns_landscape  =  R.integer.encyclopedia_columns_landscape;
	public static final int home_raise_1              =  R.integer.home_raise_1;
	public static final int home_raise_2              =  R.integer.home_raise_2;
	public static final int home_raise_landscape      =  R.integer.home_raise_landscape;
	public static final int splash_time               =  R.integer.splash_time;
}

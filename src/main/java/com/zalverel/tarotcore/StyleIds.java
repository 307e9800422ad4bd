/*
 * Holds R.style ids as public static final ints, so code can pass a style id without referencing R
 * directly.
 */
package com.zalverel.tarotcore;

public final class StyleIds
{
	public static final int com_facebook_loginview_default_style = R.style.com_facebook_loginview_default_style;
	public static final int com_facebook_loginview_silver_style = R.style.com_facebook_loginview_silver_style;
	public static final int GalaxyTarot = R.style.GalaxyTarot;
	public static final int CustomDialog = R.style.CustomDialog;

}

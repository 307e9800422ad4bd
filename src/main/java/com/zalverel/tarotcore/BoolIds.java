/*
 * Holds the int ids of three boolean resources as fixed hex literals.
 */
package com.zalverel.tarotcore;

public final class BoolIds {
	public static final int supportWidgetResize = 0x7f0c0000;
	public static final int noSupportWidgetResize = 0x7f0c0001;
    public static final int default_line_indicator_centered = 0x7f0c0002;
	public BoolIds(){}
}

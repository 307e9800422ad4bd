/*
 * Holds the int ids of color resources as fixed hex literals. They cover picker, login-view and
 * user-settings colors, two vpi background colors, and the selected and unselected defaults for
 * the line indicator.
 */
package com.zalverel.tarotcore;

public final class ColorIds {
	public static final int com_facebook_picker_search_bar_background = 0x7f090000;
	public static final int com_facebook_picker_search_bar_text = 0x7f090001;
	public static final int com_facebook_blue = 0x7f090002;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f090003;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f090004;
	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f090005;
	public static final int com_facebook_loginview_text_color = 0x7f090006;
	public static final int vpi__background_holo_dark = 0x7f090007;
	public static final int vpi__background_holo_light = 0x7f090008;
    public static final int default_line_indicator_selected_color = 0x7f090009;
    public static final int default_line_indicator_unselected_color = 0x7f09000a;
	/**
	 * The constructor is public on a final class whose members are all static, so instances hold
	 * nothing.
	 */
	public ColorIds(){}
}

/*
 * Holds the int ids of dimension resources as fixed hex literals. They cover picker image and
 * divider sizes, profile-picture widths and heights with small, normal and large presets,
 * login-view paddings and text size, and three line-indicator defaults.
 */
package com.zalverel.tarotcore;

public final class DimenIds {
	public static final int com_facebook_picker_place_image_size = 0x7f080000;
	public static final int com_facebook_picker_divider_width = 0x7f080001;
	public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080002;
	public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f080003;
	public static final int com_facebook_loginview_padding_left = 0x7f080004;
	public static final int com_facebook_loginview_padding_right = 0x7f080005;
	public static final int com_facebook_loginview_padding_top = 0x7f080006;
	public static final int com_facebook_loginview_padding_bottom = 0x7f080007;
	public static final int com_facebook_loginview_compound_drawable_padding = 0x7f080008;
	public static final int com_facebook_loginview_text_size = 0x7f080009;
	public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08000a;
	public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08000b;
	public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08000c;
    /**
     * The three line-indicator defaults continue the same sequence, starting directly after the
     * large preset size.
     */
    public static final int default_line_indicator_line_width = 0x7f08000d;
    public static final int default_line_indicator_gap_width = 0x7f08000e;
    public static final int default_line_indicator_stroke_width = 0x7f08000f;
	/**
	 * Instances can be created but hold nothing, because every member is static.
	 */
	public DimenIds(){}
}

/*
 * Holds int constants that name custom view attributes. They cover picture and search-box pickers,
 * login and profile-picture views, labelled and rounded images, and a family of page indicators,
 * made up of the vpi-prefixed styles and their colors, widths, padding and fade settings. The
 * values are plain hex literals rather than generated references, so they do not follow changes in
 * the resource table on their own.
 */
package com.zalverel.tarotcore;

/**
 * The class is final and has only static fields; its public constructor still allows instances,
 * which carry no state.
 */
public final class AttrIds {

	public static final int show_pictures = 0x7f010000;
	public static final int extra_fields = 0x7f010001;
	public static final int show_title_bar = 0x7f010002;
	public static final int title_text = 0x7f010003;
	public static final int done_button_text = 0x7f010004;
	public static final int title_bar_background = 0x7f010005;
	public static final int done_button_background = 0x7f010006;
	public static final int multi_select = 0x7f010007;
	public static final int radius_in_meters = 0x7f010008;
	public static final int results_limit = 0x7f010009;
	public static final int search_text = 0x7f01000a;
	public static final int show_search_box = 0x7f01000b;
	public static final int confirm_logout = 0x7f01000c;
	public static final int fetch_user_info = 0x7f01000d;
	public static final int login_text = 0x7f01000e;
	public static final int logout_text = 0x7f01000f;
	public static final int preset_size = 0x7f010010;
	public static final int is_cropped = 0x7f010011;
	/**
	 * backgroundStyle through borderWidth are separate constants from the lower-case
	 * corner_radius, border_width and border_color group below, even where the words match.
	 */
	public static final int backgroundStyle = 0x7f010012;
	public static final int labelBackground = 0x7f010013;
	public static final int labelAlpha = 0x7f010014;
	public static final int labelCornerRadius = 0x7f010015;
	public static final int borderColor = 0x7f010016;
	public static final int borderWidth = 0x7f010017;
	/**
	 * test and alpha come before text in the source, but text has the lower value, so declaration
	 * order is not value order here.
	 */
	public static final int test = 0x7f010019;
	public static final int alpha = 0x7f01001a;
	public static final int text = 0x7f010018;
	public static final int corner_radius = 0x7f01001b;
	public static final int border_width = 0x7f01001c;
	public static final int border_color = 0x7f01001d;
	public static final int round_background = 0x7f01001e;
	public static final int is_oval = 0x7f01001f;
	/**
	 * Six style attributes follow, one for each indicator kind named in its constant, with
	 * consecutive values.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f010020;
	public static final int vpiIconPageIndicatorStyle = 0x7f010021;
	public static final int vpiLinePageIndicatorStyle = 0x7f010022;
	public static final int vpiTitlePageIndicatorStyle = 0x7f010023;
	public static final int vpiTabPageIndicatorStyle = 0x7f010024;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f010025;
	public static final int centered = 0x7f010026;
	public static final int selectedColor = 0x7f010027;
	public static final int strokeWidth = 0x7f010028;
	public static final int unselectedColor = 0x7f010029;
	public static final int fillColor = 0x7f01002a;
	public static final int pageColor = 0x7f01002b;
	public static final int radius = 0x7f01002c;
	public static final int snap = 0x7f01002d;
	public static final int strokeColor = 0x7f01002e;
	public static final int lineWidth = 0x7f01002f;
	public static final int gapWidth = 0x7f010030;
	public static final int clipPadding = 0x7f010031;
	public static final int footerColor = 0x7f010032;
	public static final int footerLineHeight = 0x7f010033;
	public static final int footerIndicatorStyle = 0x7f010034;
	public static final int footerIndicatorHeight = 0x7f010035;
	public static final int footerIndicatorUnderlinePadding = 0x7f010036;
	public static final int footerPadding = 0x7f010037;
	public static final int linePosition = 0x7f010038;
	public static final int selectedBold = 0x7f010039;
	public static final int titlePadding = 0x7f01003a;
	public static final int topPadding = 0x7f01003b;
	public static final int fades = 0x7f01003c;
	public static final int fadeDelay = 0x7f01003d;
	/**
	 * fadeLength holds the highest value in the class.
	 */
	public static final int fadeLength = 0x7f01003e;

	public AttrIds(){}
}

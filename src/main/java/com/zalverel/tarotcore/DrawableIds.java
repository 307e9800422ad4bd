/*
 * Holds the int ids of drawable resources, written as decimal literals, unlike the hex literals in
 * the other id holders. The first block covers watermarks, home-screen and profile-screen images,
 * action-bar icons, social and feedback icons, and some star images. The second covers artist and
 * tutorial images, button drawables with their selected, disabled and dark variants, picker and
 * login images, checkboxes and system icons. Declaration order does not follow value order, so a
 * constant's position says nothing about its value.
 */
package com.zalverel.tarotcore;

public final class DrawableIds {
    /**
     * Each _light entry in this class is exactly one above its base entry, as appwatermark_light
     * is here.
     */
    public static final int appwatermark = 2130837504;
    public static final int appwatermark_light = 2130837505;
    public static final int black_white_gradient = 2130837515;
    /**
     * btn_deck_light is declared here, while its base btn_deck sits with the button block further
     * down, one value below it.
     */
    public static final int btn_deck_light = 2130837527;
    /**
     * home_title has a higher value than the home_profile entries declared after it.
     */
    public static final int home_title = 2130837661;
    /**
     * ProfileIconProvider.getImageId returns the _0 profile images and getProfileIconRes returns
     * the _1 images.
     */
    public static final int home_profile_0 = 2130837655;
    public static final int home_profile_1 = 2130837656;
    public static final int home_profile_sun_0 = 2130837658;
    public static final int home_profile_sun_1 = 2130837659;
    public static final int profile_about_artist = 2130837682;
    public static final int profile_cardoftheday = 2130837683;
    public static final int profile_circle_logo = 2130837684;
    public static final int profile_learning = 2130837685;
    public static final int profile_saved_spreads = 2130837686;
    public static final int profile_saved_spreads_light = 2130837687;
    public static final int profile_settings = 2130837688;
    public static final int profile_settings_light = 2130837689;
    public static final int profile_theme = 2130837690;
    /**
     * The three action-bar icons have consecutive values.
     */
    public static final int ic_action_card_spreads = 2130837663;
    public static final int ic_action_draw_card = 2130837664;
    public static final int ic_action_encyclopedia = 2130837665;
    public static final int icon = 2130837668;
    public static final int menu_info = 2130837669;
    /**
     * The gt_ entries form one unbroken run of consecutive values.
     */
    public static final int gt_apps = 2130837639;
    public static final int gt_facebook = 2130837640;
    public static final int gt_feedback = 2130837641;
    public static final int gt_googleplus = 2130837642;
    public static final int gt_newsletter = 2130837643;
    public static final int gt_rate = 2130837644;
    public static final int gt_twitter = 2130837645;
    public static final int gt_website = 2130837646;
    /**
     * stars4 to stars6 are declared out of order here; stars1 to stars3 appear further down, with
     * the values just below stars4.
     */
    public static final int stars5 = 2130837713;
	public static final int stars4 = 2130837712;
    public static final int stars6 = 2130837714;

	/**
	 * The second block starts with the artist images, which have consecutive values.
	 */
	public static final int artist = 2130837506;
	public static final int artist_logo = 2130837507;
	public static final int artist_product_1 = 2130837508;
	public static final int artist_product_2 = 2130837509;
	public static final int artist_writer = 2130837510;
	/**
	 * background directly follows the artist run in value.
	 */
	public static final int background = 2130837511;
	public static final int bullets = 2130837558;
	public static final int gradient = 2130837638;
	public static final int home_divider = 2130837647;
	/**
	 * These home entries interleave in value with those in the first block; for example,
	 * home_profile_spread_1 falls between home_profile_1 and home_profile_sun_0.
	 */
	public static final int home_drawcard_0 = 2130837649;
	public static final int home_drawcard_1 = 2130837650;
	public static final int home_encyclopedia_0 = 2130837651;
	public static final int home_encyclopedia_1 = 2130837652;
	public static final int home_icon = 2130837653;
	public static final int home_icon_bottom = 2130837654;
	public static final int home_profile_spread_1 = 2130837657;
	public static final int home_spread_0 = 2130837660;
	public static final int ic_action_home = 2130837666;
	public static final int ic_action_profile = 2130837667;
	/**
	 * rating_mascot and splashscreen directly follow profile_theme in value.
	 */
	public static final int rating_mascot = 2130837691;
	public static final int splashscreen = 2130837692;
	/**
	 * toast_border, the two edit-text entries and the using_tarot entries continue one consecutive
	 * run that ends at watermark_light.
	 */
	public static final int toast_border = 2130837773;
	public static final int twitter_im_edittext_focused = 2130837774;
	public static final int twitter_im_edittext_normal = 2130837775;
	public static final int using_tarot_3 = 2130837776;
	public static final int using_tarot_4 = 2130837777;
	public static final int using_tarot_4_b = 2130837778;
	public static final int using_tarot_5 = 2130837779;
	public static final int using_tarot_6 = 2130837780;
	public static final int using_tarot_7 = 2130837781;
	public static final int watermark = 2130837782;
	public static final int watermark_light = 2130837783;
	/**
	 * Button drawables come in groups of a base name and variants, mostly _selected. They run
	 * consecutively from btn_associations to btn_wikipedia_selected, with btn_deck_light occupying
	 * the one value inside the run that is declared elsewhere.
	 */
	public static final int btn_associations = 2130837522;
	public static final int btn_associations_selected = 2130837523;
	public static final int btn_card_list = 2130837524;
	public static final int btn_card_list_selected = 2130837525;
	public static final int btn_deck = 2130837526;
	public static final int btn_flip = 2130837528;
	public static final int btn_flip_selected = 2130837529;
	public static final int btn_grid = 2130837530;
	public static final int btn_grid_selected = 2130837531;
	public static final int btn_home = 2130837532;
	public static final int btn_home_dark = 2130837533;
	public static final int btn_home_spread = 2130837534;
	public static final int btn_home_spread_dark = 2130837535;
	public static final int btn_info = 2130837536;
	public static final int btn_info_selected = 2130837537;
	public static final int btn_list = 2130837538;
	public static final int btn_list_selected = 2130837539;
	/**
	 * Minus and plus each have three states, normal, disabled and selected, in that value order.
	 */
	public static final int btn_minus = 2130837540;
	public static final int btn_minus_disabled = 2130837541;
	public static final int btn_minus_selected = 2130837542;
	public static final int btn_notes = 2130837543;
	public static final int btn_notes_selected = 2130837544;
	public static final int btn_plus = 2130837545;
	public static final int btn_plus_disabled = 2130837546;
	public static final int btn_plus_selected = 2130837547;
	public static final int btn_rules = 2130837548;
	public static final int btn_rules_selected = 2130837549;
	public static final int btn_spread = 2130837550;
	public static final int btn_spread_selected = 2130837551;
	public static final int btn_text = 2130837552;
	public static final int btn_text_selected = 2130837553;
	public static final int btn_waite = 2130837554;
	public static final int btn_waite_selected = 2130837555;
	public static final int btn_wikipedia = 2130837556;
	public static final int btn_wikipedia_selected = 2130837557;
	/**
	 * The button_ entries follow bullets in value and are consecutive up to button_zoom_out.
	 */
	public static final int button_associations = 2130837559;
	public static final int button_card_list = 2130837560;
	public static final int button_flip = 2130837561;
	public static final int button_grid = 2130837562;
	public static final int button_home = 2130837563;
	public static final int button_home_dark = 2130837564;
	public static final int button_home_spread = 2130837565;
	public static final int button_home_spread_dark = 2130837566;
	public static final int button_info = 2130837567;
	public static final int button_list = 2130837568;
	public static final int button_notes = 2130837569;
	public static final int button_rules = 2130837570;
	public static final int button_spread = 2130837571;
	public static final int button_standard = 2130837572;
	public static final int button_text = 2130837573;
	public static final int button_waite = 2130837574;
	public static final int button_wikipedia = 2130837575;
	public static final int button_zoom = 2130837576;
	public static final int button_zoom_out = 2130837577;
	/**
	 * The two checkbox states are consecutive; custom_checkbox further down has its own separate
	 * value.
	 */
	public static final int checkbox_checked = 2130837588;
	public static final int checkbox_unchecked = 2130837589;
	/**
	 * These prefixed picker and login entries form one consecutive run, apart from the separator
	 * color entry.
	 */
	public static final int com_facebook_button_blue = 2130837599;
	public static final int com_facebook_button_blue_focused = 2130837600;
	public static final int com_facebook_button_blue_normal = 2130837601;
	public static final int com_facebook_button_blue_pressed = 2130837602;
	public static final int com_facebook_button_check = 2130837603;
	public static final int com_facebook_button_check_off = 2130837604;
	public static final int com_facebook_button_check_on = 2130837605;
	public static final int com_facebook_button_grey_focused = 2130837606;
	public static final int com_facebook_button_grey_normal = 2130837607;
	public static final int com_facebook_button_grey_pressed = 2130837608;
	public static final int com_facebook_close = 2130837609;
	public static final int com_facebook_inverse_icon = 2130837610;
	public static final int com_facebook_list_divider = 2130837611;
	public static final int com_facebook_list_section_header_background = 2130837612;
	public static final int com_facebook_loginbutton_silver = 2130837613;
	public static final int com_facebook_logo = 2130837614;
	public static final int com_facebook_picker_item_background = 2130837615;
	public static final int com_facebook_picker_list_focused = 2130837616;
	public static final int com_facebook_picker_list_longpressed = 2130837617;
	public static final int com_facebook_picker_list_pressed = 2130837618;
	public static final int com_facebook_picker_list_selector = 2130837619;
	public static final int com_facebook_picker_list_selector_background_transition = 2130837620;
	public static final int com_facebook_picker_list_selector_disabled = 2130837621;
	public static final int com_facebook_picker_magnifier = 2130837622;
	public static final int com_facebook_picker_top_button = 2130837623;
	public static final int com_facebook_place_default_icon = 2130837624;
	/**
	 * The separator color is declared in sequence, but its value is higher than that of any other
	 * entry in the class.
	 */
	public static final int com_facebook_picker_default_separator_color = 2130837784;
	public static final int com_facebook_profile_default_icon = 2130837625;
	public static final int com_facebook_profile_picture_blank_portrait = 2130837626;
	public static final int com_facebook_profile_picture_blank_square = 2130837627;
	public static final int com_facebook_top_background = 2130837628;
	public static final int com_facebook_top_button = 2130837629;
	public static final int com_facebook_usersettingsfragment_background_gradient = 2130837630;
	public static final int custom_checkbox = 2130837631;
	public static final int galaxy_tone_header = 2130837637;

	/**
	 * stars1 to stars3 sit just below stars4 in value, so the six star ids are consecutive.
	 */
	public static final int stars1 = 2130837709;
	public static final int stars2 = 2130837710;
	public static final int stars3 = 2130837711;
	/**
	 * The system_ entries are consecutive, with the light question icon one above its base.
	 */
	public static final int system_collapse = 2130837716;
	public static final int system_expand = 2130837717;
	public static final int system_question = 2130837718;
	public static final int system_question_light = 2130837719;

	/**
	 * As in the other holders, the constructor is public even though the class has only static
	 * members.
	 */
	public DrawableIds(){}
}

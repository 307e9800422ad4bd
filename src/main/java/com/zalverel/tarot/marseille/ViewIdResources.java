/*
 * Holds named int constants used as view identifiers, listed mostly by name, with values from
 * 2131165184 for small up to 2131165411 for day_card. Some names closely resemble others, such as
 * ad, adView and ad_view, or cardView and card_view. Each is a separate constant with its own
 * value, so the exact spelling decides which id is used. Most fields are compile-time constants;
 * 23 are blank finals set in the closing static block, which makes them run-time reads that cannot
 * be switch case labels. Several names also appear among the string or layout constants, with
 * unrelated values.
 */
package com.zalverel.tarot.marseille;

public final class ViewIdResources {

	/**
	 * ad is 2131165197, adView is 2131165204 and ad_view is 2131165247. The three are not
	 * interchangeable, and swapping one for another changes which id a caller passes.
	 */
	public static final int ad = 2131165197;
	public static final int adView = 2131165204;
	public static final int ad_view = 2131165247;
	public static final int add_to_layout = 2131165229;
	public static final int analysis_button = 2131165360;
	public static final int artist_header = 2131165227;
	/**
	 * The string constants also have an artist_url, with the value 2131099770. The two values
	 * differ, so this view id and that string id cannot stand in for each other.
	 */
	public static final int artist_url = 2131165228;
	public static final int association_button = 2131165260;
	public static final int auto_button = 2131165221;
	public static final int background = 2131165193;
	public static final int blank_checkbox = 2131165225;
	/**
	 * This blank final is set in the static block. Together with header_url, the numbered header
	 * and image fields and the product_1 fields, it forms an unbroken run from 2131165332 to
	 * 2131165346 in which each header is followed by its body and then its image: header_1_text
	 * 2131165333, body_1_text 2131165334, image_1 2131165335.
	 */
	public static final int body_1_text;
	public static final int body_2_text;
	public static final int body_3_text;
	public static final int bottom = 2131165190;
	public static final int bottomBuffer = 2131165266;
	public static final int browse_button = 2131165323;
	public static final int browse_card_button = 2131165316;
	public static final int browse_card_icon = 2131165315;
	public static final int browse_card_label = 2131165317;
	public static final int browse_layout = 2131165348;
	public static final int button_bar = 2131165232;
	public static final int button_bar_left = 2131165233;
	public static final int button_bar_right = 2131165238;
	public static final int button_card_list = 2131165235;
	public static final int button_cards = 2131165234;
	public static final int button_grid = 2131165241;
	public static final int button_info = 2131165236;
	public static final int button_minus = 2131165244;
	public static final int button_notes = 2131165237;
	public static final int button_plus = 2131165245;
	public static final int button_schema = 2131165243;
	public static final int button_show_all = 2131165239;
	public static final int button_spread_settings = 2131165364;
	public static final int button_titles = 2131165242;
	public static final int buttons2 = 2131165328;
	public static final int buttons_layout = 2131165219;
	public static final int cancel_button = 2131165304;
	public static final int cardTextFooterBuffer = 2131165252;
	public static final int cardView = 2131165263;
	public static final int card_button = 2131165268;
	public static final int card_chooser = 2131165267;
	public static final int card_description = 2131165375;
	public static final int card_flipper = 2131165308;
	public static final int card_layout = 2131165240;
	public static final int card_title = 2131165374;
	/**
	 * card_view (2131165377) and cardView (2131165263) are distinct constants despite their
	 * near-identical names.
	 */
	public static final int card_view = 2131165377;
	public static final int card_wrapper = 2131165376;
	public static final int cards_button = 2131165352;
	public static final int close_button = 2131165298;
	public static final int com_facebook_login_activity_progress_bar = 2131165271;
	public static final int com_facebook_picker_activity_circle = 2131165270;
	public static final int com_facebook_picker_checkbox = 2131165273;
	public static final int com_facebook_picker_checkbox_stub = 2131165277;
	public static final int com_facebook_picker_divider = 2131165281;
	public static final int com_facebook_picker_done_button = 2131165280;
	public static final int com_facebook_picker_image = 2131165274;
	public static final int com_facebook_picker_list_section_header = 2131165278;
	public static final int com_facebook_picker_list_view = 2131165269;
	public static final int com_facebook_picker_profile_pic_stub = 2131165275;
	public static final int com_facebook_picker_row_activity_circle = 2131165272;
	public static final int com_facebook_picker_search_text = 2131165286;
	public static final int com_facebook_picker_title = 2131165276;
	public static final int com_facebook_picker_title_bar = 2131165283;
	public static final int com_facebook_picker_title_bar_stub = 2131165282;
	public static final int com_facebook_picker_top_bar = 2131165279;
	public static final int com_facebook_search_bar_view = 2131165285;
	public static final int com_facebook_usersettingsfragment_login_button = 2131165289;
	public static final int com_facebook_usersettingsfragment_logo_image = 2131165287;
	public static final int com_facebook_usersettingsfragment_profile_name = 2131165288;
	public static final int cut_cards = 2131165389;
	public static final int date_text = 2131165347;
	public static final int day_card = 2131165411;
	/**
	 * description_text, at 2131165346, closes that run right after footer_button at 2131165345.
	 */
	public static final int description_text;
	public static final int dialog_image = 2131165306;
	public static final int dialog_layout = 2131165290;
	public static final int disable_button = 2131165295;
	public static final int divider = 2131165206;
	public static final int divider2 = 2131165248;
	public static final int divider_1 = 2131165325;
	public static final int divider_2 = 2131165326;
	public static final int divider_3 = 2131165327;
	public static final int draw_card_button = 2131165322;
	public static final int edit_button = 2131165367;
	public static final int edit_text = 2131165307;
	public static final int email_button = 2131165216;
	public static final int email_edit = 2131165211;
	public static final int email_label = 2131165210;
	public static final int enable_button = 2131165294;
	public static final int facebook_button = 2131165296;
	public static final int footer = 2131165302;
	public static final int footer_button;
	public static final int galaxy_tone_logo = 2131165205;
	public static final int go_button = 2131165388;
	public static final int gridview = 2131165246;
	/**
	 * header is a blank final with 2131165300, outside the run starting at 2131165332 that
	 * header_url and the numbered header fields belong to.
	 */
	public static final int header;
	public static final int header_1_text;
	public static final int header_2_text;
	public static final int header_3_text;
	public static final int header_url;
	public static final int home_button = 2131165392;
	public static final int home_icon = 2131165321;
	public static final int home_icon_bottom = 2131165324;
	public static final int home_layout = 2131165202;
	public static final int home_title = 2131165203;
	public static final int image = 2131165382;
	/**
	 * image_1 to image_3 are blank finals spread through that run (2131165335, 2131165341,
	 * 2131165344). image_4 to image_8 below are inline constants with the consecutive values
	 * 2131165399 to 2131165403, so the number in the name does not tell where the value falls.
	 */
	public static final int image_1;
	public static final int image_2;
	public static final int image_3;
	public static final int image_4 = 2131165399;
	public static final int image_5 = 2131165400;
	public static final int image_6 = 2131165401;
	public static final int image_7 = 2131165402;
	public static final int image_8 = 2131165403;
	public static final int image_view = 2131165349;
	public static final int in_spread_title = 2131165370;
	public static final int indicator = 2131165256;
	public static final int keywords_button = 2131165257;
	public static final int large = 2131165186;
	public static final int layout = 2131165194;
	public static final int layout_wrapper = 2131165383;
	public static final int logo = 2131165331;
	public static final int main_label = 2131165396;
	public static final int main_layout = 2131165222;
	public static final int majorarcana_checkbox = 2131165224;
	public static final int mascot = 2131165214;
	public static final int next_button = 2131165330;
	public static final int no_button = 2131165217;
	public static final int none = 2131165187;
	public static final int normal = 2131165185;
	public static final int notesFooterBuffer = 2131165369;
	public static final int notes_button = 2131165262;
	public static final int notes_text = 2131165301;
	public static final int notes_view = 2131165368;
	/**
	 * The string constants also have notification_text and notification_text2, with the values
	 * 2131099692 and 2131099693, against 2131165291 and 2131165293 here. yes_button (2131165292)
	 * sits between the two view ids, and each class's field must be used in its own role.
	 */
	public static final int notification_text = 2131165291;
	public static final int notification_text2 = 2131165293;
	public static final int option_layout = 2131165355;
	public static final int option_text = 2131165350;
	public static final int overlayView = 2131165264;
	public static final int overlay_layout = 2131165231;
	/**
	 * parentLayout (2131165254) and parent_layout (2131165192) differ only in spelling style but
	 * hold different values.
	 */
	public static final int parentLayout = 2131165254;
	public static final int parent_layout = 2131165192;
	public static final int picker_subtitle = 2131165284;
	public static final int popup_text = 2131165297;
	public static final int position_description = 2131165373;
	public static final int position_layout = 2131165359;
	public static final int position_title = 2131165372;
	public static final int premium_text = 2131165365;
	public static final int premium_view = 2131165361;
	public static final int previous_button = 2131165329;
	/**
	 * The three product_1 fields are blank finals numbered in the order layout, image, text
	 * (2131165336, 2131165337, 2131165338), which differs from their order by name.
	 */
	public static final int product_1_image;
	public static final int product_1_layout;
	public static final int product_1_text;
	public static final int profile_button = 2131165319;
	public static final int profile_icon = 2131165318;
	public static final int profile_label = 2131165320;
	public static final int progress_bar = 2131165213;
	public static final int rate_button = 2131165215;
	public static final int remind_button = 2131165218;
	public static final int remove_button = 2131165303;
	public static final int reverse_checkbox = 2131165223;
	public static final int rule_image = 2131165379;
	public static final int rule_text = 2131165378;
	public static final int rules_layout = 2131165371;
	public static final int save_button = 2131165305;
	public static final int schema_button = 2131165354;
	public static final int schema_image = 2131165200;
	public static final int schema_text = 2131165201;
	public static final int scroll = 2131165299;
	public static final int scroll_view = 2131165196;
	public static final int select_theme_layout = 2131165384;
	public static final int shuffle_button = 2131165220;
	public static final int shuffle_cards = 2131165390;
	public static final int signup_button = 2131165212;
	public static final int single_card_button = 2131165310;
	public static final int single_card_icon = 2131165309;
	public static final int single_card_label = 2131165311;
	/**
	 * small, normal, large and none hold the four lowest values here, 2131165184 to 2131165187, in
	 * that order rather than alphabetically.
	 */
	public static final int small = 2131165184;
	public static final int spread_icon = 2131165249;
	public static final int spread_image = 2131165363;
	public static final int spread_image_layout = 2131165362;
	public static final int spread_layout = 2131165230;
	public static final int spread_view = 2131165380;
	public static final int spreads_button = 2131165313;
	public static final int spreads_icon = 2131165312;
	public static final int spreads_label = 2131165314;
	public static final int stars = 2131165391;
	public static final int state_button = 2131165387;
	public static final int subtitle_text = 2131165356;
	public static final int subtitle_view = 2131165351;
	public static final int table_layout = 2131165199;
	public static final int text = 2131165381;
	/**
	 * text_1 to text_6 are blank finals with the consecutive values 2131165404 to 2131165409. They
	 * come directly after image_8 at 2131165403 and before web_holder at 2131165410.
	 */
	public static final int text_1;
	public static final int text_2;
	public static final int text_3;
	public static final int text_4;
	public static final int text_5;
	public static final int text_6;
	public static final int text_body1 = 2131165207;
	public static final int text_body2 = 2131165208;
	public static final int text_body3 = 2131165209;
	public static final int text_button = 2131165258;
	public static final int text_description = 2131165198;
	public static final int text_layout = 2131165358;
	public static final int text_main = 2131165395;
	public static final int text_title_bar = 2131165357;
	public static final int text_title_view = 2131165251;
	public static final int text_view = 2131165253;
	public static final int theme_button = 2131165386;
	public static final int theme_label = 2131165385;
	public static final int titleBuffer = 2131165250;
	public static final int titleDivider = 2131165393;
	public static final int title_layout = 2131165366;
	public static final int title_text = 2131165226;
	/**
	 * The layout constants also have a title_view, at 2130903123. That value and this one,
	 * 2131165195, are unrelated even though the names match.
	 */
	public static final int title_view = 2131165195;
	public static final int toast_layout_root = 2131165394;
	public static final int top = 2131165191;
	public static final int topBuffer = 2131165265;
	public static final int triangle = 2131165188;
	public static final int underline = 2131165189;
	public static final int upgrade_button = 2131165397;
	/**
	 * upgrade_text, a blank final at 2131165398, sits between upgrade_button (2131165397) and
	 * image_4 (2131165399).
	 */
	public static final int upgrade_text;
	public static final int viewPager = 2131165255;
	public static final int waite_button = 2131165259;
	public static final int web_holder = 2131165410;
	public static final int wiki_button = 2131165353;
	public static final int wikipedia_button = 2131165261;
	public static final int yes_button = 2131165292;

	static {
		// Java's definite-assignment rule forces each of the 23 blank finals above to be assigned
		// exactly once in this block, so a missing or repeated line fails compilation. The block
		// runs when the class is first initialized. Because these fields are not inlined, a value
		// changed here reaches other classes without recompiling them.
		body_1_text = 2131165334;
		body_2_text = 2131165340;
		body_3_text = 2131165343;
		description_text = 2131165346;
		footer_button = 2131165345;
		header = 2131165300;
		header_1_text = 2131165333;
		header_2_text = 2131165339;
		header_3_text = 2131165342;
		header_url = 2131165332;
		image_1 = 2131165335;
		image_2 = 2131165341;
		image_3 = 2131165344;
		product_1_image = 2131165337;
		product_1_layout = 2131165336;
		product_1_text = 2131165338;
		text_1 = 2131165404;
		text_2 = 2131165405;
		text_3 = 2131165406;
		text_4 = 2131165407;
		text_5 = 2131165408;
		text_6 = 2131165409;
		upgrade_text = 2131165398;
	}
}

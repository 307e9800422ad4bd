/*
 * Holds one named int constant per string name, listed mostly by name but with values in a
 * different order: app_name has the lowest value, 2131099648, and about_the_artist_landscape the
 * highest, 2131099799. Related strings tend to sit at adjacent values even when their names sort
 * apart, as the Facebook-prefixed group and the numbered using_tarot sections show. Every field
 * except artist_url is a compile-time constant that is copied into the classes that read it.
 * artist_url alone is assigned in the static block and read at run time.
 */
package com.zalverel.tarot.marseille;

public final class StringResources {

	public static final int about_the_artist = 2131099739;
	/**
	 * Each _landscape variant is a separate constant with its own value, here 2131099799 against
	 * 2131099739 for about_the_artist. Code that chooses by screen orientation must therefore pick
	 * the field itself, and the same holds for the notification and rate_app pairs below.
	 */
	public static final int about_the_artist_landscape = 2131099799;
	public static final int add_notes_title = 2131099686;
	public static final int add_spread_title = 2131099685;
	public static final int all_cards = 2131099674;
	/**
	 * app_id (2131099798) and ga_trackingId (2131099797) sit just below the top of the range, next
	 * to about_the_artist_landscape.
	 */
	public static final int app_id = 2131099798;
	public static final int app_name = 2131099648;
	public static final int app_settings = 2131099735;
	public static final int artist_header = 2131099768;
	public static final int artist_name = 2131099769;
	public static final int artist_text = 2131099771;
	/**
	 * This blank final gets 2131099770 in the static block, so its value falls between artist_name
	 * (2131099769) and artist_text (2131099771) even though it is declared after artist_text.
	 * Unlike its neighbours, it is not inlined into callers and cannot be a switch case label.
	 */
	public static final int artist_url;
	public static final int blank_card = 2131099680;
	public static final int cancel = 2131099714;
	public static final int card_add_notes = 2131099756;
	public static final int card_associations = 2131099751;
	public static final int card_edit_notes = 2131099757;
	public static final int card_information = 2131099754;
	public static final int card_interpretation = 2131099749;
	public static final int card_keywords = 2131099748;
	public static final int card_of_the_day = 2131099746;
	public static final int card_personal_notes = 2131099753;
	public static final int card_share = 2131099755;
	public static final int card_spreads = 2131099741;
	public static final int card_waite_interpretation = 2131099750;
	public static final int card_wikipedia = 2131099752;
	public static final int cards = 2131099725;
	public static final int choose_theme = 2131099702;
	/**
	 * The 25 com_facebook_ fields occupy 2131099649 through 2131099673 with no gaps and no
	 * repeats, but their order by name scrambles that run. com_facebook_choose_friends, first by
	 * name, has 2131099664, while com_facebook_dialogloginactivity_ok_button holds the start of
	 * the run at 2131099649.
	 */
	public static final int com_facebook_choose_friends = 2131099664;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131099649;
	public static final int com_facebook_internet_permission_error_message = 2131099668;
	public static final int com_facebook_internet_permission_error_title = 2131099667;
	public static final int com_facebook_loading = 2131099666;
	public static final int com_facebook_loginview_cancel_action = 2131099655;
	public static final int com_facebook_loginview_log_in_button = 2131099651;
	public static final int com_facebook_loginview_log_out_action = 2131099654;
	public static final int com_facebook_loginview_log_out_button = 2131099650;
	public static final int com_facebook_loginview_logged_in_as = 2131099652;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131099653;
	public static final int com_facebook_logo_content_description = 2131099656;
	public static final int com_facebook_nearby = 2131099665;
	public static final int com_facebook_picker_done_button_text = 2131099663;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131099661;
	public static final int com_facebook_placepicker_subtitle_format = 2131099660;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131099662;
	public static final int com_facebook_requesterror_password_changed = 2131099671;
	public static final int com_facebook_requesterror_permissions = 2131099673;
	public static final int com_facebook_requesterror_reconnect = 2131099672;
	public static final int com_facebook_requesterror_relogin = 2131099670;
	public static final int com_facebook_requesterror_web_login = 2131099669;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131099657;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131099658;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131099659;
	public static final int cut = 2131099717;
	public static final int day_card_settings = 2131099738;
	public static final int day_card_text = 2131099688;
	public static final int disable_notification = 2131099699;
	public static final int disable_notification_landscape = 2131099701;
	public static final int draw = 2131099719;
	public static final int draw_a_card = 2131099740;
	public static final int edit_notes_title = 2131099687;
	public static final int edit_spread_title = 2131099684;
	/**
	 * The four notification toggles run enable 2131099698, disable 2131099699, enable landscape
	 * 2131099700 and disable landscape 2131099701. Each action's portrait and landscape strings
	 * are therefore two apart, not adjacent.
	 */
	public static final int enable_notification = 2131099698;
	public static final int enable_notification_landscape = 2131099700;
	public static final int encyclopedia = 2131099745;
	public static final int encyclopedia_settings = 2131099737;
	public static final int facebook_error = 2131099765;
	public static final int facebook_posting = 2131099764;
	public static final int facebook_success_multiple = 2131099763;
	public static final int facebook_success_single = 2131099762;
	public static final int feedback_email = 2131099731;
	public static final int feedback_subject = 2131099730;
	public static final int follow_us_on_facebook = 2131099707;
	public static final int follow_us_on_twitter = 2131099706;
	public static final int footer_2_text = 2131099777;
	public static final int ga_trackingId = 2131099797;
	public static final int galaxy_profile = 2131099744;
	public static final int galaxy_tarot = 2131099694;
	public static final int galaxy_tone_software = 2131099742;
	public static final int go_directly_to_spread = 2131099721;
	public static final int go_to_card = 2131099729;
	public static final int how_to_save_blurb = 2131099723;
	public static final int in_your_spread = 2131099722;
	public static final int install_message = 2131099682;
	public static final int item_1_header = 2131099772;
	public static final int item_1_text = 2131099773;
	public static final int item_2_header = 2131099774;
	public static final int item_2_text = 2131099775;
	public static final int major_arcana = 2131099675;
	public static final int more_galaxy_tone_apps = 2131099708;
	public static final int network_unavailable = 2131099766;
	public static final int next = 2131099716;
	public static final int no_rules_text = 2131099732;
	public static final int no_thanks = 2131099709;
	public static final int notes = 2131099711;
	public static final int notification_text = 2131099692;
	public static final int notification_text2 = 2131099693;
	public static final int premium_blurb = 2131099720;
	public static final int premium_spread = 2131099715;
	public static final int pro = 2131099697;
	public static final int product_1_text = 2131099776;
	/**
	 * rate_app_title (2131099689) comes before rate_app_text (2131099690) and its landscape form
	 * (2131099691) in value, the reverse of their order by name.
	 */
	public static final int rate_app_text = 2131099690;
	public static final int rate_app_text_landscape = 2131099691;
	public static final int rate_app_title = 2131099689;
	public static final int rate_this_app = 2131099703;
	public static final int remind = 2131099704;
	public static final int remove = 2131099712;
	public static final int save = 2131099713;
	public static final int select = 2131099743;
	public static final int select_cards = 2131099728;
	public static final int select_tarot_spread = 2131099733;
	public static final int send_feedback = 2131099705;
	public static final int share_body_header = 2131099758;
	public static final int share_from = 2131099760;
	public static final int share_link = 2131099761;
	public static final int share_subject = 2131099759;
	public static final int shuffle = 2131099718;
	public static final int shuffle_cards = 2131099727;
	public static final int skip = 2131099696;
	public static final int spread_settings = 2131099736;
	/**
	 * The suits run 2131099676 for wands, 2131099677 for cups, 2131099678 for swords and
	 * 2131099679 for pentacles. They come right after all_cards (2131099674) and major_arcana
	 * (2131099675), an order unrelated to their sorted names.
	 */
	public static final int suit_of_cups = 2131099677;
	public static final int suit_of_pentacles = 2131099679;
	public static final int suit_of_swords = 2131099678;
	public static final int suit_of_wands = 2131099676;
	public static final int title = 2131099710;
	public static final int title_browse = 2131099683;
	public static final int unknown = 2131099681;
	public static final int upgrade_to_pro = 2131099724;
	/**
	 * Within each numbered section the header holds the lowest value, then the body, then an
	 * optional _b part. For section 1 that is 2131099778, 2131099779 and 2131099780, while the
	 * declarations put the body first. Sections 2, 6 and 7 have no _b part, and using_tarot_ad
	 * follows section 7 at 2131099796.
	 */
	public static final int using_tarot_1 = 2131099779;
	public static final int using_tarot_1_b = 2131099780;
	public static final int using_tarot_1_header = 2131099778;
	public static final int using_tarot_2 = 2131099782;
	public static final int using_tarot_2_header = 2131099781;
	public static final int using_tarot_3 = 2131099784;
	public static final int using_tarot_3_b = 2131099785;
	public static final int using_tarot_3_header = 2131099783;
	public static final int using_tarot_4 = 2131099787;
	public static final int using_tarot_4_b = 2131099788;
	public static final int using_tarot_4_header = 2131099786;
	public static final int using_tarot_5 = 2131099790;
	public static final int using_tarot_5_b = 2131099791;
	public static final int using_tarot_5_header = 2131099789;
	public static final int using_tarot_6 = 2131099793;
	public static final int using_tarot_6_header = 2131099792;
	public static final int using_tarot_7 = 2131099795;
	public static final int using_tarot_7_header = 2131099794;
	public static final int using_tarot_ad = 2131099796;
	public static final int using_the_tarot = 2131099747;
	public static final int view_card_associations = 2131099734;
	public static final int view_card_interpretation = 2131099767;
	public static final int wikipedia = 2131099726;
	public static final int your_saved_spreads = 2131099695;

	static {
		// This assignment is the only place artist_url gets a value, and Java's
		// definite-assignment rule makes leaving it out a compile error. The block runs once, when
		// the class is first initialized, which is before any read of artist_url completes.
		artist_url = 2131099770;
	}
}

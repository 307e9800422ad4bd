/*
 * Gives each listed string resource a field whose value is the generated R.string id of the same
 * name, so other code can reach app text through this one final holder. Each field is a public
 * static final int set from R.string when the class initializes. It is an id, not the text, so a
 * caller turns it into words with a call such as getString(StringIds.app_name). That call returns
 * the text for the device's current locale, while the int stays the same in every locale.
 */
package com.zalverel.tarotcore;

/**
 * Holds only static fields and is declared final, so it is never subclassed. Removing or renaming
 * a string resource stops compilation at the matching right-hand side here, so each field name and
 * its R.string name must change together.
 */
public final class StringIds 
{
	public static final int title_browse = R.string.title_browse;
	/**
	 * Edit and add titles are separate ids, for spreads here and for notes below. Nothing links
	 * each pair, so the caller passes whichever one fits its mode.
	 */
	public static final int edit_spread_title = R.string.edit_spread_title;
	
	public static final int add_spread_title = R.string.add_spread_title;
	public static final int edit_notes_title = R.string.edit_notes_title;
	public static final int add_notes_title = R.string.add_notes_title;

	/**
	 * Only the id lives in code and the wording sits in the string resources, so text changes or
	 * new translations need no change to this class.
	 */
	public static final int install_message = R.string.install_message;

	public static final int app_name = R.string.app_name;
	public static final int rate_app_title = R.string.rate_app_title;
	public static final int rate_app_text = R.string.rate_app_text;
	/**
	 * A plain id and its _landscape id are distinct resources with no link between them in this
	 * class. Any switch between them by orientation has to be made by the code that reads them.
	 */
	public static final int rate_app_text_landscape = R.string.rate_app_text_landscape;

	/**
	 * Four distinct ids, enable or disable crossed with plain or _landscape. A caller that shows
	 * one must pick among all four itself, as no field here combines them.
	 */
	public static final int enable_notification = R.string.enable_notification;
	public static final int disable_notification = R.string.disable_notification;
	public static final int enable_notification_landscape = R.string.enable_notification_landscape;
	public static final int disable_notification_landscape = R.string.disable_notification_landscape;

	/**
	 * Two separate resources, so each is resolved and edited on its own.
	 */
	public static final int notification_text = R.string.notification_text;
	public static final int notification_text2 = R.string.notification_text2;
	
	public static final int galaxy_tarot = R.string.galaxy_tarot;

	public static final int your_saved_spreads = R.string.your_saved_spreads;

	public static final int day_card_text = R.string.day_card_text;

	public static final int select = R.string.select;

	/**
	 * These short generic names share one class namespace with every other field. Adding a field
	 * with an existing name fails to compile, so a second resource for the same word needs a
	 * distinct name.
	 */
	public static final int title = R.string.title;
	public static final int remove = R.string.remove;
	public static final int save = R.string.save;
	public static final int cancel = R.string.cancel;

	public static final int premium_spread = R.string.premium_spread;
	public static final int next = R.string.next;
	public static final int cards = R.string.cards;

	public static final int blank_card = R.string.blank_card;
	public static final int unknown = R.string.unknown;
	public static final int all_cards = R.string.all_cards;

	public static final int select_tarot_spread = R.string.select_tarot_spread;
	public static final int no_rules_text = R.string.no_rules_text;
	/**
	 * Both hold ids only. Whatever subject or address text they resolve to is read from resources
	 * at run time, and nothing in this class checks its content or format.
	 */
	public static final int feedback_subject = R.string.feedback_subject;
	public static final int feedback_email = R.string.feedback_email;
	public static final int go_to_card = R.string.go_to_card;
	public static final int select_cards = R.string.select_cards;

	public static final int artist_name = R.string.artist_name;

	/**
	 * This com_facebook_ id sits apart from the block with the same prefix below. The placement
	 * has no effect, since no field here reads another while initializing.
	 */
	public static final int com_facebook_internet_permission_error_message = R.string.com_facebook_internet_permission_error_message;

	public static final int about_the_artist = R.string.about_the_artist;
	public static final int app_settings = R.string.app_settings;
	public static final int artist_header = R.string.artist_header;
	public static final int artist_text = R.string.artist_text;
	public static final int artist_url = R.string.artist_url;

	public static final int card_add_notes = R.string.card_add_notes;
	public static final int card_associations = R.string.card_associations;
	public static final int card_edit_notes = R.string.card_edit_notes;
	public static final int card_information = R.string.card_information;
	public static final int card_interpretation = R.string.card_interpretation;
	public static final int card_keywords = R.string.card_keywords;
	public static final int card_of_the_day = R.string.card_of_the_day;
	public static final int card_personal_notes = R.string.card_personal_notes;
	public static final int card_share = R.string.card_share;
	public static final int card_spreads = R.string.card_spreads;
	public static final int card_waite_interpretation = R.string.card_waite_interpretation;
	public static final int card_wikipedia = R.string.card_wikipedia;

	public static final int choose_theme = R.string.choose_theme;

	/**
	 * Each com_facebook_ field needs a string resource of exactly that name in R.string. The
	 * right-hand names must match those resources exactly, or this class does not compile.
	 */
	public static final int com_facebook_choose_friends = R.string.com_facebook_choose_friends;
	public static final int com_facebook_dialogloginactivity_ok_button = R.string.com_facebook_dialogloginactivity_ok_button;
	public static final int com_facebook_internet_permission_error_title = R.string.com_facebook_internet_permission_error_title;
	public static final int com_facebook_loading = R.string.com_facebook_loading;
	public static final int com_facebook_loginview_cancel_action = R.string.com_facebook_loginview_cancel_action;
	public static final int com_facebook_loginview_log_in_button = R.string.com_facebook_loginview_log_in_button;
	public static final int com_facebook_loginview_log_out_action = R.string.com_facebook_loginview_log_out_action;
	public static final int com_facebook_loginview_log_out_button = R.string.com_facebook_loginview_log_out_button;
	public static final int com_facebook_loginview_logged_in_as = R.string.com_facebook_loginview_logged_in_as;
	public static final int com_facebook_loginview_logged_in_using_facebook = R.string.com_facebook_loginview_logged_in_using_facebook;
	public static final int com_facebook_logo_content_description = R.string.com_facebook_logo_content_description;
	public static final int com_facebook_nearby = R.string.com_facebook_nearby;
	public static final int com_facebook_picker_done_button_text = R.string.com_facebook_picker_done_button_text;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = R.string.com_facebook_placepicker_subtitle_catetory_only_format;
	public static final int com_facebook_placepicker_subtitle_format = R.string.com_facebook_placepicker_subtitle_format;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = R.string.com_facebook_placepicker_subtitle_were_here_only_format;
	public static final int com_facebook_requesterror_password_changed = R.string.com_facebook_requesterror_password_changed;
	public static final int com_facebook_requesterror_permissions = R.string.com_facebook_requesterror_permissions;
	public static final int com_facebook_requesterror_reconnect = R.string.com_facebook_requesterror_reconnect;
	public static final int com_facebook_requesterror_relogin = R.string.com_facebook_requesterror_relogin;
	public static final int com_facebook_requesterror_web_login = R.string.com_facebook_requesterror_web_login;
	public static final int com_facebook_usersettingsfragment_log_in_button = R.string.com_facebook_usersettingsfragment_log_in_button;
	public static final int com_facebook_usersettingsfragment_logged_in = R.string.com_facebook_usersettingsfragment_logged_in;
	public static final int com_facebook_usersettingsfragment_not_logged_in = R.string.com_facebook_usersettingsfragment_not_logged_in;

	public static final int cut = R.string.cut;
	public static final int day_card_settings = R.string.day_card_settings;
	public static final int draw = R.string.draw;
	public static final int draw_a_card = R.string.draw_a_card;
	public static final int encyclopedia = R.string.encyclopedia;
	public static final int encyclopedia_settings = R.string.encyclopedia_settings;

	/**
	 * Separate single and multiple ids with no count logic here, so the caller picks one.
	 */
	public static final int facebook_error = R.string.facebook_error;
	public static final int facebook_posting = R.string.facebook_posting;
	public static final int facebook_success_multiple = R.string.facebook_success_multiple;
	public static final int facebook_success_single = R.string.facebook_success_single;

	public static final int follow_us_on_facebook = R.string.follow_us_on_facebook;
	public static final int follow_us_on_twitter = R.string.follow_us_on_twitter;
	public static final int footer_2_text = R.string.footer_2_text;
	public static final int galaxy_profile = R.string.galaxy_profile;
	public static final int galaxy_tone_software = R.string.galaxy_tone_software;
	public static final int go_directly_to_spread = R.string.go_directly_to_spread;
	public static final int how_to_save_blurb = R.string.how_to_save_blurb;
	public static final int in_your_spread = R.string.in_your_spread;

	/**
	 * Header and text ids come in numbered pairs, 1 and 2, but each is an independent field, so a
	 * caller that shows a pair passes both ids.
	 */
	public static final int item_1_header = R.string.item_1_header;
	public static final int item_1_text = R.string.item_1_text;
	public static final int item_2_header = R.string.item_2_header;
	public static final int item_2_text = R.string.item_2_text;

	public static final int major_arcana = R.string.major_arcana;
	public static final int more_galaxy_tone_apps = R.string.more_galaxy_tone_apps;
	public static final int network_unavailable = R.string.network_unavailable;
	public static final int no_thanks = R.string.no_thanks;
	public static final int notes = R.string.notes;
	public static final int premium_blurb = R.string.premium_blurb;
	public static final int pro = R.string.pro;
	public static final int product_1_text = R.string.product_1_text;
	public static final int rate_this_app = R.string.rate_this_app;
	public static final int remind = R.string.remind;
	public static final int send_feedback = R.string.send_feedback;

	public static final int share_body_header = R.string.share_body_header;
	public static final int share_from = R.string.share_from;
	public static final int share_link = R.string.share_link;
	public static final int share_subject = R.string.share_subject;

	public static final int shuffle = R.string.shuffle;
	public static final int shuffle_cards = R.string.shuffle_cards;
	public static final int skip = R.string.skip;
	public static final int spread_settings = R.string.spread_settings;

	/**
	 * Four suit ids as separate fields with no array or lookup here, so code mapping a suit to its
	 * name chooses the field directly.
	 */
	public static final int suit_of_cups = R.string.suit_of_cups;
	public static final int suit_of_pentacles = R.string.suit_of_pentacles;
	public static final int suit_of_swords = R.string.suit_of_swords;
	public static final int suit_of_wands = R.string.suit_of_wands;

	public static final int upgrade_to_pro = R.string.upgrade_to_pro;

	/**
	 * The using_tarot series runs from 1 to 7, each with a _header id, but only 1, 3, 4 and 5 also
	 * have a _b id. With no array here, code that walks the series must name each field and skip
	 * the absent _b entries for 2, 6 and 7.
	 */
	public static final int using_tarot_1 = R.string.using_tarot_1;
	public static final int using_tarot_1_b = R.string.using_tarot_1_b;
	public static final int using_tarot_1_header = R.string.using_tarot_1_header;
	public static final int using_tarot_2 = R.string.using_tarot_2;
	public static final int using_tarot_2_header = R.string.using_tarot_2_header;
	public static final int using_tarot_3 = R.string.using_tarot_3;
	public static final int using_tarot_3_b = R.string.using_tarot_3_b;
	public static final int using_tarot_3_header = R.string.using_tarot_3_header;
	public static final int using_tarot_4 = R.string.using_tarot_4;
	public static final int using_tarot_4_b = R.string.using_tarot_4_b;
	public static final int using_tarot_4_header = R.string.using_tarot_4_header;
	public static final int using_tarot_5 = R.string.using_tarot_5;
	public static final int using_tarot_5_b = R.string.using_tarot_5_b;
	public static final int using_tarot_5_header = R.string.using_tarot_5_header;
	public static final int using_tarot_6 = R.string.using_tarot_6;
	public static final int using_tarot_6_header = R.string.using_tarot_6_header;
	public static final int using_tarot_7 = R.string.using_tarot_7;
	public static final int using_tarot_7_header = R.string.using_tarot_7_header;
	/**
	 * using_tarot_ad and using_the_tarot are ordinary ids outside the numbered series, so code
	 * that walks only the numbered names does not reach them.
	 */
	public static final int using_tarot_ad = R.string.using_tarot_ad;
	public static final int using_the_tarot = R.string.using_the_tarot;

	/**
	 * The last fields act like every other. Since none depends on another, fields can be added or
	 * reordered anywhere in the class without changing any value.
	 */
	public static final int view_card_associations = R.string.view_card_associations;
	public static final int view_card_interpretation = R.string.view_card_interpretation;
	public static final int wikipedia = R.string.wikipedia;
}

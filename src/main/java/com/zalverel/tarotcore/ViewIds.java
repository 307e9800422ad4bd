/*
 * Exposes view identifiers from the generated R.id class as int fields of one final holder, one
 * field per id under the same name. A field carries only the identifier. Code passes it to lookups
 * such as findViewById on an inflated hierarchy or an activity, and gets null back when that
 * hierarchy holds no view with that id. No field depends on another, so their order carries no
 * meaning. Each line compiles only while a matching id resource exists somewhere on the build
 * path.
 */
package com.zalverel.tarotcore;

/**
 * Declared final so no subclass can add or shadow ids. Every member is static, so callers read the
 * fields through the class name and never need an instance.
 */
public final class ViewIds
{
	/**
	 * ad and adView are two separate id resources with different values, so swapping one for the
	 * other finds a different view or none. The same holds for every pair here whose names differ
	 * only in spelling style or a suffix.
	 */
	public static final int ad                           =   R.id.ad;
	public static final int adView                       =   R.id.adView;
	public static final int add_to_layout                =   R.id.add_to_layout;
	public static final int analysis_button              =   R.id.analysis_button;
	public static final int artist_header                =   R.id.artist_header;
	public static final int artist_url                   =   R.id.artist_url;
	public static final int association_button           =   R.id.association_button;
	public static final int auto_button                  =   R.id.auto_button;
	public static final int background                   =   R.id.background;
	public static final int blank_checkbox               =   R.id.blank_checkbox;
	/**
	 * bottom and bottomBuffer, like top and topBuffer further down, resolve to unrelated ids;
	 * sharing a prefix creates no link between them in the generated class.
	 */
	public static final int bottom                       =   R.id.bottom;
	public static final int bottomBuffer                 =   R.id.bottomBuffer;
	public static final int browse_button                =   R.id.browse_button;
	public static final int browse_card_button           =   R.id.browse_card_button;
	public static final int browse_card_icon             =   R.id.browse_card_icon;
	public static final int browse_card_label            =   R.id.browse_card_label;
	public static final int browse_layout                =   R.id.browse_layout;
	/**
	 * The three button_bar ids are independent values. Code that needs all three must look each
	 * one up separately, and a given layout may declare any subset of them, so each lookup can
	 * return null on its own.
	 */
	public static final int button_bar                   =   R.id.button_bar;
	public static final int button_bar_left              =   R.id.button_bar_left;
	public static final int button_bar_right             =   R.id.button_bar_right;
	public static final int button_card_list             =   R.id.button_card_list;
	public static final int button_cards                 =   R.id.button_cards;
	public static final int button_grid                  =   R.id.button_grid;
	public static final int button_info                  =   R.id.button_info;
	public static final int button_minus                 =   R.id.button_minus;
	public static final int button_notes                 =   R.id.button_notes;
	public static final int button_plus                  =   R.id.button_plus;
	public static final int button_schema                =   R.id.button_schema;
	public static final int button_show_all              =   R.id.button_show_all;
	public static final int button_spread_settings       =   R.id.button_spread_settings;
	public static final int button_titles                =   R.id.button_titles;
	public static final int buttons2                     =   R.id.buttons2;
	public static final int buttons_layout               =   R.id.buttons_layout;
	public static final int cancel_button                =   R.id.cancel_button;
	public static final int cardTextFooterBuffer         =   R.id.cardTextFooterBuffer;
	/**
	 * cardView and card_view are distinct resource names and therefore get distinct ids. A layout
	 * that declares one will not answer a lookup by the other, and the mistake compiles without
	 * complaint.
	 */
	public static final int cardView                     =   R.id.cardView;
	public static final int card_button                  =   R.id.card_button;
	public static final int card_chooser                 =   R.id.card_chooser;
	public static final int card_description             =   R.id.card_description;
	public static final int card_flipper                 =   R.id.card_flipper;
	public static final int card_layout                  =   R.id.card_layout;
	public static final int card_title                   =   R.id.card_title;
	public static final int card_view                    =   R.id.card_view;
	public static final int card_wrapper                 =   R.id.card_wrapper;
	public static final int cards_button                 =   R.id.cards_button;
	public static final int close_button                 =   R.id.close_button;
	/**
	 * These ids are copied under their com_facebook_ names like any other entry. Each still needs
	 * a matching id resource on the build path, so removing the resources that declare them makes
	 * this whole group fail to compile.
	 */
	public static final int com_facebook_login_activity_progress_bar         =   R.id.com_facebook_login_activity_progress_bar;
	public static final int com_facebook_picker_activity_circle              =   R.id.com_facebook_picker_activity_circle;
	public static final int com_facebook_picker_checkbox                     =   R.id.com_facebook_picker_checkbox;
	public static final int com_facebook_picker_checkbox_stub                =   R.id.com_facebook_picker_checkbox_stub;
	public static final int com_facebook_picker_divider                      =   R.id.com_facebook_picker_divider;
	public static final int com_facebook_picker_done_button                  =   R.id.com_facebook_picker_done_button;
	public static final int com_facebook_picker_image                        =   R.id.com_facebook_picker_image;
	public static final int com_facebook_picker_list_section_header          =   R.id.com_facebook_picker_list_section_header;
	public static final int com_facebook_picker_list_view                    =   R.id.com_facebook_picker_list_view;
	public static final int com_facebook_picker_profile_pic_stub             =   R.id.com_facebook_picker_profile_pic_stub;
	public static final int com_facebook_picker_row_activity_circle          =   R.id.com_facebook_picker_row_activity_circle;
	public static final int com_facebook_picker_search_text                  =   R.id.com_facebook_picker_search_text;
	public static final int com_facebook_picker_title                        =   R.id.com_facebook_picker_title;
	public static final int com_facebook_picker_title_bar                    =   R.id.com_facebook_picker_title_bar;
	public static final int com_facebook_picker_title_bar_stub               =   R.id.com_facebook_picker_title_bar_stub;
	public static final int com_facebook_picker_top_bar                      =   R.id.com_facebook_picker_top_bar;
	public static final int com_facebook_search_bar_view                     =   R.id.com_facebook_search_bar_view;
	public static final int com_facebook_usersettingsfragment_login_button   =   R.id.com_facebook_usersettingsfragment_login_button;
	public static final int com_facebook_usersettingsfragment_logo_image     =   R.id.com_facebook_usersettingsfragment_logo_image;
	public static final int com_facebook_usersettingsfragment_profile_name   =   R.id.com_facebook_usersettingsfragment_profile_name;
	public static final int cut_cards                    =   R.id.cut_cards;
	public static final int date_text                    =   R.id.date_text;
	public static final int day_card                     =   R.id.day_card;
	public static final int description_text              =   R.id.description_text;
	public static final int dialog_image                  =   R.id.dialog_image;
	public static final int dialog_layout                 =   R.id.dialog_layout;
	public static final int disable_button               =   R.id.disable_button;
	/**
	 * divider and the numbered divider_1 to divider_3 are four ids. The digits belong to the names
	 * only. Generated id values are not guaranteed to be consecutive, so code must never reach
	 * divider_2 by adding one to divider_1; each is read from its own field.
	 */
	public static final int divider                      =   R.id.divider;
	public static final int divider_1                    =   R.id.divider_1;
	public static final int divider_2                    =   R.id.divider_2;
	public static final int divider_3                    =   R.id.divider_3;
	public static final int draw_card_button             =   R.id.draw_card_button;
	public static final int edit_button                  =   R.id.edit_button;
	public static final int edit_text                    =   R.id.edit_text;
	/**
	 * email_button, email_edit and email_label are independent ids. A lookup returns whatever
	 * widget the layout declares under the id, so a cast on the result holds only if that layout
	 * really declares that widget type there; otherwise it throws ClassCastException at run time.
	 */
	public static final int email_button                 =   R.id.email_button;
	public static final int email_edit                   =   R.id.email_edit;
	public static final int email_label                  =   R.id.email_label;
	public static final int enable_button                =   R.id.enable_button;
	public static final int facebook_button              =   R.id.facebook_button;
	public static final int footer                       =   R.id.footer;
	public static final int galaxy_tone_logo             =   R.id.galaxy_tone_logo;
	public static final int go_button                    =   R.id.go_button;
	public static final int gridview                     =   R.id.gridview;
	public static final int header                       =   R.id.header;
	public static final int home_button                  =   R.id.home_button;
	public static final int home_icon                    =   R.id.home_icon;
	public static final int home_icon_bottom             =   R.id.home_icon_bottom;
	public static final int home_layout                  =   R.id.home_layout;
	public static final int home_title                   =   R.id.home_title;
	/**
	 * image and image_view, like text and text_view further down, are separate ids. Picking the
	 * wrong one still compiles, and the error shows only at run time when the lookup returns null
	 * or a different view.
	 */
	public static final int image                        =   R.id.image;
	public static final int image_view                   =   R.id.image_view;
	public static final int in_spread_title              =   R.id.in_spread_title;
	public static final int indicator                    =   R.id.indicator;
	public static final int keywords_button              =   R.id.keywords_button;
	public static final int large                        =   R.id.large;
	public static final int layout                       =   R.id.layout;
	public static final int layout_wrapper               =   R.id.layout_wrapper;
	public static final int main_label                   =   R.id.main_label;
	public static final int main_layout                  =   R.id.main_layout;
	/**
	 * majorarcana_checkbox, blank_checkbox and reverse_checkbox are distinct ids, so code reading
	 * their checked state must fetch each view on its own.
	 */
	public static final int majorarcana_checkbox         =   R.id.majorarcana_checkbox;
	public static final int mascot                       =   R.id.mascot;
	public static final int next_button                  =   R.id.next_button;
	public static final int no_button                    =   R.id.no_button;
	public static final int none                         =   R.id.none;
	public static final int normal                       =   R.id.normal;
	public static final int notesFooterBuffer            =   R.id.notesFooterBuffer;
	public static final int notes_button                 =   R.id.notes_button;
	public static final int notes_text                   =   R.id.notes_text;
	public static final int notes_view                   =   R.id.notes_view;
	/**
	 * notification_text and notification_text2 are two ids; the trailing digit is part of the
	 * name, as with buttons2 above, and carries no numeric relation.
	 */
	public static final int notification_text            =   R.id.notification_text;
	public static final int notification_text2           =   R.id.notification_text2;
	public static final int option_layout               =   R.id.option_layout;
	public static final int option_text                 =   R.id.option_text;
	public static final int overlayView                 =   R.id.overlayView;
	public static final int overlay_layout              =   R.id.overlay_layout;
	/**
	 * parentLayout and parent_layout are two different ids even though they differ only in naming
	 * style. A layout that declares parent_layout returns null for a lookup by parentLayout.
	 */
	public static final int parentLayout                =   R.id.parentLayout;
	public static final int parent_layout               =   R.id.parent_layout;
	public static final int picker_subtitle             =   R.id.picker_subtitle;
	public static final int popup_text                  =   R.id.popup_text;
	public static final int position_description        =   R.id.position_description;
	public static final int position_layout             =   R.id.position_layout;
	public static final int position_title              =   R.id.position_title;
	public static final int premium_text                =   R.id.premium_text;
	public static final int premium_view                =   R.id.premium_view;
	public static final int previous_button             =   R.id.previous_button;
	public static final int profile_button             =   R.id.profile_button;
	public static final int profile_icon                =   R.id.profile_icon;
	public static final int profile_label             =   R.id.profile_label;
	public static final int progress_bar               =   R.id.progress_bar;
	public static final int rate_button                 =   R.id.rate_button;
	public static final int remind_button              =   R.id.remind_button;
	public static final int remove_button                =   R.id.remove_button;
	public static final int reverse_checkbox             =   R.id.reverse_checkbox;
	public static final int rule_image                   =   R.id.rule_image;
	public static final int rule_text                    =   R.id.rule_text;
	public static final int rules_layout                   =   R.id.rules_layout;
	public static final int save_button                  =   R.id.save_button;
	public static final int schema_button                =   R.id.schema_button;
	public static final int schema_image                 =   R.id.schema_image;
	public static final int schema_text                  =   R.id.schema_text;
	/**
	 * scroll and scroll_view are separate ids, as are spread_layout and spread_view below. Any
	 * cast applied to the found view must match the widget that the inflated layout declares under
	 * that exact id.
	 */
	public static final int scroll                       =   R.id.scroll;
	public static final int scroll_view                  =   R.id.scroll_view;
	public static final int select_theme_layout          =   R.id.select_theme_layout;
	public static final int shuffle_button               =   R.id.shuffle_button;
	public static final int shuffle_cards                =   R.id.shuffle_cards;
	public static final int signup_button              =   R.id.signup_button;
	public static final int single_card_button           =   R.id.single_card_button;
	public static final int single_card_icon             =   R.id.single_card_icon;
	public static final int single_card_label            =   R.id.single_card_label;
	/**
	 * small, normal and large are ordinary id fields like the rest. Their values are resource ids,
	 * not measures, so comparing or ordering them tells nothing about size.
	 */
	public static final int small                        =   R.id.small;
	public static final int spread_icon                  =   R.id.spread_icon;
	public static final int spread_image                =   R.id.spread_image;
	public static final int spread_image_layout            =   R.id.spread_image_layout;
	public static final int spread_layout               =   R.id.spread_layout;
	public static final int spread_view                 =   R.id.spread_view;
	public static final int spreads_button               =   R.id.spreads_button;
	public static final int spreads_icon                 =   R.id.spreads_icon;
	public static final int spreads_label                =   R.id.spreads_label;
	public static final int stars                        =   R.id.stars;
	public static final int state_button                 =   R.id.state_button;
	public static final int subtitle_text               =   R.id.subtitle_text;
	public static final int subtitle_view               =   R.id.subtitle_view;
	public static final int table_layout                 =   R.id.table_layout;
	public static final int text                         =   R.id.text;
	/**
	 * text_body1 to text_body3 follow the same rule as the numbered dividers: each is looked up
	 * through its own field, never derived from a neighbour by arithmetic.
	 */
	public static final int text_body1                   =   R.id.text_body1;
	public static final int text_body2                   =   R.id.text_body2;
	public static final int text_body3                   =   R.id.text_body3;
	public static final int text_button                  =   R.id.text_button;
	public static final int text_description             =   R.id.text_description;
	public static final int text_layout                  =   R.id.text_layout;
	public static final int text_main                    =   R.id.text_main;
	public static final int text_title_bar               =   R.id.text_title_bar;
	public static final int text_title_view              =   R.id.text_title_view;
	public static final int text_view                    =   R.id.text_view;
	public static final int theme_button                 =   R.id.theme_button;
	public static final int theme_label                  =   R.id.theme_label;
	/**
	 * titleBuffer, titleDivider, title_layout, title_text and title_view are five unrelated ids; a
	 * screen may declare only some of them, so each lookup needs its own null check.
	 */
	public static final int titleBuffer                  =   R.id.titleBuffer;
	public static final int titleDivider                 =   R.id.titleDivider;
	public static final int title_layout                 =   R.id.title_layout;
	public static final int title_text                    =   R.id.title_text;
	public static final int title_view                   =   R.id.title_view;
	public static final int toast_layout_root             =   R.id.toast_layout_root;
	public static final int top                          =   R.id.top;
	public static final int topBuffer                    =   R.id.topBuffer;
	public static final int triangle                     =   R.id.triangle;
	public static final int underline                    =   R.id.underline;
	public static final int upgrade_button               =   R.id.upgrade_button;
	/**
	 * viewPager keeps the camel-case spelling of its resource. Each field name must match the
	 * resource name exactly, because the initializer names R.id by that spelling, and a rename on
	 * the resource side alone breaks the build.
	 */
	public static final int viewPager                   =   R.id.viewPager;
	public static final int waite_button                 =   R.id.waite_button;
	public static final int web_holder                   =   R.id.web_holder;
	/**
	 * wiki_button and wikipedia_button are two ids; a layout may carry either, both or neither,
	 * and a lookup by one never finds the view declared under the other.
	 */
	public static final int wiki_button                  =   R.id.wiki_button;
	public static final int wikipedia_button             =   R.id.wikipedia_button;
	/**
	 * Adding an id means declaring it in a layout or values resource first, then adding a field
	 * that reads the generated R.id value under the same name. The field alone cannot create an
	 * id.
	 */
	public static final int yes_button                   =   R.id.yes_button;
}

/*
 * Holds one named int constant per layout name, with values that climb by one in declaration
 * order, from 2130903040 for activity_artist up to 2130903131 for widget. Most fields get their
 * value inline, but five are blank finals filled in by the static block at the end. Callers see
 * the same numbers either way, but the two kinds behave differently under the Java compiler. Other
 * code reads these fields by name, so it is the name, not the number, that callers depend on.
 */
package com.zalverel.tarot.marseille;

/**
 * The class is final and declares only static fields and one static initializer, so every value
 * lives on the class itself and no instance carries state.
 */
public final class LayoutResources {

	/**
	 * An inline int initializer makes this a compile-time constant, so javac copies 2130903040
	 * into each class that reads it. Changing the value here reaches those classes only after they
	 * are recompiled too. Fields like this can also serve as switch case labels.
	 */
	public static final int activity_artist = 2130903040;
	public static final int activity_browse_associations = 2130903041;
	public static final int activity_zalverel = 2130903042;
	public static final int activity_home = 2130903043;
	public static final int activity_learning = 2130903044;
	public static final int activity_newsletter = 2130903045;
	public static final int activity_rate_app = 2130903046;
	public static final int activity_spread_settings = 2130903047;
	public static final int activity_store = 2130903048;
	public static final int artist_layout = 2130903049;
	public static final int beta_spread = 2130903050;
	public static final int browse_cards = 2130903051;
	public static final int browse_schema_grid = 2130903052;
	public static final int card_row = 2130903053;
	public static final int card_section_row = 2130903054;
	public static final int card_text_view = 2130903055;
	public static final int card_view_pager = 2130903056;
	public static final int card_view_pager_view = 2130903057;
	public static final int choose_card = 2130903058;
	public static final int com_facebook_friendpickerfragment = 2130903059;
	public static final int com_facebook_login_activity_layout = 2130903060;
	public static final int com_facebook_picker_activity_circle_row = 2130903061;
	public static final int com_facebook_picker_checkbox = 2130903062;
	public static final int com_facebook_picker_image = 2130903063;
	public static final int com_facebook_picker_list_row = 2130903064;
	public static final int com_facebook_picker_list_section_header = 2130903065;
	public static final int com_facebook_picker_search_box = 2130903066;
	public static final int com_facebook_picker_title_bar = 2130903067;
	public static final int com_facebook_picker_title_bar_stub = 2130903068;
	public static final int com_facebook_placepickerfragment = 2130903069;
	public static final int com_facebook_placepickerfragment_list_row = 2130903070;
	public static final int com_facebook_search_bar_layout = 2130903071;
	public static final int com_facebook_usersettingsfragment = 2130903072;
	public static final int dialog_leave_spread = 2130903073;
	public static final int dialog_notification = 2130903074;
	public static final int dialog_share = 2130903075;
	public static final int dialog_spread = 2130903076;
	public static final int edit_saved_spread_dialog = 2130903077;
	public static final int edit_text_activity = 2130903078;
	public static final int full_card = 2130903079;
	public static final int gt_header_row = 2130903080;
	public static final int home = 2130903081;
	public static final int home_list_image = 2130903082;
	public static final int home_simple = 2130903083;
	public static final int learning_layout = 2130903084;
	public static final int list = 2130903085;
	public static final int main = 2130903086;
	/**
	 * This field has no initializer, so it is not a compile-time constant: other classes read it
	 * at run time, the first read runs the static block, and it cannot be a switch case label. Its
	 * value 2130903087 fills the slot between main (2130903086) and names (2130903088), which
	 * keeps the one-step sequence unbroken.
	 */
	public static final int marseille_artist_layout;
	public static final int names = 2130903088;
	public static final int no_saved_spreads = 2130903089;
	public static final int profile_list = 2130903090;
	public static final int profile_row = 2130903091;
	public static final int saved_spread_row = 2130903092;
	public static final int saved_spreads = 2130903093;
	public static final int schema_grid = 2130903094;
	public static final int schema_grid_item = 2130903095;
	public static final int schema_list = 2130903096;
	public static final int schema_option_grid = 2130903097;
	public static final int schema_option_text_view = 2130903098;
	public static final int schema_option_view = 2130903099;
	public static final int schema_options = 2130903100;
	public static final int schema_options_list = 2130903101;
	public static final int schema_options_view = 2130903102;
	public static final int schema_row = 2130903103;
	public static final int splash = 2130903104;
	public static final int spread_cards_view = 2130903105;
	public static final int spread_description = 2130903106;
	public static final int spread_list = 2130903107;
	public static final int spread_notes_view = 2130903108;
	public static final int spread_row = 2130903109;
	public static final int spread_text_view = 2130903110;
	public static final int spread_text_view_card = 2130903111;
	public static final int spread_text_view_rule = 2130903112;
	public static final int spread_view_activity = 2130903113;
	public static final int store_row = 2130903114;
	public static final int text_row = 2130903115;
	public static final int text_with_image = 2130903116;
	public static final int theme_background_row = 2130903117;
	public static final int theme_list = 2130903118;
	public static final int theme_row = 2130903119;
	public static final int theme_settings = 2130903120;
	public static final int think = 2130903121;
	public static final int title_subtitle_view = 2130903122;
	public static final int title_view = 2130903123;
	public static final int toast_layout = 2130903124;
	public static final int upgrade = 2130903125;
	/**
	 * These four blank finals also take their values from the static block. They follow upgrade at
	 * 2130903125 with 2130903126 through 2130903129, and web resumes the inline values at
	 * 2130903130.
	 */
	public static final int upgrade_ad_view;
	public static final int upgrade_ad_view_browse_cards;
	public static final int upgrade_ad_view_spreads;
	public static final int upgrade_ad_view_themes;
	public static final int web = 2130903130;
	public static final int widget = 2130903131;

	static {
		// Java requires each blank final above to be assigned exactly once here, so dropping or
		// repeating one of these five lines is a compile error rather than a silent zero.
		marseille_artist_layout = 2130903087;
		upgrade_ad_view = 2130903126;
		upgrade_ad_view_browse_cards = 2130903127;
		upgrade_ad_view_spreads = 2130903128;
		upgrade_ad_view_themes = 2130903129;
	}
}

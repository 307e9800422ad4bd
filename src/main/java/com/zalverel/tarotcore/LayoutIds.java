/*
 * Holds one int constant per layout, for code that needs a layout by name. The values climb in
 * steps of one from 2130903040, and two kinds of field share that sequence. Fields with an
 * initializer on their declaration are compile-time constants. The other fields are blank finals
 * whose values are set in the static block when the class initializes. A new entry has to pick a
 * value that neither group already uses.
 */
package com.zalverel.tarotcore;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {

    /**
     * A blank final like this one must be assigned exactly once in the static block below, or the
     * class does not compile. It is not a constant expression, so it cannot serve as a switch case
     * label, and readers get its value at run time rather than having it inlined.
     */
    public static final int activity_artist;
    public static final int activity_browse_associations;
    public static final int activity_zalverel;
    public static final int activity_home;
    public static final int activity_learning;
    public static final int activity_newsletter;
    public static final int activity_rate_app;
    public static final int activity_spread_settings;
    /**
     * The javac compiler copies a constant initialized in its declaration into every class that
     * reads it. Changing 2130903048 therefore takes effect only after those classes are
     * recompiled. This value fills the gap between activity_spread_settings (2130903047) and
     * artist_layout (2130903049).
     */
    public static final int activity_store = 2130903048;
    public static final int artist_layout;
    public static final int beta_spread;
    public static final int browse_cards;
    public static final int browse_schema_grid;
    public static final int card_row;
    public static final int card_section_row;
    public static final int card_text_view;
    public static final int card_view_pager;
    public static final int card_view_pager_view;
    public static final int choose_card;
    /**
     * These fourteen inline constants take the unbroken run 2130903059 through 2130903072. That
     * run is why dialog_leave_spread, which comes after them in the static block, starts at
     * 2130903073.
     */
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
    public static final int dialog_leave_spread;
    public static final int dialog_notification;
    public static final int dialog_share;
    public static final int dialog_spread;
    public static final int edit_saved_spread_dialog;
    public static final int edit_text_activity;
    public static final int full_card;
    public static final int gt_header_row;
    public static final int home;
    public static final int home_list_image = 2130903082;
    public static final int home_simple;
    public static final int learning_layout;
    public static final int list = 2130903085;
    public static final int main = 2130903086;
    /**
     * Here the sequence skips from main's 2130903086 to 2130903088. No field in the class holds
     * 2130903087.
     */
    public static final int names = 2130903088;
    public static final int no_saved_spreads;
    public static final int profile_list;
    public static final int profile_row;
    public static final int saved_spread_row;
    public static final int saved_spreads;
    public static final int schema_grid = 2130903094;
    public static final int schema_grid_item;
    public static final int schema_list = 2130903096;
    public static final int schema_option_grid;
    public static final int schema_option_text_view;
    public static final int schema_option_view;
    public static final int schema_options = 2130903100;
    public static final int schema_options_list = 2130903101;
    public static final int schema_options_view;
    public static final int schema_row;
    public static final int splash;
    public static final int spread_cards_view;
    public static final int spread_description;
    public static final int spread_list;
    public static final int spread_notes_view;
    public static final int spread_row;
    public static final int spread_text_view;
    public static final int spread_text_view_card;
    public static final int spread_text_view_rule;
    public static final int spread_view_activity = 2130903113;
    public static final int store_row = 2130903114;
    public static final int text_row;

    public static final int text_with_image;
    public static final int theme_background_row;
    public static final int theme_list;
    public static final int theme_row;
    public static final int theme_settings;
    public static final int think;
    public static final int title_subtitle_view;
    public static final int title_view;
    public static final int toast_layout;
    /**
     * upgrade_ad_view's 2130903126 is followed by web's 2130903130 in the static block. No field
     * holds the three values in between.
     */
    public static final int upgrade = 2130903125;
    public static final int upgrade_ad_view = 2130903126;

    public static final int web;
    public static final int widget;

    static {

        // The assignments follow the declaration order but skip the inline constants. The value
        // jumps at each gap, for example from activity_spread_settings (2130903047) to
        // artist_layout (2130903049), since activity_store holds 2130903048.
        activity_artist = 2130903040;
        activity_browse_associations = 2130903041;
        activity_zalverel = 2130903042;
        activity_home = 2130903043;
        activity_learning = 2130903044;
        activity_newsletter = 2130903045;
        activity_rate_app = 2130903046;
        activity_spread_settings = 2130903047;
        artist_layout = 2130903049;
        beta_spread = 2130903050;
        browse_cards = 2130903051;
        browse_schema_grid = 2130903052;
        card_row = 2130903053;
        card_section_row = 2130903054;
        card_text_view = 2130903055;
        card_view_pager = 2130903056;
        card_view_pager_view = 2130903057;

        choose_card = 2130903058;
        // The value continues at 2130903073 because choose_card ends at 2130903058, and the inline
        // com_facebook constants fill everything in between.
        dialog_leave_spread = 2130903073;

        dialog_notification = 2130903074;
        dialog_share = 2130903075;

        dialog_spread = 2130903076;
        edit_saved_spread_dialog = 2130903077;
        edit_text_activity = 2130903078;
        full_card = 2130903079;
        gt_header_row = 2130903080;
        home = 2130903081;
        home_simple = 2130903083;

        learning_layout = 2130903084;

        // This value follows names (2130903088), since list, main and names were set in their own
        // declarations.
        no_saved_spreads = 2130903089;
        profile_list = 2130903090;
        profile_row = 2130903091;

        saved_spread_row = 2130903092;
        saved_spreads = 2130903093;
        // The schema entries alternate between this block and inline declarations. schema_grid
        // holds 2130903094 and schema_list holds 2130903096, so schema_grid_item gets the
        // 2130903095 between them.
        schema_grid_item = 2130903095;
        schema_option_grid = 2130903097;
        schema_option_text_view = 2130903098;
        schema_option_view = 2130903099;
        schema_options_view = 2130903102;
        schema_row = 2130903103;
        splash = 2130903104;
        spread_cards_view = 2130903105;
        spread_description = 2130903106;
        spread_list = 2130903107;
        spread_notes_view = 2130903108;
        spread_row = 2130903109;
        spread_text_view = 2130903110;
        spread_text_view_card = 2130903111;
        spread_text_view_rule = 2130903112;

        // This value resumes after spread_view_activity (2130903113) and store_row (2130903114),
        // both inline.
        text_row = 2130903115;
        text_with_image = 2130903116;
        theme_background_row = 2130903117;
        theme_list = 2130903118;
        theme_row = 2130903119;
        theme_settings = 2130903120;
        think = 2130903121;
        title_subtitle_view = 2130903122;
        title_view = 2130903123;
        toast_layout = 2130903124;

        // web and widget take the last two values, 2130903130 and 2130903131.
        web = 2130903130;
        widget = 2130903131;

    }

}

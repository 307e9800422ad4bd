/*
 * Lets the user review and pick theme options. onCreate styles the title, the label and the theme
 * button, then populateThemes rebuilds the layout with a styled label and a card picker for each
 * theme option the settings supply. All pickers are kept in themeViews, with null for options that
 * got no picker. onResume restyles the title, label and button when the inherited theme differs
 * from the app setting, then refreshes every picker. A result with request code 666 and RESULT_OK
 * rebuilds the whole list.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardBinder;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotcore.view.PressFeedbackListener;
import com.zalverel.tarotcore.view.TitleView;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ThemeSettingsActivity extends SpreadActivity {
    TitleView titleView;
    LinearLayout layout;
    /**
     * Theme the app settings held when the list was last built; its title becomes the theme
     * button's text.
     */
    Theme selectedTheme;
    TextView themeLabel;
    Button themeButton;
    HomeContent adView;

    /**
     * One entry per theme option, in option order. An entry is null when createCardPicker returned
     * null, so it lines up with options, not with the views in the layout.
     */
    List themeViews = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.theme_settings);

        titleView = (TitleView) findViewById(ViewIds.title_view);
        titleView.setTitles("Theme Settings", null);

        layout = (LinearLayout) findViewById(ViewIds.layout);

        themeLabel = (TextView) findViewById(ViewIds.theme_label);
        AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, themeLabel);

        themeButton = (Button) findViewById(ViewIds.theme_button);
        AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, themeButton);
        themeButton.setOnTouchListener(new PressFeedbackListener(new ThemeButtonClickListener(this)));

        adView = (HomeContent) findViewById(ViewIds.adView);

        populateThemes();
    }

    @Override
    public void onResume() {
        // theme comes from the base activity and is compared by reference. A mismatch means the
        // views styled in onCreate used another theme, so they are restyled before super.onResume
        // runs.
        if (theme != AppManager.appSettings.theme) {
            titleView.refresh();
            AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, themeLabel);
            AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, themeButton);
            // findViewById returns null when the layout has no adView, so the labels are refreshed
            // only when it exists.
            if (adView != null) adView.showLabels(this);
        }
        super.onResume();
        // Entries are null when no option view was created for an option; those are skipped.
        for (Object themeView : themeViews) {
            CardBinder cardBinder = (CardBinder) themeView;
            if (cardBinder != null) cardBinder.refresh();
        }
    }

    private void populateThemes() {
        Resources r = getResources();
        selectedTheme = AppManager.appSettings.theme;
        themeButton.setText(selectedTheme.title);

        // The layout and the list are both cleared so that a rebuild after a returned result does
        // not duplicate labels or pickers.
        layout.removeAllViews();
        themeViews.clear();

        // one label and option view per theme option
        List options = AppManager.appSettings.getThemeOptions();
        // With no options, the layout and themeViews stay empty and the button still shows the
        // theme title.
        if (options == null) return;

        for (Object entry : options) {
            ThemeOption option = (ThemeOption) entry;
            // The null entry is kept in themeViews even when no views are added for this option.
            CardBinder cardBinder = AppManager.appSettings.createCardPicker(this, option);
            themeViews.add(cardBinder);
            if (cardBinder != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the label gets the 10dp left margin.
                TextView label = createLabel(AppManager.appSettings.getStyle(option.name).getTitle());
                params.leftMargin = Utils.dipToPixels(r, 10);
                layout.addView(label, params);
                // A fresh params object is used so the picker does not share the label's margin
                // and stays full width.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.addView((View) cardBinder, params);
            }
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// Only a successful result for request 666 rebuilds the list; any other request or a
    	// cancelled result leaves it unchanged.
    	if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            populateThemes();
    	}
    }

    public TextView createLabel(String text) {
        TextView label = new TextView(this);
        // String.valueOf turns a null title into "null", so the label then reads "null:"; a title
        // "Cards" gives "Cards:".
        label.setText(new StringBuilder(String.valueOf(text)).append(":").toString());
        AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, label);
        return label;
    }
}

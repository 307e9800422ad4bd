package com.zalverel.tarotcore;

import android.app.Activity;
import android.content.Context;

import com.zalverel.tarotcore.activity.LearningActivity;
import com.zalverel.tarotcore.view.CardBinder;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

import java.util.List;

/**
 * Builds the home, title and learning views and the theme options for each card style.
 */
public interface ScreenFactory {

    HomeContent createHeaderView(Activity activity);

    HomeContent createTitleView(Activity activity, int view);

    HomeContent createLearningView(LearningActivity activity, int index);

    CardBinder createCardPicker(Context c, ThemeOption pref);

    /**
     * Looks up the style registered under an option key such as "profile".
     */
    CardStyle getIconStyle(String optionKey);

    List getOptions();

    /**
     * Creates a ThemeOption belonging to the given theme.
     */
    ThemeOption createThemeOption(int id, Theme theme, String optionKey, String values, String defaultValue);

    /**
     * Resolves a label for the theme from the identifier given.
     */
    String getThemeLabel(Context c, Theme theme, String identifier);
}

/*
 * Declares how a view receives a card style with a theme option, plus a refresh hook.
 */
package com.zalverel.tarotcore.view;

import com.zalverel.tarotcore.CardStyle;
import com.zalverel.tarotdb.data.ThemeOption;

public interface CardBinder {

    void bindCard(CardStyle cardStyle, ThemeOption themeOption);
    void refresh();
}

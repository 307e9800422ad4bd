package com.zalverel.tarotdb;

import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

/**
 * Builds a theme option of the given type for a theme from its titles and factory key.
 */
public interface ThemeOptionFactory
{
	public ThemeOption create(int type, Theme theme, String title, String factory_title, String factoryKey);
}

package com.zalverel.tarotdb;

import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

/**
 * Builds a theme option for a theme from a stored setting's id, name, options and default value.
 */
public interface ThemeOptionFactory
{
	public ThemeOption create(int id, Theme theme, String name, String options, String defaultValue);
}

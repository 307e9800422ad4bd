/*
 * Connects the database layer's theme option factory to the app: each create call is passed
 * unchanged to the current provider in the app settings.
 */
package com.zalverel.tarotcore;

import com.zalverel.tarotdb.ThemeOptionFactory;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

public class ThemeOptionFactoryAdapter implements ThemeOptionFactory
{

	@Override
	public ThemeOption create(int id, Theme theme, String name, String options, String defaultValue)
	{
		return AppManager.appSettings.provider.createThemeOption(id, theme, name, options, defaultValue);
	}
	
	
}

package com.zalverel.tarotcore;

import com.zalverel.tarotdb.ThemeOptionFactory;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

/**
 * Sends option creation to the screen factory in the current app settings.
 */
public class CardFactoryAdapter implements ThemeOptionFactory
{

	@Override
	public ThemeOption create(int profileId, Theme newProfile, String setting, String image, String extras)
	{
		return AppManager.appSettings.provider.createThemeOption(profileId, newProfile, setting, image, extras);
	}
	
	
}

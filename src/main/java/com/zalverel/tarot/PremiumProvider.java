package com.zalverel.tarot;

import android.app.Activity;
import android.content.Context;

import com.zalverel.tarot.marseille.ArtistView;
import com.zalverel.tarotcore.CardBackStyle;
import com.zalverel.tarotcore.CardStyle;
import com.zalverel.tarotcore.LearningPageFactory;
import com.zalverel.tarotcore.ProfileIconProvider;
import com.zalverel.tarotcore.view.CardBinder;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotcore.view.ThemeOptionButtonBar;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

import java.util.Arrays;
import java.util.List;

/**
 * The edition's screen factory: the core's home and learning pages, with the edition's own artist
 * page, and the theme options card back and profile icon.
 */
public class PremiumProvider extends LearningPageFactory
{
	final CardBackStyle cardBackStyle = new CardBackStyle();
	final ProfileIconProvider profileIconProvider = new ProfileIconProvider();

	@Override
	public List getOptions()
	{
		return Arrays.asList("cardback", "profile");
	}

	@Override
	public CardStyle getIconStyle(String iconKey)
	{
		if ("cardback".equals(iconKey)) return cardBackStyle;
		if ("profile".equals(iconKey)) return profileIconProvider;
		return null;
	}

	/** A row of buttons, one a choice, for the option. */
	@Override
	public CardBinder createCardPicker(Context parent, ThemeOption option)
	{
		ThemeOptionButtonBar picker = new ThemeOptionButtonBar(parent);
		picker.bindCard(getIconStyle(option.name), option);
		return picker;
	}

	/** Card backs show the back chosen in the theme settings. */
	@Override
	public String getThemeLabel(Context context, Theme theme, String setting)
	{
		return cardBackStyle.getBackLabel(context, theme, setting);
	}

	@Override
	public HomeContent createTitleView(Activity parent, int positionNumber)
	{
		return new ArtistView(parent);
	}
}

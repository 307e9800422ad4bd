package com.zalverel.tarotcore;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a themeable card option: subclasses set optionKey and defaultOption and supply the
 * title, keywords and image lookup.
 */
public abstract class CardStyle
{
	
	public abstract String getTitle();
	protected String optionKey;
	protected ThemeOption defaultOption;
	public abstract List getKeywords();
	
	public abstract int getImageId(Context context, ThemeOption option, String imageKey);
	
	

	/**
	 * Builds a weighted button of width 0 and weight 1, so buttons in one LinearLayout row share
	 * the width equally.
	 */
	public ImageButton createButton(Context context, ThemeOption option, String imageKey)
	{
		ImageButton newButton = new ImageButton(context);
		newButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		newButton.setImageResource(getImageId(context, option, imageKey));
		newButton.setPadding(2, 2, 2, 2);
		// The tag carries imageKey so a click handler can tell which option was picked.
		newButton.setTag(imageKey);
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams (0, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.weight = 1;
		Resources r = context.getResources();
		buttonParams.leftMargin = Utils.dpToPx(r, 2);
		buttonParams.rightMargin = Utils.dpToPx(r, 2);
		newButton.setLayoutParams(buttonParams);
		return newButton;
	}
	
	
	/**
	 * Falls back to the shared defaultOption when the theme has no option for optionKey; that object
	 * is rebound to the given theme on every fallback.
	 */
	public ThemeOption findOption(Theme theme)
	{
		// Get the option.
		ThemeOption option = theme.getSetting(optionKey);
		if (option == null)
		{
			option = defaultOption;
			option.theme = theme;
		}
		return option;
	}
	
	
	public ThemeOption newOption(int id, Theme theme, String key, String values, String defaultValue)
	{
		return new ThemeOption(id, theme, key, values, defaultValue);
	}


	/**
	 * Keeps only the card's words that also appear in getKeywords(), in the card's order. If the
	 * card has no words, the whole keyword list is returned as is, which may be null.
	 */
	public List filterKeywords(ThemeOption option)
	{
		List filterWords = getKeywords();
		String[] cardWords = option.getValues();
		// Any filtering necessary?
		List keywordCollection;
		if (cardWords != null)
		{
			keywordCollection = new ArrayList(cardWords.length);
			for (int cardWordIndex=0; cardWordIndex<cardWords.length; cardWordIndex++)
				if (filterWords.contains(cardWords[cardWordIndex]))
					keywordCollection.add(cardWords[cardWordIndex]);
		}
		else
			keywordCollection = filterWords;
		
		return keywordCollection;
	}
	
	
	public void setOptionValue(Context context, ThemeOption option, String setting)
	{
		option.setValue(context, setting);
	}


}

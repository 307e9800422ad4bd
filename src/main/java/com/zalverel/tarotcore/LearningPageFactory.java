/*
 * Builds the views for learning pages. The title is an artist view and the header a home view.
 * Each position then gives either an option list (0) or a LearningView filled with a header,
 * paragraphs and image-text blocks from string and drawable resources. No card styles are defined,
 * so no card picker is made and theme option creation yields null. The theme label is the theme's
 * card back resource.
 */
package com.zalverel.tarotcore;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.zalverel.tarotcore.activity.LearningActivity;
import com.zalverel.tarotcore.view.ArtistView;
import com.zalverel.tarotcore.view.CardBinder;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotcore.view.HomeView;
import com.zalverel.tarotcore.view.LearningView;
import com.zalverel.tarotcore.view.OptionListView;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen factory for the learning pages; position numbers follow LearningItemProvider's option ids.
 */
public class LearningPageFactory implements ScreenFactory
{
	
	public HomeContent createTitleView(Activity parent, int positionNumber) 
	{
		// positionNumber is not used; every position gets the same artist view.
		return new ArtistView(parent);
	}

	
	public HomeContent createHeaderView(Activity parent)
	{
		return new HomeView(parent);
	}

	
	public HomeContent createLearningView(LearningActivity learningPage, int positionNumber)
	{
        Resources r = learningPage.getResources();
		// Positions 1 to 7 each set the same header string that
		// LearningItemProvider.getOptionTitle gives that id. Each then adds its content and
		// records the position.
		switch (positionNumber)
		{
			case 0:
				// Position 0 is the list of options rather than a lesson page.
				return new OptionListView(learningPage);
   			case 1:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_1_header));
   				learningView.addParagraph(r.getString(StringIds.using_tarot_1));
   				learningView.addParagraph(r.getString(StringIds.using_tarot_1_b));
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
   			case 2:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_2_header));
   				learningView.addParagraph(r.getString(StringIds.using_tarot_2));
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
   			case 3:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_3_header));
   				learningView.addParagraph(r.getString(StringIds.using_tarot_3));
   				// Every image block in this switch passes the same 150, 267, false and null, so
   				// changing the image layout means editing each call.
   				learningView.addImageText(r.getString(StringIds.using_tarot_3_b), DrawableIds.using_tarot_3, 150, 267, false, null);
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
   			case 4:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_4_header));
   				learningView.addImageText(r.getString(StringIds.using_tarot_4), DrawableIds.using_tarot_4, 150, 267, false, null);
   				learningView.addImageText(r.getString(StringIds.using_tarot_4_b), DrawableIds.using_tarot_4_b, 150, 267, false, null);
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
   			case 5:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_5_header));
   				learningView.addParagraph(r.getString(StringIds.using_tarot_5));
   				learningView.addImageText(r.getString(StringIds.using_tarot_5_b), DrawableIds.using_tarot_5, 150, 267, false, null);
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
   			case 6:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_6_header));
   				learningView.addImageText(r.getString(StringIds.using_tarot_6), DrawableIds.using_tarot_6, 150, 267, false, null);
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
   			case 7:
   			{
   				LearningView learningView = new LearningView(learningPage);
   				learningView.setHeader(r.getString(StringIds.using_tarot_7_header));
   				learningView.addImageText(r.getString(StringIds.using_tarot_7), DrawableIds.using_tarot_7, 150, 267, false, null);
   				learningView.setPosition(positionNumber);
   				return learningView;
   			}
		}
		// Positions outside 0 to 7, such as 101, give null.
		return null;
	}

	
	@Override
	public CardBinder createCardPicker(Context parent, ThemeOption option)
	{
		// No card picker is made; getOptions also returns no options.
		return null;
	}

	
	@Override
	public String getThemeLabel(Context context, Theme theme, String setting)
	{
		// Ignores context and setting and returns the theme's card back resource field.
		return theme.cardBackResource;
	}
	
	
	public List getOptions()
	{
		// Returns a new empty list on each call, so a caller can add to it without affecting other
		// callers.
		return new ArrayList();
	}
	
	
	/**
	 * No styles are defined, so createThemeOption always returns null here.
	 */
	public CardStyle getIconStyle(String iconKey)
	{
		return null;
	}
	
	
	public ThemeOption createThemeOption(int id, Theme theme, String optionKey, String values, String defaultValue)
	{
		// Because getIconStyle returns null for every key, this returns null. A style returned
		// there would build the option through its newOption.
		CardStyle style = getIconStyle(optionKey);
		if (style != null)
			return style.newOption(id, theme, optionKey, values, defaultValue);
		
		return null;
	}
}

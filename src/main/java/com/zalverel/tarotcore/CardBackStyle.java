/*
 * Theme option for the card back. It finds drawables by resource name and builds image buttons
 * that have pressed and normal states, sized to the screen. Option values are passed through
 * without filtering. After a new setting is stored, the card manager's bitmaps are recycled.
 */
package com.zalverel.tarotcore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalverel.tarotcore.view.drawable.CardImageDrawable;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.Arrays;
import java.util.List;

public class CardBackStyle extends CardStyle
{

	public CardBackStyle()
	{
		// The same "cardback" key is read back by getBackLabel from the app settings. The default
		// option is built with "1" for both of its value arguments.
		optionKey = "cardback";
		defaultOption = new ThemeOption(optionKey, "1", "1");
	}
	
	
	@Override
	public String getTitle() 
	{
		return "Card Back";
	}

	@Override
	public List getKeywords()
	{
		// filterKeywords is overridden below and never reads this list, so the base class's
		// contains call is never made on this null.
		return null;
	}

	
	@Override
	public int getImageId(Context context, ThemeOption option, String imageKey)
	{
		// Builds a fully qualified "package:drawable/key" name. getIdentifier, given null type and
		// package, parses both from that name and returns 0 when no such drawable exists.
		StringBuilder resourceName = new StringBuilder(TarotDatabase.packageName);
		resourceName.append(":drawable/").append(imageKey);
		return context.getResources().getIdentifier(resourceName.toString(), null, null);
	}

	
	@Override
	public ImageButton createButton(Context context, ThemeOption option, String imageKey)
	{
		ImageButton newButton = new ImageButton(context);
		newButton.setScaleType(ImageView.ScaleType.FIT_XY);
     	
		Resources r = context.getResources();
		int buttonBorder = Utils.dpToPx(r, 3);
		int drawableId = getImageId(context, option, imageKey);
		
        // The pressed state must be added first because a StateListDrawable uses the first state
        // that matches. The empty state set matches everything, so if it came first it would hide
        // the pressed look.
        StateListDrawable states = new StateListDrawable();
        CardImageDrawable cardDrawable = new CardImageDrawable(context, AppManager.appSettings.theme.pressedColor, drawableId, buttonBorder, true);
        states.addState(new int[] { android.R.attr.state_pressed }, cardDrawable);
        
        cardDrawable = new CardImageDrawable(context, AppManager.appSettings.theme.pressedColor, drawableId, buttonBorder, false);
        states.addState(new int[] {}, cardDrawable);
        // Both drawables take the 3 dp border width, and the button padding below uses the same
        // value, so the image sits inside that border.
        newButton.setBackgroundDrawable(states);

		int buttonMargin = Utils.dpToPx(r, 2);
		newButton.setPadding(buttonBorder, buttonBorder, buttonBorder, buttonBorder);
		newButton.setTag(imageKey);
		
		int buttonWidth = TarotDatabase.cardManager.defaultWidth;
		int buttonHeight = TarotDatabase.cardManager.defaultHeight;
		
		// Scales the card size by screen: for large and up, 1.25 in landscape or 1.5 in portrait;
		// at 240 dpi or less, 0.7 or 0.8; otherwise 0.8 only in landscape. For example a 100 px
		// card on a large portrait screen becomes 150 px. The int fields truncate the result.
		if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			if (AppManager.appSettings.isLandscape)
			{
				buttonWidth *= 1.25;
				buttonHeight *= 1.25;
			}
			else
			{
				buttonWidth *= 1.5;
				buttonHeight *= 1.5;
			}
		}
		else if (AppManager.appSettings.screenDensity <= DisplayMetrics.DENSITY_HIGH)
		{
			if (AppManager.appSettings.isLandscape)
			{
				buttonWidth *= 0.7;
				buttonHeight *= 0.7;
			}
			else
			{
				buttonWidth *= 0.8;
				buttonHeight *= 0.8;
			}
		}
		else
		{
			if (AppManager.appSettings.isLandscape)
			{
				buttonWidth *= 0.8;
				buttonHeight *= 0.8;
			}
		}
	
		// Margins of 2 dp are applied on the left and right only, which spaces buttons placed in a
		// row.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		buttonParams.leftMargin = buttonMargin;
		buttonParams.rightMargin = buttonMargin;
		newButton.setLayoutParams(buttonParams);
		return newButton;
	}

	
	@Override
	public List filterKeywords(ThemeOption option)
	{
		// Unlike the base class, which keeps only the values found in getKeywords, this returns
		// every value. A null value array gives null.
		String[] cardWords = option.getValues();

		// Any filtering necessary?
		if (cardWords != null)
			return Arrays.asList(cardWords);
		else
			return null;
	}

	
	@Override
	public void setOptionValue(Context context, ThemeOption option, String setting)
	{
		super.setOptionValue(context, option, setting);
		// Runs after super has stored the setting, so the recycled bitmaps are those made with the
		// old card back.
		TarotDatabase.cardManager.recycleBitmaps();
	}

	
	public String getBackLabel(Context context, Theme theme, String setting)
	{
		// Ignores its theme and setting arguments and returns the current app-wide "cardback"
		// option value.
		return AppManager.appSettings.getThemeOption("cardback").getValue(context);
	}
	


}

/*
 * Edition hooks for the learning screens. It lists the option ids and opens each one either as a
 * LearningActivity page or as an outside web page. It also maps ids to header strings, picks a
 * card's note text for each display mode and sets card padding by screen size. Bitmap loading goes
 * to the shared card manager, and no ad view is made.
 */
package com.zalverel.tarotcore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.activity.LearningActivity;
import com.zalverel.tarotcore.view.CardImageBase;
import com.zalverel.tarotcore.view.CardInfoView;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.util.Utils;

/**
 * Default edition hooks; learning option ids 0 to 7 are lessons and 101 is an outside link.
 */
public class LearningItemProvider implements EditionHooks
{
	
	public int getTitleImageId(Context context)
	{
		return DrawableIds.home_title;
	}
	
	/**
	 * The default icon reuses the same title drawable.
	 */
	public int getIconDefault(Context context)
	{
		return DrawableIds.home_title;
	}
	
	
	public Integer[] getOptionIds()
	{
		// getOptionTitle has no case for 0, so that entry's title is null.
		return new Integer[] { 
				0,
				1,
				2,
				3,
				4, 
				5,
				6,
				7,
				101

		};
	}
	
	
	public void openOption(Context context, int optionId)
	{
		// Special case for the E-book ad.
		if (optionId == 101)
		{
    		Intent learningIntent;
    		learningIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.e-junkie.com/ecom/gb.php?ii=ITEM_ID&c=ib&aff=AFFILIATE_ID&cl=CLIENT_ID"));
        	context.startActivity(learningIntent);
		}
		else
		{
			// Every id other than 101 becomes the "position" extra on a LearningActivity intent.
			Intent learningIntent = new Intent(context, LearningActivity.class);
			learningIntent.putExtra("position", optionId);
        	context.startActivity(learningIntent);
		}
	}
	
	
	public String getOptionTitle(Context context, int optionId)
	{
		Resources r = context.getResources();
		String label = null;
		// Any id without a case, including 0, leaves label as null.
		switch (optionId)
		{
			case 1:
				label = r.getString(StringIds.using_tarot_1_header);
				break;
			case 2:
				label = r.getString(StringIds.using_tarot_2_header);
				break;
			case 3:
				label = r.getString(StringIds.using_tarot_3_header);
				break;
			case 4:
				label = r.getString(StringIds.using_tarot_4_header);
				break;
			case 5:
				label = r.getString(StringIds.using_tarot_5_header);
				break;
			case 6:
				label = r.getString(StringIds.using_tarot_6_header);
				break;
			case 7:
				label = r.getString(StringIds.using_tarot_7_header);
				break;
			case 101:
				label = r.getString(StringIds.using_tarot_ad);
				break;
		}
		return label;
	}

	
	public String getCardText(Card card, String mode)
	{
		String cardLabel;
		// The cardList and email modes read the same notes: reversed keywords when the card is
		// marked and has them, otherwise the plain keywords. For example, an unmarked card always
		// gets "keywords". Any other mode is used directly as the note key.
		if ("cardList".equals(mode))
		{
			cardLabel = card.getNote("keywordsReverse");
			if (!card.isMarked() || cardLabel == null)
				cardLabel = card.getNote("keywords");
		}
		else if ("email".equals(mode))	
		{
			cardLabel = card.getNote("keywordsReverse");
			if (!card.isMarked() || cardLabel == null)
				cardLabel = card.getNote("keywords");
		}
		else
			cardLabel = card.getNote(mode);
		
		return cardLabel;
	}
	

	public CardInfoView createCardInfoView(Context context)
	{
		return new CardInfoView(context);
	}
	
	
	public View createAdView(Context context, byte type)
	{
		// Returns no ad view for any type.
		return null;
	}
	
	
	public void setCardPadding(Context context, View cardView)
	{
		Resources resources = context.getResources();
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
		
		int cardMargin = 0;
		
		// Screen size xlarge and up gets a wide margin, 10 dp in landscape and 80 dp in portrait;
		// smaller screens get 2 dp.
		if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			if (AppManager.appSettings.isLandscape)
				cardMargin = Utils.dpToPx(resources, 10);
			else
				cardMargin = Utils.dpToPx(resources, 80);
		}
		else
			cardMargin = Utils.dpToPx(resources, 2);
		
		((CardImageBase)cardView).setImagePadding(cardMargin);
	}
	

	public boolean hasWaiteText(Context context, Card card)
	{
		// Ignores the card; the result depends only on the app preference.
		return AppPreferences.isAEWaiteEnabled(context);
	}
	
	
	public int[] getSectionTypes()
	{
		return new int[] { 2, 3, 4, 5 };
	}
	
	
	public Bitmap loadCardBitmap(Context context, Card card, String deck, boolean reversed, boolean large, int width, int height, int padding)
	{
		// Passes null as the card manager's third argument; context is not forwarded.
		return TarotDatabase.cardManager.loadCardBitmap(card, deck, null, reversed, large, width, height, padding);
	}
	
	
}

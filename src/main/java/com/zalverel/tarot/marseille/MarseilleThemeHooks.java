/*
 * Supplies this edition's customisations to the shared tarot code. These cover the title image
 * lookup, which note text to show for a card in each display mode, which upgrade ad to build for
 * each ad type, the card info view and the card image padding. Each ad type maps to a style name
 * that UpgradeAdView turns into its own layout and text.
 */
package com.zalverel.tarot.marseille;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LearningItemProvider;
import com.zalverel.tarotcore.view.CardImageBase;
import com.zalverel.tarotcore.view.CardInfoView;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.util.Utils;

/**
 * Edition hooks of this app.
 */
public class MarseilleThemeHooks extends LearningItemProvider {

	/**
	 * The drawable is looked up by name at runtime in AppManager.packageName.
	 */
	@Override
	public int getTitleImageId(Context context) {
		// 0 if the name is not found in AppManager.packageName.
		return context.getResources().getIdentifier("home_title_white", "drawable", AppManager.packageName); 
	}
	
	@Override 
	public String getCardText(Card card, String displayMode){
		
		String label;
		// The list and email modes use the same rule. A marked card shows its reverse
		// interpretation when that note exists, otherwise the plain one. For example, a marked
		// card with no interpReverse note falls back to interp. Any other mode is used directly as
		// the note key, and a missing note yields null.
		if ("cardList".equals(displayMode)){
			label = card.getNote("interpReverse");
			if (!card.isMarked() || label == null){
				
				label = card.getNote("interp");
			}
		} else if ("email".equals(displayMode)){
			label = card.getNote("interpReverse");
			if (!card.isMarked() || label == null){
				label = card.getNote("interp");
			}
		} else {
			label = card.getNote(displayMode);
		}

		return label;
	}
	
	@Override 
	public View createAdView(Context context, byte type){
		
		UpgradeAdView adView = null;
		
		// Types 1, 2 and any type outside 3 to 6 return null, so callers get no ad view.
		if (type == 1 || type == 2){
			// No ad view for these types
		} else if (type == 3){
			adView = new UpgradeAdView(context);
			adView.setStyleName("encyclopedia_card");
		} else if (type == 4){
			adView = new UpgradeAdView(context);
			adView.setStyleName("rules");
		} else if (type == 5){
			adView = new UpgradeAdView(context);
			adView.setStyleName("spreads");
		} else if (type == 6){
			adView = new UpgradeAdView(context);
			adView.setStyleName("themes");
		}
		
		return adView;
	
	}

	@Override 
	public CardInfoView createCardInfoView(Context context){
		return new CardInterpretationView(context);
	}
	
	/**
	 * The view must be a CardImageBase for the cast below.
	 */
	@Override 
	public void setCardPadding(Context context, View v){
		

		Resources res = context.getResources();
		final int margin;
		// A screenLayout of 4 or more is the extra-large size class. There, non-pro users get an
		// 80 dp margin and pro users 10 dp; smaller screens always get 10 dp.
		if (AppManager.appSettings.screenLayout >= 4){
			if (AppManager.appSettings.isPro) margin = Utils.dpToPx(res, 10);
			else margin = Utils.dpToPx(res, 80);
		} else {
			margin = Utils.dpToPx(res, 10);
		}
		((CardImageBase)v).setImagePadding(margin);
		
	}

	@Override
	public boolean hasWaiteText(Context context, Card c) {
		// This edition never reports Waite text for any card.
		return false;
	}
	
}

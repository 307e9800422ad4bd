/*
 * Sets up process-wide configuration when the app starts, writing edition flags into AppManager's
 * static fields and then calling AppManager.initialize. After that it installs the premium
 * provider, edition hooks and back handlers on AppManager, and it sets card size limits in
 * TarotDatabase's card manager. Later screens read this shared static state, so these values are
 * set before any activity runs.
 */
package com.zalverel.tarot.marseille;

import android.app.Application;
import android.content.res.Resources;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

public class GalaxyMarseille extends Application {
	
	@Override public void onCreate(){
		
		// The database is marked not ready at process start.
		TarotDatabase.ready = false;
		AppManager.debugMode = false;

		AppManager.adsEnabled = true;
		AppManager.showUpgradeLinks = true;
		AppManager.freeEdition = false;
		
		AppManager.showSpreadNotes = true;
		AppManager.reviewEnabled = false;
		AppManager.contentAuthority = "content://com.zalverel.tarot.marseille";
		AppManager.tarotPackage = "com.zalverel.tarot.marseille.pro";
		// The website URL is the market details prefix followed by the package name set just
		// above, so the two lines must stay in this order.
		AppManager.websiteUrl = AppManager.marketDetailsUrl + AppManager.tarotPackage;
		AppManager.offlineMode = false;
	
		// Initialize
		AppManager.initialize(this);

		// These assignments come after AppManager.initialize, which runs with the flags above
		// already set.
		AppManager.appSettings.provider = new com.zalverel.tarot.PremiumProvider();
		AppManager.editionHooks = new MarseilleThemeHooks();

		AppManager.keepOpenCheck = new HomeActivityCheck(this);
		// Drawing a card goes through ActivityRedirector, which routes to the home or spread
		// screen. The encyclopedia handler is left null.
		AppManager.drawCardHandler = new ActivityRedirector(this);
		AppManager.encyclopediaHandler = null;
		
		
		// Tarot deck preferences
		DeckManager.majorsAllowed = false;
		
		
		// The small, medium and large sizes are stored as raw numbers. The max and default sizes
		// below are converted to pixels.
		TarotDatabase.cardManager.smallWidth = 52;
		TarotDatabase.cardManager.smallHeight = 100;

		TarotDatabase.cardManager.mediumWidth = 104;
		TarotDatabase.cardManager.mediumHeight = 200;

		TarotDatabase.cardManager.largeWidth = 207;
		TarotDatabase.cardManager.largeHeight = 400;

		
		Resources res = this.getResources();
		TarotDatabase.cardManager.maxWidth = Utils.dpToPx(res, 328);
		TarotDatabase.cardManager.maxHeight = Utils.dpToPx(res, 653);

		// The default size matches the medium size in dp, but it is stored in pixels.
		TarotDatabase.cardManager.defaultWidth = Utils.dpToPx(res, 104);
		TarotDatabase.cardManager.defaultHeight = Utils.dpToPx(res, 200);
		TarotDatabase.cardManager.cardAspectRatio = 1.935f;

		
	}
	
	/**
	 * On production devices Android does not call onTerminate, so cleanup here is not guaranteed.
	 */
	@Override public void onTerminate(){
		AppManager.onAppTerminate(this);
	}
	
	
}

package com.zalverel.tarotcore.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.XmlIds;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.SingleCardActivity;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Large variant of the day-card widget. It uses the same layout id and view id as the other sizes.
 */
public class DayCardLarge extends AppWidgetProvider {

	/**
	 * Runs one update and then stops itself from inside buildUpdate. It pushes the same views to
	 * every DayCardLarge instance.
	 */
	public static class UpdateService extends Service {

		/** The id of the widget instance the update was asked for. */
		private int appWidgetId;

        /**
         * Renders the card bounded by cardManager.maxWidth/maxHeight, with the reversal taken from
         * the day's preference.
         */
        private RemoteViews buildCardViews(Context context, Card card) {

            //  Inflate the RemoteViews object
            RemoteViews cardViews = new RemoteViews(context.getPackageName(), LayoutIds.widget);

            Bitmap cardBitmap = AppManager.editionHooks.loadCardBitmap(
                    context,
                    card,
                    DeckManager.riderDeck,
                    Prefs.isReverseDay(context),
                    false,
                    TarotDatabase.cardManager.maxWidth,
                    TarotDatabase.cardManager.maxHeight,
                    0);

            cardViews.setImageViewBitmap(ViewIds.day_card,cardBitmap);

            return cardViews;
        }

		/**
		 * The database must be open and the cards loaded first. Settings are loaded only after
		 * that succeeds, and before the draw that may depend on them.
		 */
		@Override
	    public void onStart(Intent intent, int startId) {
			
			//	Initialize core app stuff
	        Context context = getApplicationContext();
	        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            TarotDatabase.openDatabase(context);

            // If loading fails, nothing is pushed, the widget keeps its old views, and the service
            // stops itself here.
            if (TarotDatabase.loadCards(context)) {

                //  Load preferences right away
                AppManager.appSettings.initTheme(context);

	            //	Grab the update
	            RemoteViews updateViews = buildUpdate(this);
	
		        //	Update the Widgets via the AppWiget Manager
		        
		        //	Need component name for Appwidget manager to use
		        ComponentName thisWidget = new ComponentName(this,DayCardLarge.class);
		        
		        //	Grab Appwidget manager instance
		        AppWidgetManager manager = AppWidgetManager.getInstance(this);
		        
		        //	Update the widget
		        manager.updateAppWidget(thisWidget, updateViews);
	        }
	        else stopSelf();
		}
		
		/**
		 * Returns null when there are no cards or the draw fails, and onStart still sends that to
		 * updateAppWidget. Clicking the widget opens SingleCardActivity with the card id and
		 * single_card_type 2.
		 */
		public RemoteViews buildUpdate(Context context) {
			
			RemoteViews views = null;
			
			//	First we need to get a card
			if (TarotDatabase.hasCards()) {

				//	Draw the card of the day
				Card dailyCard = AppManager.shareHelper.handler.getTodayCard(context);
				
				//	Make sure it returned a card, should, but you never know
				if (dailyCard != null) {
					//	Grab the card widget
					views = buildCardViews(context, dailyCard);
					
					//	Build an intent to start the single card activity
					Intent intent = new Intent(context,SingleCardActivity.class);
					
					//	Share widget info with the intent
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 
					                appWidgetId);
					
					//	Share single card info with the intent
					intent.putExtra("single_card_type", 2);
			        
					//	Pass the card ID to the intent
					intent.putExtra("card_id", dailyCard.getCardId());
					
			        // NEW_TASK is needed when starting from a non-activity context. CLEAR_TOP
			        // brings an existing SingleCardActivity forward.
			        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
			                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        
			        //	Set the intent's own URI as its data
			        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			        
			        //	Create a pending intent to pass to the click handler
					//	so we can fire up the single card acivity on click
					PendingIntent pendingIntent = PendingIntent.getActivity(	context, 
							
								0,
								intent, 
								PendingIntent.FLAG_CANCEL_CURRENT);
								
					//  Set the pending intent on the field to make it clickable
					views.setOnClickPendingIntent(ViewIds.day_card, pendingIntent);
					
				}
				else	Utils.logError(this, "buildUpdate", "selectedCard return null");
			}
			
			// Stops the service on every path, whether or not a card was drawn.
			stopSelf();
			return views;
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}

	/**
	 * Sends an analytics event after widget instances are removed. The context must be set on the
	 * tracker first.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendEvent("Widget", "", "deleted", Long.valueOf(0L));
		
	}

	/**
	 * Sends an analytics event when the first instance is placed.
	 */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendEvent("Widget", "", "enabled", Long.valueOf(0L));
	}

    /**
     * Hands the rendering off to UpdateService. A single start updates all instances.
     */
    @Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	    Intent intent = new Intent(context, UpdateService.class);
	    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[0]);
	    context.startService(intent);			
	}
}

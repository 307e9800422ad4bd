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
 * Home-screen widget provider that shows the card of the day. Rendering runs in UpdateService,
 * started from onUpdate.
 */
public class DayCard extends AppWidgetProvider {

	/**
	 * Started once per update request. It builds one RemoteViews, pushes it to every DayCard
	 * instance and then stops itself from inside buildUpdate.
	 */
	public static class UpdateService extends Service {

		/** The id of the widget instance the update was asked for. */
		private int appWidgetId;

        /**
         * Renders the given card into the widget layout. The bitmap is bounded by
         * cardManager.maxWidth/maxHeight, and the reversal comes from the day's preference.
         */
        private RemoteViews buildCardViews(Context context, Card card) {

            //  Inflate the RemoteViews object
            RemoteViews cardViews = new RemoteViews(context.getPackageName(), LayoutIds.widget);

            //  Load in preferences
            AppManager.appSettings.initTheme(context);

            Bitmap cardBitmap = AppManager.editionHooks.loadCardBitmap(
                    context,
                    card,
                    DeckManager.riderDeck,
                    Prefs.isReverseDay(context),
                    false,
                    TarotDatabase.cardManager.maxWidth,
                    TarotDatabase.cardManager.maxHeight,
                    0);

            // The bitmap is stored inside the RemoteViews, so a larger max size means a larger
            // payload sent to the widget host.
            cardViews.setImageViewBitmap(ViewIds.day_card,cardBitmap);

            return cardViews;
        }

		/**
		 * onStart is the legacy service entry point, and the framework still calls it for
		 * startService. Both the database and the card list must be ready before a card can be
		 * drawn.
		 */
		@Override
	    public void onStart(Intent intent, int startId) {
			
			//	Initialize core app stuff
	        Context context = getApplicationContext();
	        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            TarotDatabase.openDatabase(context);

            // If the cards fail to load, no update is pushed and the widget keeps its previous
            // views. buildUpdate is then never reached, so the service stops itself here.
            if (TarotDatabase.loadCards(context)) {

	            //	Grab the update
	            RemoteViews updateViews = buildUpdate(this);
	
		        //	Update the Widgets via the AppWiget Manager
		        
		        //	Need component name for Appwidget manager to use
		        ComponentName thisWidget = new ComponentName(this,DayCard.class);
		        
		        //	Grab Appwidget manager instance
		        AppWidgetManager manager = AppWidgetManager.getInstance(this);
		        
		        //	Update the widget
		        manager.updateAppWidget(thisWidget, updateViews);
	        }
	        else stopSelf();
		}
		
		/**
		 * Draws today's card and wires the click that opens SingleCardActivity. This returns null
		 * when there are no cards or no card could be drawn, and onStart passes that null straight
		 * to updateAppWidget.
		 */
		public RemoteViews buildUpdate(Context context) {
			
			// Stays null on both early-exit paths below.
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
					
			        // NEW_TASK is required because this launch comes from outside an activity.
			        // CLEAR_TOP reuses an existing SingleCardActivity instead of stacking a copy.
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
			
			// The service stops here on every path through buildUpdate, even before onStart sends
			// the update, because the views are already built.
			stopSelf();
			return views;
		}

		/**
		 * Started-only service, so there is no binding.
		 */
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}

    /**
     * Sends an analytics event when widget instances are removed. The tracker needs the context
     * set before getTracker is used.
     */
    @Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendEvent("Widget", "", "deleted", Long.valueOf(0L));
		
	}

	/**
	 * Called when the first instance of this widget is placed. It sends one analytics event with a
	 * value of 0.
	 */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendEvent("Widget", "", "enabled", Long.valueOf(0L));
		
	}


    /**
     * Delegates the update to UpdateService so the rendering does not run inside the broadcast
     * receiver. One service start refreshes all instances through the ComponentName.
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

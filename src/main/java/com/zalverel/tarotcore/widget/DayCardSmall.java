/*
 * Keeps a widget showing the card of the day, with a tap that opens SingleCardActivity for that
 * card. onUpdate hands the first widget id to the nested UpdateService through an intent extra.
 * The service opens the database and loads the cards; on success it loads the theme, lets
 * buildUpdate draw the card and wire the click, and sends the views to every DayCardSmall
 * instance. Both paths request the service to stop. onEnabled and onDeleted only send analytics
 * events.
 */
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

public class DayCardSmall extends AppWidgetProvider {

	public static class UpdateService extends Service {

		/** The id of the widget instance the update was asked for. */
		private int appWidgetId;

        /**
         * Inflates the widget layout and sets the day card image, loaded from the rider deck
         * within cardManager's maxWidth and maxHeight, with the flag from Prefs.isReverseDay.
         */
        private RemoteViews buildCardViews(Context context, Card card) {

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

		@Override
	    public void onStart(Intent intent, int startId) {
			
	        Context context = getApplicationContext();
	        // Falls back to INVALID_APPWIDGET_ID without the extra. The id is only copied into the
	        // tap intent later.
	        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            TarotDatabase.openDatabase(context);

            // If loading fails, the widget keeps its previous views and the service stops itself.
            if (TarotDatabase.loadCards(context)) {

                // Runs before buildUpdate so that the theme settings are loaded before any views
                // are made.
                AppManager.appSettings.initTheme(context);

	            RemoteViews updateViews = buildUpdate(this);
	
		        ComponentName thisWidget = new ComponentName(this,DayCardSmall.class);
		        
		        AppWidgetManager manager = AppWidgetManager.getInstance(this);
		        
		        // Updating by ComponentName replaces the views of all DayCardSmall widgets at
		        // once.
		        manager.updateAppWidget(thisWidget, updateViews);
	        }
	        else stopSelf();
		}
		
		/**
		 * Leaves views null if the database has no cards or getTodayCard returns null, the latter
		 * being logged. stopSelf is requested before returning in every case.
		 */
		public RemoteViews buildUpdate(Context context) {
			
			RemoteViews views = null;
			
			if (TarotDatabase.hasCards()) {

				Card dailyCard = AppManager.shareHelper.handler.getTodayCard(context);
				
				if (dailyCard != null) {

					views = buildCardViews(context, dailyCard);
					
					Intent intent = new Intent(context,SingleCardActivity.class);
					
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 
					                appWidgetId);
					
					intent.putExtra("single_card_type", 2);
			        
					// The card id lets the opened activity show this same card.
					intent.putExtra("card_id", dailyCard.getCardId());
					
			        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
			                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        
			        // The intent's own URI, which includes its extras and flags, becomes its data.
			        // Because PendingIntent matching ignores extras, this keeps intents for
			        // different cards or widget ids apart, so this line has to stay after the
			        // putExtra calls.
			        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			        
					// FLAG_CANCEL_CURRENT cancels a previously issued matching PendingIntent, so
					// the tap always carries the extras set here.
					PendingIntent pendingIntent = PendingIntent.getActivity(	context, 
							
								0,
								intent, 
								PendingIntent.FLAG_CANCEL_CURRENT);
								
					views.setOnClickPendingIntent(ViewIds.day_card, pendingIntent);
					
				}
				else	Utils.logError(this, "buildUpdate", "selectedCard return null");
			}
			
			stopSelf();
			return views;
		}

		@Override
		public IBinder onBind(Intent intent) {
			// A null binder means clients cannot bind; only startService is used.
			return null;
		}
	}

    @Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
        // EasyTracker needs the context set first, before its tracker sends the event.
        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendEvent("Widget", "", "deleted", Long.valueOf(0L));
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendEvent("Widget", "", "enabled", Long.valueOf(0L));
	}

    @Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	    Intent intent = new Intent(context, UpdateService.class);
	    // Only appWidgetIds[0] is passed on, since the service updates every instance by
	    // component.
	    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[0]);
	    context.startService(intent);			
	}



}

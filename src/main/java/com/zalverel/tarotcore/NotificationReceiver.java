package com.zalverel.tarotcore;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.zalverel.tarotcore.activity.SingleCardActivity;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;

import java.util.Calendar;

/**
 * Shows the daily card-of-the-day notification, and schedules or cancels the
 * alarm that triggers it.
 *
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Schedules a daily broadcast to this receiver starting tomorrow at 01:00 local time. Calling
     * it again replaces the earlier alarm, since the PendingIntent is matched on the same request
     * code and intent.
     */
    public static void scheduleDailyNotification(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 2332 and this intent must match cancelDailyNotification exactly, or cancel
        // will not find this alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2332, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the alarm to start tomorrow at 1:00
        Calendar calendar = Calendar.getInstance();
        // The day is added before the hour is set, so the first alarm is always tomorrow, even
        // when the method runs before 01:00 today.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Repeat once a day
        alarmMgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Cancel the daily notification alarm.
     *
     * @param context
     */
    public static void cancelDailyNotification(Context context) {
        // This rebuilds the same PendingIntent as scheduleDailyNotification, with the same class
        // and request code 2332. AlarmManager.cancel matches alarms by that equality.
        Intent intent = new Intent(context, NotificationReceiver.class);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(PendingIntent.getBroadcast(context, 2332, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The enabled check runs again on every fire, so an alarm left armed after notifications are
     * turned off shows nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only show the notification when notifications are enabled
        if (AppPreferences.isNotificationEnabled(context)) {
            // Load the database
            TarotDatabase.openDatabase(context);
            // The cards must be loaded before the card of the day is read. If loading fails, the
            // notification is skipped for that day.
            boolean loaded = TarotDatabase.loadCards(context);
            if (loaded) {
                showCardOfTheDayNotification(context);
            }
        }
    }

    /**
     * Show a notification for the card of the day.
     *
     * @param context
     */
    private static void showCardOfTheDayNotification(Context context) {

        // Retrieve the card of the day
        final Card card = AppManager.shareHelper.handler.getTodayCard(context);

        // Create a bitmap for the Icon
        // Use the correct deck/reversal
        Bitmap cardBitmap = TarotDatabase.cardManager.loadCardBitmap(card, DeckManager.riderDeck, null,
                Prefs.isReverseDay(context), false, TarotDatabase.cardManager.defaultWidth,
                TarotDatabase.cardManager.defaultHeight, 0);

        // The title comes from a string resource, so it follows the device locale.
        Resources r = context.getResources();

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setAutoCancel(true);
        builder.setSmallIcon(DrawableIds.icon);

        // Set the card as the large icon
        builder.setLargeIcon(cardBitmap);

        // Set the title/content
        builder.setContentTitle(r.getString(StringIds.card_of_the_day));
        builder.setContentText(card.name);

        // Set up the "View reading" intent
        final Intent intent = new Intent(context, SingleCardActivity.class);
        // The widget id extra is fixed at 1. Together with single_card_type 2, it tells
        // SingleCardActivity which single-card mode to open.
        intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
        intent.putExtra("single_card_type", 2);
        intent.putExtra("card_id", card.getCardId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // This creates a "unique" intent URI...that way, updated notifications
        // use updated intents
        String action = intent.toUri(Intent.URI_INTENT_SCHEME);
        // The intent's own URI is set as its data, so each notification carries a distinct intent.
        // Intent equality ignores extras, so without this a new card_id could reuse an older
        // PendingIntent.
        intent.setData(Uri.parse(action));

        // Call the notification manager
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent that matches, so the tap always
        // carries this card's extras.
        builder.setContentIntent(pendingIntent);
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 2332 is fixed, so each day's notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(2332, builder.getNotification());
    }
}

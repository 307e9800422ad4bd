/*
 * Checks the card of the day outside the app's screens, driven by broadcasts, alarms and widget
 * updates. The prompt on the profile's first row arms a daily alarm, and boot and the settings
 * checkbox arm it too. The test runs the alarm's broadcast through the manifest's receivers with
 * deliver, then checks that the notification opens today's card through opensToday. The WidgetHost
 * shadow sends each provider-wide update on to the widget ids, so each widget's views can be read
 * after its update service runs.
 */
package com.zalverel.tarotcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.activity.AppPreferenceActivity;
import com.zalverel.tarotcore.activity.HomeActivity;
import com.zalverel.tarotcore.activity.SingleCardActivity;
import com.zalverel.tarotcore.dialog.NotificationPromptDialog;
import com.zalverel.tarotcore.widget.DayCard;
import com.zalverel.tarotcore.widget.DayCardLarge;
import com.zalverel.tarotcore.widget.DayCardMedium;
import com.zalverel.tarotcore.widget.DayCardSmall;
import com.zalverel.tarotdb.data.Card;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The card of the day outside the app: the daily notification, its alarm, and the four widgets.
 */
@Config(shadows = CardOfTheDayTest.WidgetHost.class)
public class CardOfTheDayTest extends AppTest {

	/** A widget host as on a device: an update by provider reaches each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		/**
		 * Looks up the ids of the widgets created for the provider and updates them through the
		 * per-id overload. getViewFor(id) only returns views set by id, so without this an update
		 * sent by provider would not reach it.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * Fetched again on each call, so each check reads the alarm manager's current schedule.
	 */
	static ShadowAlarmManager alarms() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
	}

	/** Hands the broadcast to each receiver that the manifest gives it, as the system does. */
	static void deliver(Intent intent) throws Exception {
		// Matches the intent against the manifest's receivers, creates each one through its
		// no-argument constructor and calls onReceive on this thread. An intent with no matching
		// receiver does nothing, which the boot check relies on when notifications are off.
		Application app = RuntimeEnvironment.getApplication();
		for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0))
			((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, intent);
	}

	/** Opens the screen the intent names and checks that it shows today's card. */
	static void opensToday(Intent intent, Card today) {
		// The type extra must be 2. A missing extra reads as the default 0, so an intent without
		// it also fails here.
		assertEquals(SingleCardActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("single_card_type", 0));
		// Today's card must appear among the screen's visible texts, matched by name.
		SingleCardActivity screen = Robolectric.buildActivity(SingleCardActivity.class, intent).setup().get();
		assertTrue(shown(screen).toString().contains(today.name));
	}

	@Test
	public void promptArmsTheAlarmWhoseNotificationOpensTodaysCard() throws Exception {
		// Opening the profile's first row is expected to open the single-card screen and show the
		// prompt.
		HomeActivity home = home();
		follow(row(profile(home), 0), SingleCardActivity.class);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof NotificationPromptDialog && prompt.isShowing());
		prompt.findViewById(ViewIds.enable_button).performClick();

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		// Calendar uses the default time zone, so the alarm must fall at 01:00 local time and
		// repeat once a day.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(1, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

		// The alarm's PendingIntent is a broadcast. Sending its saved intent through the receivers
		// posts notification 2332.
		deliver(shadowOf(alarm.operation).getSavedIntent());
		Notification n = shadowOf(home.getSystemService(NotificationManager.class)).getNotification(2332);
		Card today = AppManager.shareHelper.handler.getTodayCard(home);
		assertEquals(home.getString(StringIds.card_of_the_day), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(today.name, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		opensToday(shadowOf(n.contentIntent).getSavedIntent(), today);
		// Running the alarm must not open another dialog, so the prompt is still the latest one.
		assertSame(prompt, ShadowDialog.getLatestDialog());

		// A fresh prompt, because the first one is used up. Its disable button must clear every
		// scheduled alarm.
		prompt = new NotificationPromptDialog(home);
		prompt.show();
		prompt.findViewById(ViewIds.disable_button).performClick();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void rebootAndSettingsArmTheAlarmAndOffCancelsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// While the notification setting is off, boot arms nothing. With the setting on, boot arms
		// exactly one alarm.
		deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		AppPreferences.setNotificationEnabled(app, true);
		deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(1, alarms().getScheduledAlarms().size());

		// The "preference" extra picks the screen of settings to show.
		AppPreferenceActivity settings = Robolectric.buildActivity(AppPreferenceActivity.class,
				new Intent(app, AppPreferenceActivity.class).putExtra("preference", "cardofthedaypreferences")).setup().get();
		CheckBoxPreference notification = (CheckBoxPreference) settings.findPreference("notificationPref");
		// Unchecking clears the alarm that boot armed, and checking arms exactly one alarm again.
		notification.setChecked(false);
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		notification.setChecked(true);
		assertEquals(1, alarms().getScheduledAlarms().size());
	}

	@Test
	public void eachWidgetShowsTodaysCardAndOpensIt() throws Exception {
		HomeActivity home = home();
		Application app = RuntimeEnvironment.getApplication();
		Card today = AppManager.shareHelper.handler.getTodayCard(home);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Each of the four providers gets its own widget and update in turn.
		for (Class<? extends AppWidgetProvider> provider : new Class[] { DayCard.class, DayCardSmall.class, DayCardMedium.class, DayCardLarge.class }) {
			int id = widgets.createWidget(provider, LayoutIds.widget);
			// Creating the widget makes the provider start a service. That service is built from
			// the started intent's class name and run with flags 0 and start id 1, and it draws
			// the widget.
			Intent update = shadowOf(app).getNextStartedService();
			Robolectric.buildService(Class.forName(update.getComponent().getClassName()).asSubclass(android.app.Service.class), update).create().startCommand(0, 1);
			ImageView card = (ImageView) widgets.getViewFor(id).findViewById(ViewIds.day_card);
			// The widget's bitmap must equal the card bitmap loaded directly for today's card,
			// with the day's reversal setting and the card manager's maximum size.
			assertTrue(provider.getSimpleName(), ((BitmapDrawable) card.getDrawable()).getBitmap().sameAs(
					AppManager.editionHooks.loadCardBitmap(app, today, com.zalverel.tarotdb.DeckManager.riderDeck,
							com.zalverel.tarotdb.Prefs.isReverseDay(app), false, com.zalverel.tarotdb.TarotDatabase.cardManager.maxWidth,
							com.zalverel.tarotdb.TarotDatabase.cardManager.maxHeight, 0)));
			card.performClick();
			Intent open = shadowOf(app).getNextStartedActivity();
			// The click's intent carries the widget's id, and this check fails if the id is lost,
			// since the default is 0.
			assertEquals(id, open.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
			opensToday(open, today);
		}
	}
}

/*
 * Robolectric tests that drive the profile screen, the theme list, the theme options and the app's
 * preference screen, then check what each choice changes elsewhere in the app. Each test starts
 * from the home screen and moves through the screens with the base test's helpers, picking up each
 * activity that the previous one started. The tests share the process-wide state on AppManager,
 * such as appSettings and shareHelper. The two static helpers here are reused by other tests: one
 * taps a preference by its key and one opens the theme settings from home.
 */
package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LearningPageFactory;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardView;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The profile's rows, the theme list, the theme options and the settings screens. */
public class ProfileSettingsTest extends AppTest {

	/** Clicks the preference with the key on the settings screen, as a tap on its row does. */
	static void click(AppPreferenceActivity settings, String key) {
		// Walks every row of the root adapter and passes each matching position to onItemClick. A
		// key that is on no row clicks nothing, and a key found on several rows clicks each of
		// them.
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getRootAdapter().getCount(); i++)
			if (key.equals(((Preference) screen.getRootAdapter().getItem(i)).getKey())) screen.onItemClick(null, null, i, 0);
	}

	/**
	 * Opens the profile from home and taps its third row, which the first test shows leads to
	 * ThemeSettingsActivity.
	 */
	static ThemeSettingsActivity themeSettings(HomeActivity home) throws InterruptedException {
		ProfileActivity profile = profile(home);
		row(profile, 2);
		return follow(profile, ThemeSettingsActivity.class);
	}

	@Test
	public void everyProfileRowOpensItsScreen() throws Exception {
		ProfileActivity profile = profile(home());
		// Row 0 starts SingleCardActivity with single_card_type 2, the card-of-the-day reading.
		Intent day = nextStarted(row(profile, 0));
		assertEquals(SingleCardActivity.class.getName(), day.getComponent().getClassName());
		assertEquals(2, day.getIntExtra("single_card_type", 0));
		// saving is not allowed on a fresh install: the row leads to the upgrade page
		assertTrue(shown(profile).contains("Upgrade to Save Readings"));
		// Row 1 does not open an activity of the app but fires an ACTION_VIEW intent whose data
		// ends in the savedspreads fragment.
		Intent saved = nextStarted(row(profile, 1));
		assertEquals(Intent.ACTION_VIEW, saved.getAction());
		assertTrue(saved.getDataString().endsWith("#savedspreads"));
		// Rows 2 to 6 must open these five screens in this order, so moving a profile row means
		// reordering this array.
		Class<?>[] screens = { ThemeSettingsActivity.class, AppPreferenceActivity.class, LearningActivity.class,
				ArtistActivity.class, ZalveRelActivity.class };
		for (int i = 0; i < screens.length; i++)
			assertEquals(screens[i].getName(), started(row(profile, i + 2)));
	}

	@Test
	public void chosenThemeShowsOnHome() throws Exception {
		HomeActivity home = home();
		ThemeSettingsActivity settings = themeSettings(home);
		tap(settings.findViewById(ViewIds.theme_button));
		DeckListActivity list = follow(settings, DeckListActivity.class);
		// Taps the second theme in the deck list. Per the asserts below, that theme is Starry
		// Night, and the list finishes with RESULT_OK.
		row(list, 1);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals("Starry Night", AppManager.appSettings.theme.title);
		// Home picks up the new theme only when it resumes, so onResume is called before the label
		// colour is read.
		home.onResume();
		assertEquals(Color.parseColor("#F0F0FF"), ((TextView) home.findViewById(ViewIds.profile_label)).getCurrentTextColor());
		// the choice is stored: a restart shows it too
		AppManager.appSettings.theme = null;
		// The theme field was cleared just above, so initTheme can only find Starry Night again in
		// what was stored.
		AppManager.appSettings.initTheme(home);
		assertEquals("Starry Night", AppManager.appSettings.theme.title);
	}

	/** A theme option that the screen factory makes no view for is left out, and the theme settings still open. */
	@Test
	public void anOptionWithoutAViewIsLeftOut() throws Exception {
		ProfileActivity profile = profile(home());
		// Set before the theme row is tapped, so the screen that opens gets this list of one
		// option, for which no view is made. The test then expects an empty layout rather than a
		// crash.
		AppManager.appSettings.provider = new LearningPageFactory() {
			@Override
			public List getOptions() {
				return Arrays.asList("cardback");
			}
		};
		row(profile, 2);
		ThemeSettingsActivity settings = follow(profile, ThemeSettingsActivity.class);
		assertEquals(0, ((ViewGroup) settings.findViewById(ViewIds.layout)).getChildCount());
	}

	@Test
	public void chosenCardBackShowsOnDealtCard() throws Exception {
		HomeActivity home = home();
		ThemeSettingsActivity settings = themeSettings(home);
		// Each card-back option in the theme layout is tagged with its drawable's name, and that
		// tag is how this test finds the purple one.
		View purple = settings.findViewById(ViewIds.layout).findViewWithTag("cardback_purple");
		tap(purple);
		tap(home.findViewById(ViewIds.single_card_button));
		ThinkActivity think = follow(home, ThinkActivity.class);
		tap(think.goButton);
		ChooseCardActivity choose = follow(think, ChooseCardActivity.class);
		CardView card = (CardView) choose.cardLayout.getChildAt(0);
		// Robolectric's shadow bitmap description names the resource the bitmap was decoded from,
		// which shows which back the dealt card uses.
		String art = shadowOf(((BitmapDrawable) card.getDrawable()).getBitmap()).getDescription();
		assertTrue(art, art.contains("cardback_purple"));
	}

	@Test
	public void settingsScreenFlipsReverseAndNotification() throws Exception {
		HomeActivity home = home();
		ProfileActivity profile = profile(home);
		row(profile, 3);
		AppPreferenceActivity settings = follow(profile, AppPreferenceActivity.class);
		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);

		click(settings, "reverseCardPref");
		assertTrue(Prefs.isReverseCard(home));
		boolean reversed = false;
		// Reversal is random per deal, so seeds 1 to 29 are tried on spread 1 until a started
		// reading carries reversed true.
		for (long seed = 1; seed < 30 && !reversed; seed++) {
			AppManager.shareHelper.openReading(home, TarotDatabase.database.getSpread(1L), null, seed);
			reversed = nextStarted(home).getBooleanExtra("reversed", false);
		}
		assertTrue(reversed);

		click(settings, "notificationPref");
		// Turning the notification on schedules an alarm, and the second click turns it off and
		// removes it.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
		click(settings, "notificationPref");
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	/** Audio on, a shuffle plays the shuffling sound; once audio is turned off in the settings, it plays none. */
	@Test
	public void audioSettingGovernsTheShuffleSound() throws Exception {
		HomeActivity home = home();
		// soundPool is private on ThemeManager, so reflection reads it from AppManager.appSettings
		// to get its shadow.
		Field field = ThemeManager.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) field.get(AppManager.appSettings));
		int sound = home.getResources().getIdentifier("shuffling_cards", "raw", home.getPackageName());
		// Marks the shuffling sound as loaded successfully, so the shadow pool can record that it
		// was played.
		pool.notifyResourceLoaded(sound, true);
		tap(home.findViewById(ViewIds.single_card_button));
		ThinkActivity think = follow(home, ThinkActivity.class);
		tap(think.shuffleLayout, 100, 100);
		assertTrue(pool.wasResourcePlayed(sound));
		// Clears the record of the first play, so the last assert only sees what the second
		// shuffle does.
		pool.clearPlayed();
		idle(3000);
		// Opens the settings from a fresh profile screen and flips playAudioPref, which turns
		// audio off. The ThinkActivity opened earlier stays in use.
		click(follow(row(profile(home), 3), AppPreferenceActivity.class), "playAudioPref");
		tap(think.shuffleLayout, 100, 100);
		// A count of two proves that the second tap really shuffled, so the missing sound comes
		// from the setting and not from a skipped shuffle.
		assertEquals(2, think.shuffleCount);
		assertFalse(pool.wasResourcePlayed(sound));
	}
}

/*
 * Checks the options-menu pages, the publisher page's rows, the newsletter signup, the credits
 * page, the rate reminder and the upgrade banner by firing menu items, taps and clicks and reading
 * which intent each one starts. open() builds a RoboMenu, lets the screen fill it and selects an
 * item, then follows the started screen, while opens() reduces any started intent to one
 * comparable string. The rate test keeps one home controller and simulates new app starts by
 * setting AppManager's private firstRun flag by reflection and cycling pause and resume, while
 * daysPass moves the stored first day back, so the launch count and elapsed days can be set
 * independently.
 */
package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarot.marseille.ViewIdResources;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.ShadowImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The pages of the options menu and the publisher page, the rate screen and the upgrade banner. */
public class PagesTest extends AppTest {

	/**
	 * The screen must fill the menu before an item can be found; an id it did not add makes
	 * findItem return null.
	 */
	static <T extends Activity> T open(Activity from, int menuItem, Class<T> page) throws InterruptedException {
		Menu menu = new RoboMenu(from);
		from.onCreateOptionsMenu(menu);
		from.onOptionsItemSelected(menu.findItem(menuItem));
		return follow(from, page);
	}

	/** What an intent opens: a screen's class, a mail's address, or an address to view. */
	static String opens(Intent intent) {
		// Null when nothing was started, so a row that starts nothing compares equal to an
		// expected null.
		if (intent == null) return null;
		// An explicit component is reported as the class name of the screen it starts.
		if (intent.getComponent() != null) return intent.getComponent().getClassName();
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// An intent wrapped in EXTRA_INTENT, as a chooser carries it, is reported as mail to its
		// first address.
		if (inner != null) return "mail " + inner.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
		// Otherwise the data string, such as a market or web address.
		return intent.getDataString();
	}

	static String header(LearningActivity page) {
		return ((TextView) page.findViewById(ViewIds.artist_header)).getText().toString();
	}

	@Test
	public void lessonPagesGoNextAndPrevious() throws Exception {
		LearningActivity lessons = open(home(), 900, LearningActivity.class);
		((android.widget.ListView) lessons.pageView).performItemClick(null, 1, 1);
		// Position 1 of the lesson list opens the first lesson page in a new screen.
		LearningActivity page = follow(lessons, LearningActivity.class);
		String first = page.getString(StringIds.using_tarot_1_header);
		// Headers are compared ignoring case, so a header shown in another letter case still
		// matches.
		assertTrue(header(page).equalsIgnoreCase(first));
		// The first page has no previous button; next and then previous must return to the same
		// header.
		assertEquals(View.GONE, page.findViewById(ViewIds.previous_button).getVisibility());
		page.findViewById(ViewIds.next_button).performClick();
		assertTrue(header(page).equalsIgnoreCase(page.getString(StringIds.using_tarot_2_header)));
		page.findViewById(ViewIds.previous_button).performClick();
		assertTrue(header(page).equalsIgnoreCase(first));
	}

	/** The lesson list: a yellow row (an option above 100) recycled for an ordinary option takes the usual colour. */
	@Test
	public void aRecycledLessonRowIsNoLongerYellow() throws Exception {
		LearningActivity lessons = open(home(), 900, LearningActivity.class);
		ListView list = (ListView) lessons.pageView;
		// A fresh view for position 1 gives the usual title colour to compare against.
		TextView usual = list.getAdapter().getView(1, null, list).findViewById(ViewIds.title_text);
		View row = list.getAdapter().getView(8, null, list);
		TextView title = row.findViewById(ViewIds.title_text);
		assertEquals(Color.YELLOW, title.getCurrentTextColor());
		// Passing the yellow row as the convert view makes the adapter reuse it, so the adapter
		// must set the colour back for an ordinary option.
		list.getAdapter().getView(1, row, list);
		assertEquals(usual.getCurrentTextColor(), title.getCurrentTextColor());
	}

	/** A lesson picture loaded in the background replaces its placeholder. */
	@Test
	public void aPictureLoadedInTheBackgroundIsShown() throws Exception {
		HomeActivity home = home();
		// The placeholder the picture shows until the background load finishes.
		Bitmap placeholder = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		ShadowImageView picture = new ShadowImageView(home);
		picture.setLoadAsync(placeholder);
		picture.loadImage(DrawableIds.system_question, 100, 150);
		assertLoaded(picture, placeholder);
	}

	@Test
	public void artistPageOpensTheArtistSiteAndTheStore() throws Exception {
		ArtistActivity artist = open(home(), 2, ArtistActivity.class);
		tap(artist.findViewById(ViewIdResources.header_url));
		assertEquals("http://artist.example.com", opens(shadowOf(artist).getNextStartedActivity()));
		// the product buttons go to the Amazon stand-in, which opens nothing here
		tap(artist.findViewById(ViewIdResources.product_1_text));
		tap(artist.findViewById(ViewIdResources.product_1_image));
		tap(artist.findViewById(ViewIdResources.footer_button));
		// The taps before start nothing, so the next started intent is the footer's website.
		assertEquals(AppManager.websiteUrl, opens(shadowOf(artist).getNextStartedActivity()));
	}

	@Test
	public void publisherRowsEachStartTheirIntent() throws Exception {
		ZalveRelActivity page = open(home(), 233, ZalveRelActivity.class);
		// Row 0 is expected to start nothing; every later row maps to one expected target by
		// position.
		String[] expected = { null, "market://details?id=" + AppManager.packageName, AppManager.marketSearchUrl,
				"http://plus.google.com/+NovaBell/posts", NewsletterActivity.class.getName(), "http://twitter.com/novabell",
				"https://www.facebook.com/NovaBell", "http://novabell.example", "mail feedback@novabell.example" };
		for (int i = 0; i < expected.length; i++) {
			// Row 0 is also exempt from the check that a row has text.
			if (i > 0) assertFalse(texts(page.adapter.getView(i, null, page.listView), new ArrayList<>()).isEmpty());
			page.listView.performItemClick(null, i, i);
			assertEquals("row " + i, expected[i], opens(shadowOf(page).getNextStartedActivity()));
		}
	}

	@Test
	public void newsletterMailsTheAddressAndRefusesAnEmptyOne() throws Exception {
		ZalveRelActivity page = open(home(), 233, ZalveRelActivity.class);
		// Position 4 is the newsletter row in the table above.
		page.listView.performItemClick(null, 4, 4);
		NewsletterActivity signup = follow(page, NewsletterActivity.class);
		signup.findViewById(ViewIds.signup_button).performClick();
		// An empty address starts nothing and only shows a toast.
		assertNull(shadowOf(signup).getNextStartedActivity());
		assertEquals("Please enter your e-mail address", ShadowToast.getTextOfLatestToast());
		signup.emailEdit.setText("reader@example.com");
		signup.findViewById(ViewIds.signup_button).performClick();
		// The address travels as the text of the mail wrapped in the started intent.
		Intent mail = shadowOf(signup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("reader@example.com", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(signup.isFinishing());
	}

	@Test
	public void creditsShowTheCreditsFile() throws Exception {
		HtmlFileActivity credits = open(home(), 234, HtmlFileActivity.class);
		WebView web = credits.findViewById(ViewIds.web_holder);
		assertEquals("file:///android_asset/credits.html", shadowOf(web).getLastLoadedUrl());
		// The asset file itself is read to confirm it holds the credit text.
		assertTrue(new String(credits.getAssets().open("credits.html").readAllBytes()).contains("Amazon Associates"));
	}

	/** A new start of the app (the reminder counts once a process) returning to home. */
	static void launch(ActivityController<HomeActivity> home) throws Exception {
		// The flag is private and static, so reflection sets it on the class with a null target.
		Field firstRun = AppManager.class.getDeclaredField("firstRun");
		firstRun.setAccessible(true);
		firstRun.set(null, true);
		// Pausing and resuming runs home's resume code, which now counts a new start.
		home.pause().resume();
	}

	static void launches(ActivityController<HomeActivity> home, int n) throws Exception {
		for (int i = 0; i < n; i++) launch(home);
		// None of these n starts may open anything.
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}

	/** Moves the reminder's first day back. */
	static void daysPass(Activity a, int days) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
		// The L makes the product a long; as an int, days times 86400000 overflows past 24 days.
		// For example, 2 days move the date back 172800000 ms.
		sp.edit().putLong("initDate2", sp.getLong("initDate2", 0) - days * 86400000L).commit();
	}

	@Test
	public void rateScreenComesByLaunchesAndDays() throws Exception {
		// Home is opened through the shared helper before a second controller is built for the
		// test to drive by hand.
		home();
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = c.get();
		launches(c, 1);
		daysPass(home, 2);
		// Five starts over two days are not enough to show the rate screen.
		launches(c, 4); // the 5th launch, but only 2 days
		daysPass(home, 1);
		// One more day makes three, and this sixth start opens the rate screen.
		launch(c);
		RateActivity rate = follow(home, RateActivity.class);
		// Remind later just closes the screen and restarts the count.
		rate.findViewById(ViewIds.remind_button).performClick();
		assertTrue(rate.isFinishing());
		// 'later' starts over with 4 days and 8 launches
		launches(c, 1);
		daysPass(home, 5);
		launches(c, 7);
		// Eight starts over five days open nothing; this ninth one opens the rate screen again.
		launch(c);
		rate = follow(home, RateActivity.class);
		rate.findViewById(ViewIds.rate_button).performClick();
		// Rate and email each start their intent from the same screen.
		assertEquals("market://details?id=" + AppManager.packageName, opens(shadowOf(rate).getNextStartedActivity()));
		rate.findViewById(ViewIds.email_button).performClick();
		assertEquals("mail feedback@novabell.example", opens(shadowOf(rate).getNextStartedActivity()));
		// After rating, twenty further starts open nothing.
		launches(c, 20);
	}

	@Test
	public void upgradeBannerOpensTheStorePage() throws Exception {
		HomeActivity home = home();
		// The free edition is assumed: the banner only shows without premium.
		assertFalse(AppManager.appSettings.isPremium());
		// Kind 2 yields no banner view in this edition.
		assertNull(AppManager.editionHooks.createAdView(home, (byte) 2));
		// the banner under a card's associations in the encyclopedia
		View banner = AppManager.editionHooks.createAdView(home, (byte) 3);
		assertTrue(texts(banner, new ArrayList<>()).contains("Upgrade for More Card Associations!"));
		banner.performClick();
		// The banner links to the website with the encyclopedia_card anchor.
		assertEquals(AppManager.websiteUrl + "#encyclopedia_card", opens(shadowOf(home).getNextStartedActivity()));
	}
}

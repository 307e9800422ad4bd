package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardView;
import com.zalverel.tarotcore.view.ChooseCardLayout;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.SchemaOption;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Draw a card: home's draw button, the shuffle and cut, the choice and the single-card screen. */
public class DrawCardTest extends AppTest {

	static void press(Activity a, int id) {
		tap(a.findViewById(id));
	}

	/** Home to Think: a tap and a shake shuffle, the state button cuts, a pile is picked, Go; one touch chooses a reversed card. */
	@Test
	public void drawsTheChosenCardThroughShuffleAndCut() throws Exception {
		HomeActivity home = home();
		set("reverseCardPref");
		press(home, ViewIds.single_card_button);
		ThinkActivity think = follow(home, ThinkActivity.class);
		think.random.setSeed(1); // the shuffles' seeds, and so the deal, are the same each run
		long seed = think.shuffleSeed;
		// A tap on the shuffle area starts a shuffle with a new seed.
		tap(think.shuffleLayout, 100, 100);
		assertNotEquals(seed, think.shuffleSeed);
		// idle(3000) lets the shuffle finish before the shake, which would otherwise land
		// mid-shuffle.
		idle(3000);
		assertTrue(!think.shuffling);
		// An accelerometer reading of 30 on the x axis counts as a shake. It makes the second
		// shuffle.
		SensorEvent shake = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {30, 0, 0}).build();
		shadowOf((SensorManager) think.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(shake);
		assertEquals(2, think.shuffleCount);
		idle(3000);
		press(think, ViewIds.state_button);
		idle(3000);
		assertEquals(View.VISIBLE, think.cutLayout.getVisibility());
		View pile = think.cutLayout.getChildAt(0);
		// Of the three piles the leftmost is picked. It must sit at x 0 so that a tap at x 5 lands
		// on it.
		for (int i = 1; i < 3; i++) if (think.cutLayout.getChildAt(i).getLeft() < pile.getLeft()) pile = think.cutLayout.getChildAt(i);
		assertEquals(0, pile.getLeft());
		tap(think.cutLayout, 5, pile.getTop() + 5);
		assertTrue(pile.isSelected());
		press(think, ViewIds.go_button);

		// one touch on a reversed card, inside the strip of it that shows
		ChooseCardActivity choose = follow(think, ChooseCardActivity.class);
		assertEquals(think.shuffleSeed, choose.seed);
		idle(1000);
		ChooseCardLayout hand = choose.cardLayout;
		int i = 0;
		while (!((CardView) hand.getChildAt(i)).getCard().isMarked() || hand.getChildAt(i).getLeft() != hand.getChildAt(i + 1).getLeft()) i++;
		View[] v = { hand.getChildAt(i), hand.getChildAt(i + 1) };
		Card card = ((CardView) v[0]).getCard();
		// 10 in from the left edge, halfway between the two tops: inside the strip of the first
		// card that the next one leaves uncovered.
		tap(choose.cardLayout, v[0].getLeft() + 10, (v[0].getTop() + v[1].getTop()) / 2);
		idle(3000);
		SingleCardActivity single = follow(choose, SingleCardActivity.class);
		assertEquals(card.cardId, single.card.cardId);
		assertTrue(single.card.isMarked());
		// The title shows the numeral, a space, then the name.
		assertTrue(shown(single).contains(card.getNumeral() + " " + card.name));
		press(single, ViewIds.text_button);
		assertTrue(shown(single).contains(card.getNote("interpReverse")));
	}

	/** Both skip preferences go from home straight to the card; each panel button shows the card's text. */
	@Test
	public void skipsToTheCardAndOpensEachPanel() throws Exception {
		HomeActivity home = home();
		set("skipShufflePref", "skipCardSelectPref", "enableWikipedia", "enableAEWaite");
		press(home, ViewIds.single_card_button);
		SingleCardActivity single = follow(home, SingleCardActivity.class);
		Card card = single.card;

		press(single, ViewIds.keywords_button);
		assertTrue(shown(single).contains(card.getNote("message")));
		press(single, ViewIds.text_button);
		assertTrue(shown(single).contains(card.getNote("interp")));
		press(single, ViewIds.waite_button);
		assertTrue(shown(single).contains(card.getNote("waite")));
		press(single, ViewIds.association_button);
		// Associations load in the background. Poll up to 200 rounds of 50 ms idle and 50 ms
		// sleep, about 20 s, until the button is selected.
		for (int i = 0; i < 200 && !single.associationButton.isSelected(); i++) { idle(50); Thread.sleep(50); }
		for (SchemaOption a : card.getAllAssociations()) assertTrue(shown(single).contains(a.title));

		// notes: written in the editor the notes button opens, then shown in their panel
		single.notesButton.performLongClick();
		EditCardTextActivity edit = follow(single, EditCardTextActivity.class);
		((EditText) edit.findViewById(ViewIds.edit_text)).setText("Mine alone");
		press(edit, ViewIds.save_button);
		// Robolectric does not pass results between activities, so the editor's result is handed
		// back by hand as RESULT_OK.
		shadowOf(single).receiveResult(shadowOf(single).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		press(single, ViewIds.notes_button);
		assertTrue(shown(single).contains("Mine alone"));

		press(single, ViewIds.wikipedia_button);
		WebViewActivity web = follow(single, WebViewActivity.class);
		assertTrue(shadowOf((WebView) web.findViewById(ViewIds.web_holder)).getLastLoadedUrl().endsWith(card.getNote("wikipedia")));
	}

	/** On the single-card screen a tap on the title closes the open panel. */
	@Test
	public void aTapOnTheTitleClosesThePanel() throws Exception {
		HomeActivity home = home();
		set("skipShufflePref", "skipCardSelectPref");
		press(home, ViewIds.single_card_button);
		SingleCardActivity single = follow(home, SingleCardActivity.class);
		press(single, ViewIds.text_button);
		String text = single.card.getNote("interp");
		assertTrue(shown(single).contains(text));
		single.titleBar.findViewById(ViewIds.title_text).performClick();
		assertFalse(shown(single).contains(text));
	}

	/** With only shuffling skipped the choice comes next; with only the choice skipped Go opens the card. */
	@Test
	public void eachSkipLeavesOutItsStep() throws Exception {
		HomeActivity home = home();
		set("skipShufflePref");
		press(home, ViewIds.single_card_button);
		assertEquals(ChooseCardActivity.class.getName(), started(home));
		// commit writes the preferences before the new home screen reads them.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("skipShufflePref", false).putBoolean("skipCardSelectPref", true).commit();
		// A new home is built so the changed preferences are read afresh.
		HomeActivity again = home();
		press(again, ViewIds.single_card_button);
		ThinkActivity think = follow(again, ThinkActivity.class);
		press(think, ViewIds.go_button);
		assertNotNull(follow(think, SingleCardActivity.class).card);
	}

	/** The cards to choose from fly in only with the animations setting on. */
	@Test
	public void theAnimationsSettingAnimatesTheCardsToChoose() throws Exception {
		set("skipShufflePref");
		for (boolean on : new boolean[] { false, true }) {
			// Off runs first, since the loop only ever turns the preference on.
			if (on) set("showAnimationsPref");
			HomeActivity home = home();
			press(home, ViewIds.single_card_button);
			ChooseCardActivity choose = follow(home, ChooseCardActivity.class);
			// Polls up to 100 rounds for the cards to be added, because the layout animation is
			// set along with them.
			for (int i = 0; i < 100 && choose.cardLayout.getChildCount() == 0; i++) { idle(50); Thread.sleep(50); }
			assertEquals(on, choose.cardLayout.getLayoutAnimation() != null);
		}
	}

	/** Paused in cut mode, the shuffle screen stops listening for shakes, and listens again when it comes back. */
	@Test
	public void pausedInCutModeItStopsListeningForShakes() throws Exception {
		HomeActivity home = home();
		press(home, ViewIds.single_card_button);
		// The screen is built from the started intent so the test holds its controller to pause
		// and resume it.
		ActivityController<ThinkActivity> screen = Robolectric.buildActivity(ThinkActivity.class, nextStarted(home)).setup();
		ThinkActivity think = screen.get();
		press(think, ViewIds.state_button);
		idle(3000);
		// The state button leaves shuffle mode for cut mode.
		assertFalse(think.shuffleMode);
		SensorManager sensors = (SensorManager) think.getSystemService(Context.SENSOR_SERVICE);
		screen.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		screen.resume();
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
	}

	/** The card of the day, opened twice from the profile, is the same card. */
	@Test
	public void cardOfTheDayStaysTheSame() throws Exception {
		int[] ids = new int[2];
		for (int i = 0; i < 2; i++) {
			SingleCardActivity single = follow(row(profile(home()), 0), SingleCardActivity.class);
			ids[i] = single.card.cardId;
			assertTrue(shown(single).contains(single.card.getNumeral() + " " + single.card.name));
		}
		assertEquals(ids[0], ids[1]);
	}

	/** A hand of one card: a touch on the empty column (portrait) or row (landscape) finds no card. */
	@Test
	public void aHandOfOneCardHasNothingInTheOtherRow() throws Exception {
		HomeActivity home = home();
		try {
			for (boolean landscape : new boolean[] { false, true }) {
				// isLandscape is shared static state. The finally puts it back so later tests run
				// in portrait.
				AppManager.appSettings.isLandscape = landscape;
				ChooseCardLayout hand = new ChooseCardLayout(home);
				hand.setCards(Collections.singletonList(new Card(TarotDatabase.cardManager.getCardById(1))));
				// 480 by 800 in portrait, 800 by 480 in landscape.
				int w = landscape ? 800 : 480, h = landscape ? 480 : 800;
				hand.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
				hand.layout(0, 0, w, h);
				View card = hand.getChildAt(0);
				assertNotNull(hand.cardAt(card.getLeft() + 10, card.getTop() + 10));
				// In portrait the other column is to the right of the card. In landscape the other
				// row is below it.
				assertNull(landscape ? hand.cardAt(card.getLeft() + 10, card.getBottom() + 10) : hand.cardAt(card.getRight() + 10, card.getTop() + 10));
			}
		} finally {
			AppManager.appSettings.isLandscape = false;
		}
	}

	/** A card back loaded in the background by a view with a bitmap cache replaces the placeholder. */
	@Test
	public void aCachedViewShowsTheCardBack() throws Exception {
		HomeActivity home = home();
		Bitmap placeholder = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		CardView back = new CardView(home);
		back.setLoadAsynch(placeholder);
		// A cache of 1 << 24, that is 16777216.
		back.setCardLruCache(new BitmapLruCache(1 << 24));
		back.setShowBack(true);
		// The back is requested at 100 by 170, loaded in the background in place of the 10 by 10
		// placeholder.
		back.setCard(new Card(TarotDatabase.cardManager.getCardById(1)), 100, 170);
		assertLoaded(back, placeholder);
	}
}

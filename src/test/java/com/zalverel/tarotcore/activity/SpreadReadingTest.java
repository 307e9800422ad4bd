/*
 * Robolectric tests that follow a spread reading from home's spreads button through the
 * description, think and choose screens to the reading board. They check its text and list modes,
 * pinch zoom, the card viewer, sharing and leaving. threeCardReading chains tapSpread, follow and
 * a fixed shuffle seed, so the same three cards are dealt on every run, and dealt then waits out
 * the reveal. showMode and dealt poll with idle up to a fixed number of rounds instead of failing
 * early, so the asserts that follow are what report a timeout. Readings share
 * AppManager.shareHelper, which holds the open spread until the user confirms leaving.
 */
package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.EditionHooks;
import com.zalverel.tarotcore.LearningItemProvider;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.dialog.ConfirmDialog;
import com.zalverel.tarotcore.view.CardFlipperView;
import com.zalverel.tarotcore.view.CardView;
import com.zalverel.tarotcore.view.SpreadCardView;
import com.zalverel.tarotcore.view.SpreadCardListView;
import com.zalverel.tarotcore.view.SpreadTextView;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A three-card reading from home's spreads button to the reading screen, its modes and leaving it.
 */
public class SpreadReadingTest extends AppTest {

	/** Home -> spread list -> Three Card -> description -> start -> Go with a fixed seed -> skip choice -> reading. */
	public static BetaSpreadActivity threeCardReading() throws InterruptedException {
		// The spread list is kept only so the next screen can be followed from it.
		SpreadListActivity list = tapSpread(home(), "Three Card");
		SpreadDescriptionActivity description = follow(list, SpreadDescriptionActivity.class);
		// The description's go button is clicked directly here. Below, tap is used instead,
		// because those buttons are tapped through the base helper.
		description.findViewById(ViewIds.go_button).performClick();
		ThinkActivity think = follow(description, ThinkActivity.class);
		think.shuffleSeed = 3; // as a shuffle sets it: the same deal each run
		// The think screen's go button leads to card choice, and the choice screen's card_button
		// then skips picking cards by hand.
		tap(think.findViewById(ViewIds.go_button));
		ChooseCardActivity choose = follow(think, ChooseCardActivity.class);
		tap(choose.findViewById(ViewIds.card_button));
		return dealt(follow(choose, BetaSpreadActivity.class));
	}

	/** Home's spreads button, then the row of the spread with that name. */
	static SpreadListActivity tapSpread(HomeActivity home, String name) throws InterruptedException {
		tap(home.findViewById(ViewIds.spreads_button));
		SpreadListActivity list = follow(home, SpreadListActivity.class);
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		int row = 0;
		while (!((Spread) rows.getItemAtPosition(row)).getDisplayName().equals(name)) row++;
		// Both the position and the id passed are the row index.
		rows.performItemClick(rows.getChildAt(row), row, row);
		return list;
	}

	/** Presses a mode button of the reading and waits for its view over the board. */
	static void showMode(BetaSpreadActivity reading, int button, Class<? extends View> view) throws InterruptedException {
		reading.findViewById(button).performClick();
		// Polls up to 100 idle rounds until the container holds exactly one child of the wanted
		// view class. If the mode never appears, the loop just ends.
		for (int i = 0; i < 100 && !(reading.spreadContainer.getChildCount() == 1 && view.isInstance(reading.spreadContainer.getChildAt(0))); i++) idle();
	}

	/** Waits out the staged reveal: the loader thread, then the question marks turn into the cards. */
	static BetaSpreadActivity dealt(BetaSpreadActivity reading) throws InterruptedException {
		// Waits up to 300 idle rounds for the board to report its cards positioned. The extra idle
		// after that lets the question marks turn into card faces.
		for (int i = 0; i < 300 && !reading.spreadCards.positioned; i++) idle();
		idle();
		return reading;
	}

	/** The spread cards that the card views under the view show. */
	static Set<SpreadCard> shownCards(View view, Set<SpreadCard> out) {
		// A CardView with no spread card info, such as a decorative one, adds nothing. The walk
		// goes depth first through every ViewGroup below the view.
		if (view instanceof CardView && ((CardView) view).getSpreadCardInfo() != null) out.add(((CardView) view).getSpreadCardInfo());
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownCards(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	@Test
	public void readsAThreeCardSpread() throws Exception {
		BetaSpreadActivity reading = threeCardReading();
		List<SpreadCardView> cards = reading.spreadCards.getCardViews();
		assertEquals(3, cards.size());
		// Each of the three cards starts on its back. A click plus one idle round turns it to its
		// front and marks the card selected.
		for (SpreadCardView card : cards) {
			assertEquals("back", card.getCurrentView().getTag());
			card.getCurrentView().performClick();
			idle();
			assertEquals("front", card.getCurrentView().getTag());
			assertTrue(card.getCard().isSelected());
		}

		// text mode: each rule with the dealt cards it matches, or the no-rules text
		showMode(reading, ViewIds.button_titles, SpreadTextView.class);
		Set<SpreadCard> expected = new HashSet<>();
		// The expected set is the union of the cards each available rule matches, so a card
		// matched by two rules counts once.
		List<Interpretation> rules = reading.spread.getAvailableFilters(reading);
		for (Interpretation rule : rules) expected.addAll(rule.filterCards(reading.spread));
		assertEquals(expected, shownCards(reading.spreadContainer, new HashSet<>()));
		List<String> text = texts(reading.spreadContainer, new ArrayList<>());
		// The no-rules text must appear exactly when no rule is available, and never alongside
		// rules.
		assertEquals(rules.isEmpty(), text.contains(reading.getString(StringIds.no_rules_text)));

		// list mode: each position's title with its card
		showMode(reading, ViewIds.button_card_list, SpreadCardListView.class);
		text = texts(reading.spreadContainer, new ArrayList<>());
		// A reversed card is listed as its name followed by " - reversed", so either form counts
		// as the card being shown.
		for (Object o : reading.spread.getCards()) {
			SpreadCard sc = (SpreadCard) o;
			assertTrue(text.toString(), text.contains(sc.positionTitle + ":"));
			assertTrue(text.contains(sc.card.name) || text.contains(sc.card.name + " - reversed"));
		}
		assertEquals(new HashSet<Object>(reading.spread.getCards()), shownCards(reading.spreadContainer, new HashSet<>()));

		// back to the board
		reading.onBackPressed();
		// Back from a mode hides the container and leaves the board, rather than leaving the
		// reading.
		assertEquals(View.GONE, reading.spreadContainer.getVisibility());
	}

	@Test
	public void pinchZoomsAndTapOpensTheCardViewer() throws Exception {
		BetaSpreadActivity reading = threeCardReading();
		View board = reading.spreadCards;
		// The middle of the three cards. Its layout width is read before the pinch so that growth
		// can be measured.
		View card = (View) reading.spreadCards.getCardViews().get(1);
		int width = card.getLayoutParams().width;
		float y = board.getHeight() * 0.7f;
		board.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 200, y));
		// The second finger goes down at index 1, encoded in the action by the pointer index
		// shift. The fingers start 40 pixels apart at x 200 and 240.
		board.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, y, 240, y));
		// Each move spreads the fingers 40 pixels further apart. By i = 5 they sit at 100 and 340,
		// which widens the gap from 40 to 240 and should raise the scale above 1.
		for (int i = 1; i <= 5; i++) board.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200 - 20 * i, y, 240 + 20 * i, y));
		assertTrue(reading.spreadBoard.getViewport().getScale() > 1f);
		assertTrue(card.getLayoutParams().width > width);

		// the first tap turns the card, the next opens it in the card viewer
		((SpreadCardView) card).getCurrentView().performClick();
		idle();
		((SpreadCardView) card).getCurrentView().performClick();
		idle();
		CardViewPagerActivity viewer = follow(reading, CardViewPagerActivity.class);
		// The viewer opens at position 1, the index of the card that was tapped.
		assertEquals(1, viewer.getIntent().getIntExtra("position", -1));

		// back brings the open reading back
		viewer.onBackPressed();
		// Back from the viewer starts the reading again, and it must show the same spread object
		// and not a new deal.
		BetaSpreadActivity back = follow(viewer, BetaSpreadActivity.class);
		assertSame(reading.spread, back.spread);
		assertEquals(3, back.spreadCards.getCardViews().size());
		// and on the reading, the edition's back handler closes a mode over the board
		showMode(back, ViewIds.button_card_list, SpreadCardListView.class);
		// runDrawCard is called on the reading with the list mode open. The asserts require
		// viewMode 1 and a hidden container afterwards.
		AppManager.runDrawCard(back);
		assertEquals(1, back.viewMode);
		assertEquals(View.GONE, back.spreadContainer.getVisibility());
	}

	@Test
	public void shareOnTheDescriptionSendsTheSpreadsNameAndText() throws Exception {
		// Two spreads are checked, so the subject is not fixed to one name.
		for (String name : new String[] { "Three Card", "The Choice" }) {
			SpreadDescriptionActivity description = follow(tapSpread(home(), name), SpreadDescriptionActivity.class);
			description.findViewById(ViewIds.facebook_button).performClick();
			Intent chooser = nextStarted(description);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the real share intent in EXTRA_INTENT. Its subject is the spread's
			// name and its text begins with the spread's initial text.
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(name, mail.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(description.spread.initialText));
		}
	}

	@Test
	public void skippingTheDescriptionStartsTheSpreadAtOnce() throws Exception {
		HomeActivity home = home();
		set("skipSpreadDescriptionPref");
		// With the preference set, tapping Three Card goes straight to the think screen, which
		// carries spread id 3.
		assertEquals(3, follow(tapSpread(home, "Three Card"), ThinkActivity.class).spread.id);
	}

	@Test
	public void textModeShowsTheRulesTheChosenCardsMatch() throws Exception {
		HomeActivity home = home();
		Spread spread = TarotDatabase.database.getSpread(3);
		List<Card> red = new ArrayList<>();
		// Cards 1, 4 and 8 are wrapped as new Card objects, so the reading gets its own copies
		// rather than the deck's cards.
		for (int id : new int[] { 1, 4, 8 }) red.add(new Card(TarotDatabase.cardManager.getCardById(id)));
		// The three chosen cards are passed in with seed 0, and this set should trigger the Many
		// red cards rule.
		AppManager.shareHelper.openReading(home, spread, red, 0);
		BetaSpreadActivity reading = dealt(follow(home, BetaSpreadActivity.class));
		showMode(reading, ViewIds.button_titles, SpreadTextView.class);
		String text = texts(reading.spreadContainer, new ArrayList<>()).toString();
		assertTrue(text, text.contains("Many red cards"));
		assertFalse(text.contains(reading.getString(StringIds.no_rules_text)));
		assertEquals(new HashSet<Object>(reading.spread.getCards()), shownCards(reading.spreadContainer, new HashSet<>()));
	}

	/** The card's text for the list and e-mail modes is the same when the mode's name is built at run time. */
	@Test
	public void cardTextForAModeNameBuiltAtRunTime() throws Exception {
		home();
		Card card = TarotDatabase.cardManager.getCardById(1);
		// The edition's hooks and a LearningItemProvider are both checked, in the two modes.
		for (EditionHooks texts : new EditionHooks[] { AppManager.editionHooks, new LearningItemProvider() })
			for (String mode : new String[] { "cardList", "email" })
				assertEquals(texts.getCardText(card, mode), texts.getCardText(card, new StringBuilder(mode).toString()));
	}

	@Test
	public void leavingTheReadingAsksFirst() throws Exception {
		BetaSpreadActivity reading = threeCardReading();
		// The open reading is held by shareHelper, and it must be the same spread object the
		// activity shows.
		Spread open = AppManager.shareHelper.getSpread();
		assertSame(reading.spread, open);

		reading.findViewById(ViewIds.go_button).performClick();
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(ViewIds.no_button).performClick();
		// No closes the dialog and changes nothing: the spread stays open and the activity keeps
		// running.
		assertFalse(dialog.isShowing());
		assertSame(open, AppManager.shareHelper.getSpread());
		assertFalse(reading.isFinishing());

		reading.findViewById(ViewIds.go_button).performClick();
		dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(ViewIds.yes_button).performClick();
		// Yes clears the open spread and finishes the reading, and the think screen is started
		// next.
		assertNull(AppManager.shareHelper.getSpread());
		assertTrue(reading.isFinishing());
		follow(reading, ThinkActivity.class);
	}

	/** A card shown without its question mark twice keeps one back and one front. */
	@Test
	public void aCardShownTwiceWithoutAnimationKeepsItsTwoSides() throws Exception {
		CardFlipperView card = new CardFlipperView(home(), false, true);
		// Called twice without animation, the view still ends with exactly two children, so the
		// second call must not add another pair of sides.
		card.resetQuestion(false);
		card.resetQuestion(false);
		assertEquals(2, card.getChildCount());
	}

	/** The text and positions modes take a new footer height at once. */
	@Test
	public void textAndPositionsTakeANewFooterHeight() throws Exception {
		BetaSpreadActivity reading = threeCardReading();
		showMode(reading, ViewIds.button_titles, SpreadTextView.class);
		View rules = reading.spreadTextView.findViewById(ViewIds.rules_layout);
		// The rules layout height is read before the change, so it should grow by exactly the 100
		// pixels added to the footer.
		int height = rules.getHeight();
		reading.spreadTextView.setFooterHeight(reading.footerHeight + 100);
		idle();
		assertEquals(height + 100, rules.getHeight());
		showMode(reading, ViewIds.button_card_list, SpreadCardListView.class);
		reading.spreadCardList.setFooterHeight(reading.footerHeight + 100);
		idle();
		// In the list mode the footer view itself takes the new height.
		assertEquals(reading.footerHeight + 100, reading.spreadCardList.findViewById(ViewIds.footer).getHeight());
	}
}

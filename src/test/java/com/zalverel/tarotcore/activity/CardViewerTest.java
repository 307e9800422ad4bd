package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotcore.view.SchemaGroupView;
import com.zalverel.tarotcore.view.SchemaOptionsLayout;
import com.zalverel.tarotcore.view.SpreadCardView;
import com.zalverel.tarotcore.view.ZoomableCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The card viewer opened from a dealt reading: swiping, zoom, the panels, an association and the Wikipedia page.
 */
public class CardViewerTest extends AppTest {

	/** Opens the viewer on the reversed second card of a three-card reading, with the Waite and Wikipedia preferences on. */
	static CardViewPagerActivity viewer() throws InterruptedException {
		BetaSpreadActivity reading = SpreadReadingTest.threeCardReading();
		set("enableWikipedia", "enableAEWaite");
		// Index 1 is the second card. Marking it makes it the reversed one.
		reading.spread.getCard(1).card.setMarked(true);
		View card = ((SpreadCardView) reading.spreadCards.getCardViews().get(1)).getCurrentView();
		// Each tap is followed by idle so its posted work runs before the next tap and before the
		// viewer is followed.
		card.performClick();
		idle();
		card.performClick();
		idle();
		return follow(reading, CardViewPagerActivity.class);
	}

	/** Texts of the page now shown after a tap on the panel button. */
	static List<String> panel(CardViewPagerActivity viewer, View button) throws InterruptedException {
		tap(button);
		idle();
		// Pages are tagged with their position, so the page shown is found by currentPosition.
		return texts(viewer.viewPager.findViewWithTag(viewer.currentPosition), new ArrayList<>());
	}

	static void swipe(View pager, float from, float to) throws InterruptedException {
		// A horizontal drag at mid-height in five equal steps. For a 480 wide pager from 432 to
		// 48, each step is -76.8.
		float y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, y));
		for (int i = 1; i <= 5; i++) pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y));
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, y));
		idle();
	}

	@Test
	public void readingCardSwipesAndShowsItsPanels() throws Exception {
		CardViewPagerActivity viewer = viewer();
		List dealt = viewer.reading.getDealtCards();
		assertEquals(1, viewer.viewPager.getCurrentItem());
		assertEquals(((Card) dealt.get(1)).cardId, viewer.card.cardId);
		assertTrue(texts(viewer.titleBar, new ArrayList<>()).toString().contains(viewer.card.name));
		int w = viewer.viewPager.getWidth();
		// Right to left moves forward to item 2. Left to right moves back to item 1.
		swipe(viewer.viewPager, w * 0.9f, w * 0.1f);
		assertEquals(2, viewer.currentPosition);
		assertEquals(((Card) dealt.get(2)).cardId, viewer.card.cardId);
		assertTrue(texts(viewer.titleBar, new ArrayList<>()).toString().contains(viewer.card.name));
		swipe(viewer.viewPager, w * 0.1f, w * 0.9f);
		assertEquals(1, viewer.currentPosition);
		Card card = viewer.card;
		assertEquals(((Card) dealt.get(1)).cardId, card.cardId);
		assertTrue(card.isMarked());

		// a double tap zooms the card, a pinch zooms it further, a single tap opens the keywords panel
		ZoomableCardView image = (ZoomableCardView) viewer.viewPager.findViewWithTag(1).findViewById(ViewIds.cardView);
		tap(image);
		// The second tap comes 100 ms after the first, so the pair reads as a double tap and gives
		// scale 2.
		idle(100);
		tap(image);
		assertEquals(2f, image.getScale(), 0.01f);
		image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
		// The pointer index goes into the action's high bits. Two fingers start 40 apart and each
		// move spreads them by 40. After five moves they are at 0 and 240, six times the starting
		// gap.
		image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 140, 200));
		for (int i = 1; i <= 5; i++) image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100 - 20 * i, 200, 140 + 20 * i, 200));
		assertTrue(image.getScale() > 2f);
		// Cancel ends the pinch so the tap that follows reads as a single tap.
		image.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL, 0, 200, 240, 200));
		idle();
		List<String> keywords = panel(viewer, image);
		assertEquals(6, viewer.cardState);
		assertTrue(keywords.contains(card.getNote("message")) && keywords.contains(viewer.readingCard.description));

		// the reversed card's interpretation, and the card's associations in the installed data
		List<String> text = panel(viewer, viewer.textButton);
		assertTrue(text.contains(card.getNote("interpReverse")) && !text.contains(card.getNote("interp")));
		// this edition has no Waite text: its button stays hidden even with the preference on
		assertEquals(View.GONE, viewer.waiteButton.getVisibility());
		// %s takes the column: title for the labels, _id for the opened option. Ordering by option
		// id keeps get(0) of both lists on the same option.
		String sql = "select o.%s from schema_option o join schema_card s on s.schema_option_id=o._id where s.card_id=? order by o._id";
		List<String> options = EncyclopediaTest.installed(String.format(sql, "title"), String.valueOf(card.cardId));
		assertFalse(options.isEmpty());
		assertTrue(panel(viewer, viewer.associationButton).containsAll(options));
		assertEquals(4, viewer.cardState);

		// tapping an association opens it in the encyclopedia
		ArrayList<View> label = new ArrayList<>();
		viewer.viewPager.findViewWithTag(1).findViewsWithText(label, options.get(0), View.FIND_VIEWS_WITH_TEXT);
		// The tap goes to the first child of the label's parent, not to the label itself.
		tap(((ViewGroup) label.get(0).getParent()).getChildAt(0));
		Intent browse = nextStarted(viewer);
		assertEquals(BrowseCardsActivity.class.getName(), browse.getComponent().getClassName());
		// Compared as strings because the query returns strings. -1 marks a missing extra.
		assertEquals(EncyclopediaTest.installed(String.format(sql, "_id"), String.valueOf(card.cardId)).get(0), String.valueOf(browse.getLongExtra("schema_option", -1)));

		// the Wikipedia button opens the card's article in the in-app browser
		tap(viewer.wikipediaButton);
		WebViewActivity page = follow(viewer, WebViewActivity.class);
		assertEquals(card.cardId, page.getIntent().getIntExtra("card_id", -1));
		// The address is the mobile Wikipedia prefix plus the card's wikipedia note.
		assertEquals("http://en.m.wikipedia.org/wiki/" + card.getNote("wikipedia"),
				org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(ViewIds.web_holder)).getLastLoadedUrl());
	}

	/** A link to the in-app browser with no address after its title closes the browser. */
	@Test
	public void aLinkWithoutAnAddressClosesTheBrowser() throws Exception {
		HomeActivity home = home();
		// The address stops right after the title, with nothing following it.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AppManager.contentAuthority + AppManager.webPathPrefix + "Wikipedia"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link.setClass(home, WebViewActivity.class)).setup().get();
		assertTrue(page.isFinishing());
	}

	/** An association group bound again with more, then fewer, cards shows just those cards. */
	@Test
	public void anAssociationGroupBoundAgainShowsItsNewCards() throws Exception {
		HomeActivity home = home();
		new SchemaOptionsLayout(home); // sets the option sizes that the groups read
		Card card = new Card(TarotDatabase.cardManager.getCardById(1));
		List<SchemaOption> all = card.getAllAssociations();
		SchemaGroupView group = new SchemaGroupView(home);
		group.bind(card, all.get(0).getSchema(), all.subList(0, 1));
		// Binding again with more options must add views for them.
		group.bind(card, all.get(0).getSchema(), all.subList(0, 3));
		assertTrue(texts(group, new ArrayList<>()).containsAll(Arrays.asList(all.get(0).title, all.get(1).title, all.get(2).title)));
		// Binding with fewer options must drop the views left over from the earlier bind.
		group.bind(card, all.get(0).getSchema(), all.subList(0, 1));
		assertFalse(texts(group, new ArrayList<>()).contains(all.get(1).title));
	}
}

/*
 * Robolectric tests of the card database behind the app. They cover the first-run install of
 * cards, spreads, themes and rules from the bundled books, and an upgrade that rebuilds content
 * but keeps personal notes, the card of the day and saved readings. They also cover a reset
 * thread, seeded deals and reversal marking, rules matched against dealt cards, XML loading and a
 * few image and schema helpers. Every test calls home() first so the app starts and fills
 * TarotDatabase.database and TarotDatabase.cardManager before they are read. withXml builds a
 * context whose resources hand a given XML text to the loaders in place of a packaged resource.
 */
package com.zalverel.tarotdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Xml;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.data.TarotDatabaseHelper;
import com.zalverel.tarotdb.data.Theme;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The card database: first-run install, upgrade keeping personal data, deals, card of the day, spread rules. */
public class TarotDatabaseTest extends AppTest {

	/**
	 * getCard alone is not enough here: notes and associations are read from a card only after
	 * loadCardDetails fills them in.
	 */
	private static Card loaded(int id) {
		Card card = TarotDatabase.database.getCard(id);
		TarotDatabase.database.loadCardDetails(card);
		return card;
	}

	private static List<String> titles(List<SchemaOption> options) {
		List<String> out = new ArrayList<>();
		for (SchemaOption o : options) out.add(o.title);
		return out;
	}

	/** The app, whose resources give a parser of this text for any XML resource. */
	private static Context withXml(String xml) throws Exception {
		XmlPullParser pull = Xml.newPullParser();
		pull.setInput(new StringReader(xml));
		// Each XmlResourceParser call is forwarded by name and parameter types to the same method
		// on the pull parser. close returns null so that the loader's close does nothing, and a
		// method that XmlPullParser lacks cannot be answered.
		XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(), new Class[] {XmlResourceParser.class},
				(p, m, a) -> m.getName().equals("close") ? null : XmlPullParser.class.getMethod(m.getName(), m.getParameterTypes()).invoke(pull, a));
		Context app = RuntimeEnvironment.getApplication();
		// Built from the app's own assets, metrics and configuration, but getXml returns the same
		// parser for every id. That parser can therefore be read through only once.
		Resources res = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
			@Override
			public XmlResourceParser getXml(int id) {
				return parser;
			}
		};
		// Only getResources is replaced, and everything else goes to the real application.
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return res;
			}
		};
	}

	@Test
	public void firstStartInstallsTheBooks() throws Exception {
		home();
		TarotDatabaseHelper db = TarotDatabase.database;
		// The deck holds 22 cards, and card 1 is The Magician with its image name, reverse
		// reading, wiki note and the Red association.
		assertEquals(22, db.getCards().size());
		Card magician = loaded(1);
		assertEquals("The Magician", magician.getName());
		assertEquals("tarot_01", magician.getLocalText(DeckManager.riderDeck));
		assertNotNull(magician.getNote("interpReverse"));
		assertEquals("The_Magician_(tarot_card)", magician.getNote("wikipedia"));
		assertTrue(titles(magician.getAllAssociations()).contains("Red"));

		List<SpreadCard> choice = db.getSpread(4).getCards();
		assertEquals(5, choice.size());
		assertEquals("Second Path", choice.get(2).positionTitle);
		assertEquals("What the second option involves.", choice.get(2).description);
		// Position coordinates come straight from the book, here x 266 and y 216 for the third
		// card of spread 4.
		assertEquals(266, choice.get(2).x);
		assertEquals(216, choice.get(2).y);
		assertNotNull(db.getSpread(1));
		assertNotNull(db.getSpread(2));
		// Spread 5's third position has its card calculated by sum rather than dealt.
		assertEquals("sum", db.getSpread(5).getCard(2).calculate);

		Theme theme = db.getTheme(1);
		assertEquals("Starry Night", theme.title);
		// A theme's attributes are read only after loadAttributes, which is why it is called
		// before getAttribute.
		theme.loadAttributes();
		assertEquals("cardback_starry", theme.getAttribute("cardback"));
		assertEquals(3, db.getSpreadRules().size());
	}

	@Test
	public void upgradeRebuildsContentAndKeepsPersonalData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		home();
		TarotDatabaseHelper db = TarotDatabase.database;
		db.setCardMeaning(5, "personal", "my note");
		db.setCardOfDay(db.getCard(7), 2024, 100);
		Spread three = db.getSpread(3);
		// Three cards are dealt with seed 1 so the saved reading has cards to keep.
		three.setCards(TarotDatabase.cardManager.drawCards(context, false, 0, 3, null, 1));
		JournalEntry entry = new JournalEntry(three);
		entry.title = "reading";
		// The id returned by the save is kept to find the entry again after the upgrade.
		long saved = db.saveSavedSpread(entry);
		// an older database file: the next start upgrades it
		SQLiteDatabase sql = db.getWritableDatabase();
		sql.setVersion(423);
		// Drops the running app so the next home() starts it again on the same database file, now
		// marked with the lower version.
		forgetApp();

		home();
		db = TarotDatabase.database;
		// Content is rebuilt to the same counts, while the personal note, the stored card of the
		// day and the saved reading with its three cards all survive.
		assertEquals(22, db.getCards().size());
		Card card = loaded(5);
		assertEquals("my note", card.getNote("personal"));
		assertNotNull(card.getNote("keywords"));
		assertEquals(7, db.getCardOfDay(2024, 100).getCardId());
		assertEquals("reading", db.getSavedSpread(saved).title);
		assertEquals(3, db.getSavedSpreadCards(saved, true).size());
		assertEquals(5, db.getSpread(4).getCards().size());
		assertEquals(3, db.getSpreadRules().size());
	}

	@Test
	public void resetRebuildsOnceAndKeepsNotes() throws Exception {
		home();
		TarotDatabaseHelper db = TarotDatabase.database;
		db.setCardMeaning(3, "personal", "kept");
		// The reset runs on its own thread. join makes the asserts wait until it ends.
		Thread reset = new DatabaseUpgradeThread(null, RuntimeEnvironment.getApplication());
		reset.start();
		reset.join();
		assertEquals(22, TarotDatabase.cardManager.cards.size());
		assertEquals(22, db.getCards().size());
		assertEquals("kept", loaded(3).getNote("personal"));
		// each card's eight meanings once, and the note
		android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT count(*) FROM meaning", null);
		c.moveToFirst();
		// 22 cards × 8 meanings = 176 rows plus the one personal note gives 177, so any meaning
		// inserted twice by the rebuild would raise the count.
		assertEquals(22 * 8 + 1, c.getInt(0));
		c.close();
	}

	@Test
	public void spreadDealFollowsSeedAndReversePreference() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		home();
		DeckManager deck = TarotDatabase.cardManager;
		Spread spread = TarotDatabase.database.getSpread(4);
		// The last argument is the seed: two deals with seed 42 must be equal, and with reversal
		// off none are marked.
		List plain = deck.drawSpreadCards(context, spread, false, null, 42);
		assertEquals(5, plain.size());
		assertEquals(plain, deck.drawSpreadCards(context, spread, false, null, 42));
		for (Object c : plain) assertFalse(((Card) c).isMarked());
		spread.reverseSetting = true;
		// partial deals mark copies, a redrawn card's too, never the deck's own cards
		for (int seed = 1; seed < 30; seed++) deck.drawCards(context, true, 0, 5, null, seed);
		for (Object c : deck.selectCards(0)) assertFalse(((Card) c).isMarked());
		for (int seed = 1; seed < 30; seed++) deck.drawSpreadCards(context, spread, false, null, seed);
		for (Object c : deck.selectCards(0)) assertFalse(((Card) c).isMarked());
		List all = deck.drawSpreadCards(context, spread, true, null, 42);
		assertEquals(22, all.size());
		int reversed = 0;
		for (Object c : all) if (((Card) c).isMarked()) reversed++;
		// A full deal of 22 with reversal on should have some but not all cards reversed. This
		// holds for seed 42.
		assertTrue(reversed > 0 && reversed < 22);
		assertNotEquals(deck.drawCards(context, false, 0, 3, null, 1), deck.drawCards(context, false, 0, 3, null, 2));
		// the bond of the relationship spread is the sum of the two dealt cards
		Spread relation = TarotDatabase.database.getSpread(5);
		relation.drawCards(context, 7);
		int sum = relation.getCard(0).card.number + relation.getCard(1).card.number;
		// A sum above 21 is reduced to the sum of its digits, so 30 gives 3 and 25 gives 7, while
		// 21 stays 21. The result must be the third card's id.
		assertEquals(sum > 21 ? sum / 10 + sum % 10 : sum, relation.getCard(2).card.getCardId());
	}

	@Test
	public void cardOfTheDayIsStoredPerDate() throws Exception {
		home();
		DeckManager deck = TarotDatabase.cardManager;
		Card first = deck.getDailyCard(2024, 10, true, 0);
		for (int i = 0; i < 5; i++) {
			// Asking again for the same date returns the same card with the same reversal, and the
			// pick is also stored under that date.
			Card again = deck.getDailyCard(2024, 10, true, 0);
			assertEquals(first.getCardId(), again.getCardId());
			assertEquals(first.isMarked(), again.isMarked());
		}
		assertEquals(first.getCardId(), TarotDatabase.database.getCardOfDay(2024, 10).getCardId());
		// a reversed card of the day leaves the deck's own card upright
		for (int day = 11; day < 60; day++) {
			Card card = deck.getDailyCard(2024, day, true, 0);
			// Only reversed picks are checked, and the deck's card with the same id must stay
			// upright.
			if (card.isMarked()) assertFalse(deck.getCardById(card.getCardId()).isMarked());
		}
	}

	@Test
	public void spreadRulesMatchTheReadingsCards() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		home();
		DeckManager deck = TarotDatabase.cardManager;
		Spread spread = TarotDatabase.database.getSpread(3);
		// The Magician and The Emperor are red, The High Priestess blue
		List<Card> cards = new ArrayList<>();
		for (int id : new int[] {1, 4, 2}) cards.add(deck.getCardById(id));
		spread.setCards(cards);
		List<String> rules = new ArrayList<>();
		for (Object r : spread.getAvailableFilters(context)) rules.add(((Interpretation) r).title);
		// Of the three rules, only Passion applies to this set.
		assertEquals(List.of("Passion"), rules);
		Interpretation passion = (Interpretation) spread.getAvailableFilters(context).get(0);
		// Passion matches the two red cards, The Magician and The Emperor.
		assertEquals(2, passion.filterCards(spread).size());
		spread.majorsSetting = true;
		// With majorsSetting on, MajorArcanaFilter rejects Passion for this spread.
		assertFalse(new MajorArcanaFilter().test(context, passion, spread));
	}

	@Test
	public void textBetweenElementsIsSkipped() throws Exception {
		home();
		TarotDatabaseHelper db = TarotDatabase.database;
		// The whitespace between the text and card elements, and before the closing tag, must not
		// end up in the initial text or add a card.
		new BookXmlLoader(null).loadBooks(withXml("<books><spread id=\"9\" title=\"Nine\"><text style=\"initial\">Ask.</text> <card position=\"1\" title=\"A\">a</card> </spread></books>"));
		assertEquals("Ask.", db.getSpread(9).initialText);
		assertEquals(1, db.getSpread(9).getCards().size());
		String cards = "<cards><card id=\"90\" number=\"0\" title=\"A\" type=\"1\"><meaning type=\"keywords\">Skill</meaning> </card> <card id=\"91\" number=\"0\" title=\"B\" type=\"1\"/></cards>";
		// The same check for the card loader: whitespace inside and between card elements still
		// loads both cards and card 90's keywords.
		TarotDatabase.cardManager.loadCardsFromXml(withXml(cards), db.getWritableDatabase(), 0);
		assertEquals("Skill", loaded(90).getNote("keywords"));
		assertNotNull(db.getCard(91));
	}

	@Test
	public void savedReadingKeepsItsCardsAndTheDecksOwn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		home();
		TarotDatabaseHelper db = TarotDatabase.database;
		Spread three = db.getSpread(3);
		List dealt = TarotDatabase.cardManager.drawCards(context, false, 0, 3, null, 1);
		((Card) dealt.get(0)).setMarked(true);
		three.setCards(dealt);
		JournalEntry entry = new JournalEntry(three);
		entry.id = db.saveSavedSpread(entry);
		// opening the entry marks its own card, not the deck's
		entry.loadCards();
		assertTrue(three.getCard(0).card.isMarked());
		assertFalse(TarotDatabase.cardManager.getCardById(three.getCard(0).card.getCardId()).isMarked());
		// an update with an empty slot keeps the other cards
		three.getCard(1).card = null;
		// Saving again with the second slot empty stores two cards, so the empty slot is skipped
		// and the others stay.
		db.saveSavedSpread(entry);
		assertEquals(2, db.getSavedSpreadCards(entry.id, true).size());
	}

	@Test
	public void quarterTurnedImageHasTheAskedSize() throws Exception {
		home();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// A rotated load must still come out at exactly the requested 200 by 104 pixels.
		Bitmap turned = ImageManager.loadScaledRotated(res, ImageManager.getDrawableId(res, "tarot_01"), true, 200, 104);
		assertEquals(200, turned.getWidth());
		assertEquals(104, turned.getHeight());
	}

	@Test
	public void adIconLeavesTheSortOrder() throws Exception {
		home();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Schema schema = new Schema();
		schema.adResource = "tarot_01";
		assertEquals(ImageManager.getDrawableId(res, "tarot_01"), schema.getAdIconId(res));
		// Resolving the ad icon finds the drawable and leaves sortOrder at 0.
		assertEquals(0, schema.sortOrder);
	}

	@Test
	public void unnamedSpreadIsSharedUnderItsDisplayName() throws Exception {
		home();
		Spread unnamed = new Spread();
		String share = unnamed.getShareTitle();
		// A spread built with no fields set shares under getDisplayName's result.
		assertEquals(unnamed.getDisplayName(), share);
	}
}

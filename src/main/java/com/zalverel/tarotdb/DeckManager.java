/*
 * Holds the loaded deck and serves it to the rest of the app. setCards installs the card list and
 * an id index, and the selection, draw and lookup methods use these, so setCards has to run before
 * them. Selection filters the deck by suit type and by the majors-only and blank settings. The
 * draw methods deal copies from that selection using a seeded Random. The daily card is kept in
 * TarotDatabase per year and day, card and back bitmaps are loaded through ImageManager with two
 * back images cached, and XML card definitions are parsed straight into the database.
 */
package com.zalverel.tarotdb;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.util.Dimensions;
import com.zalverel.tarotdb.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeckManager 
{
	// KEYS
	public static String waiteDeck = "waite";
	public static String riderDeck = "rider";
	public static String riderSmallDeck = "rider_small";
	
	public static boolean reverseAllowed = true;
	/**
	 * Static switches shared by every instance: with majorsAllowed false both selection methods
	 * ignore any majors-only setting, and with blankAllowed false the blank setting is never
	 * consulted, so outside majors-only selection the type 6 cards stay in.
	 */
	public static boolean majorsAllowed = true;
	public static boolean blankAllowed = false;
	
	static float defaultScale = .5f;

	/**
	 * The list given to setCards is kept as is, and selection may hand this same list to callers;
	 * cardsById maps each cardId to its card in list order, and a repeated id keeps the later
	 * card.
	 */
	List cards;	
	LinkedHashMap cardsById;
	
	/**
	 * Pixel sizes per card mode: getCardSize returns small, medium or large for modes 1, 2 and 3,
	 * while clampSize and fitSize use the max preset for mode 2 and the default preset otherwise.
	 */
	public int smallWidth = 57;
	public int smallHeight = 98;
	
	public int mediumWidth = 113;
	public int mediumHeight = 196;
	
	public int largeWidth = 226;
	public int largeHeight = 392;
	
	public int defaultWidth = 113;
	public int defaultHeight = 196;
	
	public int maxWidth = 355;
	public int maxHeight = 616;
	
	/**
	 * Height over width of the presets, e.g. 196 / 113 ≈ 1.735.
	 */
	public float cardAspectRatio = 1.735f;
	
	int smallTextSize = 14;
	int mediumTextSize = 18;
	int largeTextSize = 22;
	
	/**
	 * Bitmaps released by recycleBitmaps; backBitmap and smallBackBitmap also serve as the caches
	 * for loadBackBitmap.
	 */
	Bitmap cardBitmap;
	Bitmap backBitmap;
	Bitmap frontBitmap;
	Bitmap smallBackBitmap;
	
	public Context context;
	
	public Resources resources;
	
	/**
	 * Maps a spread position's calculate key to the CardPicker that fills it.
	 */
	Map pickers;
	
	/**
	 * Stores the context and its resources and registers the pickers; no cards exist until
	 * setCards is called.
	 */
	public DeckManager(Context context)
	{
		this.context = context;
		resources = context.getResources();
		
		// NUMEROLOGY
		
		pickers = new HashMap();
		// Spread positions whose pickerKey is "sum" are filled by this calculator instead of
		// being dealt from the deck.
		pickers.put("sum", new NumerologyCalculator());
	}
	
	public Card pickCard(List cards, SpreadCard sc)
	{
		String pickerKey = sc.calculate;
		
		CardPicker picker = (CardPicker)pickers.get(pickerKey);
		// An unknown or null pickerKey yields null rather than throwing.
		return picker == null ? null : picker.pick(cards, sc);
	}
	
	/**
	 * Replaces the deck and rebuilds the id index from scratch, so cards missing from the new list
	 * can no longer be found by getCardById; an empty list gives an empty index.
	 */
	public synchronized void setCards(List cards)
	{
		this.cards = cards;
		
		cardsById = new LinkedHashMap();
		
		for(int i=0;i<cards.size();i++)
		{
			Card c = (Card)cards.get(i);
			cardsById.put(c.cardId, c);
		}
	}
	
	/**
	 * Writes each card of the current deck through the shared TarotDatabase, asking it for a
	 * writable database once per card; does nothing before setCards.
	 */
	public synchronized void saveCards(Context context)
	{
		if(cards != null)
		{
			for(int i=0;i<cards.size();i++)
			{
				Card c = (Card)cards.get(i);
				TarotDatabase.database.insertCard(TarotDatabase.database.getWritableDatabase(), c);
			}
		}
	}
	
	public synchronized boolean hasCards()
	{
		return cards != null && !cards.isEmpty();
	}
	
	/**
	 * Returns null for an id that is not indexed; throws NullPointerException if setCards has not
	 * run, since cardsById is still null.
	 */
	public Card getCardById(int id)
	{
		return (Card)cardsById.get(id);
	}
	
	// Category 0 means the whole deck, filtered by the majors-only and blank card preferences
	public List selectCards(int category)
	{
		// A non-zero category returns that type alone and ignores both settings; per
		// getCategoryName, 1 is the major arcana, 2 to 5 are the suits and 6 is the blank card.
		// For 0, majors-only on with blank allowed and chosen gives types 1 and 6, for example.
		// Several branches return the deck list itself rather than a new list.
		if(category != 0)
			return cardsOfType(category);
		else
		{
			if(!majorsAllowed)
			{
				if(!blankAllowed)
					return cards;
				else
					return Prefs.isBlankCard(context) ? cards : cardsExcludingType(6);
			}
			else
			{
				if(Prefs.isMajorsOnly(context))
				{
					if(blankAllowed && Prefs.isBlankCard(context))
						return cardsOfTypes(Arrays.asList(1, 6));
					
					return cardsOfType(1);
				}
				else
				{
					if(!blankAllowed || Prefs.isBlankCard(context))
						return cards;
					
					return cardsExcludingType(6);
				}
			}		
		}
	}
	
	/**
	 * Same decision table as selectCards for category 0, but the Spread answers the majors-only
	 * and blank questions instead of the global preferences.
	 */
	public List selectSpreadCards(Context context, Spread spread)
	{
		if(!majorsAllowed)
		{
			if(!blankAllowed)
				return cards;
			else
				return spread.shouldUseBlank(context) ? cards : cardsExcludingType(6);
		}
		else
		{
			if(spread.shouldUseMajorsOnly(context))
			{
				if(blankAllowed && spread.shouldUseBlank(context))
					return cardsOfTypes(Arrays.asList(1, 6));
				
				return cardsOfType(1);
			}
			else
			{
				if(!blankAllowed || spread.shouldUseBlank(context))
					return cards;
				
				return cardsExcludingType(6);
			}
		}
	}
	
	/**
	 * Collects, in deck order, the cards whose hasAssociation accepts the schema option; an
	 * unmatched option gives an empty list.
	 */
	public List cardsMatching(SchemaOption schema)
	{
		List matchingCards = new ArrayList();
		
		int count = cards.size();
		for(int i=0;i<count;i++)
		{
			Card card = (Card)cards.get(i);
			if(card.hasAssociation(schema))
				matchingCards.add(card);
		}
		
		return matchingCards;
	}
	
	/**
	 * Linear filter that keeps deck order and always returns a new list.
	 */
	private List cardsOfType(int type)
	{
		List typedCards = new ArrayList();

		int count = cards.size();
		for(int i=0;i<count;i++)
		{
			Card c = (Card)cards.get(i);
			if(type == c.getType())
				typedCards.add(c);
		}

		return typedCards;
	}

	/**
	 * types holds boxed values such as Arrays.asList(1, 6), and contains compares each card's type
	 * against them.
	 */
	private List cardsOfTypes(List types)
	{
		List typedCards = new ArrayList();

		int count = cards.size();
		for(int i=0;i<count;i++)
		{
			Card c = (Card)cards.get(i);
			if(types.contains(c.getType()))
				typedCards.add(c);
		}

		return typedCards;
	}

	private List cardsExcludingType(int type)
	{
		List excludeCards = new ArrayList();

		int count = cards.size();
		for(int i=0;i<count;i++)
		{
			Card c = (Card)cards.get(i);
			if(type != c.getType())
				excludeCards.add(c);
		}

		return excludeCards;
	}	
	
	/**
	 * nextInt(99) yields 0 to 98, and 35 of those 99 values are below 35, so about 35.4% of rolls
	 * come up reversed; context is not read.
	 */
	public boolean rollReversed(Context context, Random random)
	{
		return random.nextInt(99) < 35;
	}
	
	/**
	 * Seeding Random from seed makes the deal repeatable: the same seed, selection and arguments
	 * give the same cards, as long as the order of random calls below stays the same. A negative
	 * numCards, or one at least the selection size, deals the whole selection; an empty selection
	 * gives an empty list.
	 */
	public List drawCards(Context context, boolean allowReversed, int type, int numCards, List filterCards, long seed)
	{
		Random random = new Random(seed);
		List dealtCards = new ArrayList();
		List deck;
		int deckSize;
		int dealSize;
		
		deck = selectCards(type);
		
		deckSize = deck.size();
		dealSize = numCards < 0 ? deckSize : Math.min(numCards, deckSize);
		
		// Whole-deck branch: every card is copied, reversal is rolled per card only when allowed,
		// and then the copies are shuffled; filterCards is not applied here, and selected, hidden
		// and position are left as copied.
		if(dealSize == deckSize)
		{
			Iterator iter = deck.iterator();
			while(iter.hasNext())
			{
				Card c = new Card((Card)iter.next());
				if(allowReversed)
					c.setMarked(rollReversed(context, random));
				
				dealtCards.add(c);
			}
			
			Collections.shuffle(dealtCards, random);
			
			return dealtCards;
		}
		
		Card card;
		// Partial deal, e.g. 3 of 78: pick a random index and copy the card, then retry while
		// dealtCards or filterCards contains it, as judged by Card's equals.
		for(int i=0;i<dealSize;i++)
		{
			card = (Card)deck.get(random.nextInt(deckSize));
			card = new Card(card);
			
			// Redraws until a card is neither dealt nor filtered. If filterCards excludes too many
			// cards to fill dealSize, this loop never ends. The redrawn card is copied too.
			while(dealtCards.contains(card) || filterCards != null && filterCards.contains(card))
			{
				card = new Card((Card)deck.get(random.nextInt(deckSize)));
			}
			
			if(allowReversed && rollReversed(context, random))
			{
				card.setMarked(true);
			}
			else
				card.setMarked(false);
			
			// Clears display state so each dealt card starts unselected, visible and unplaced.
			card.setSelected(false);
			card.setHidden(false);
			card.setPosition(0, null);
			
			dealtCards.add(card);
		}
		
		return dealtCards;
	}
	
	/**
	 * Uses the same dealing scheme as drawCards, but the selection and the reversal choice come
	 * from the spread. With allCards false only positions without a calculate key count: five
	 * positions of which one is "sum" deal four cards. A count of zero gives an empty list, and a
	 * count that reaches the deck size shuffles the whole selection.
	 */
	public List drawSpreadCards(Context context, Spread spread, boolean allCards, List filterCards, long seed)
	{
		Random random = new Random(seed);
		List dealtCards = new ArrayList();
		List deck;
		int deckSize;
		int dealSize;
		
		deck = selectSpreadCards(context, spread);
		deckSize = deck.size();
		
		if(!allCards)
		{
			// Only positions without a picker key are dealt from the deck
			int count = 0;
			List sCards = spread.getCards();
			Iterator iter = sCards.iterator();
			while(iter.hasNext())
			{
				SpreadCard spreadCard = (SpreadCard)iter.next();
				if(spreadCard.calculate == null)
					count++;
			}
			
			dealSize = Math.min(count, deckSize);
		}
		else
			dealSize = deckSize;
		
		if(dealSize == deckSize)
		{
			Iterator iter = deck.iterator();
			while(iter.hasNext())
			{
				Card c = new Card((Card)iter.next());
				
				// shouldUseReverse is asked per card, and a random number is consumed only when it
				// returns true.
				if(spread.shouldUseReverse(context))
					c.setMarked(rollReversed(context, random));
					
				dealtCards.add(c);
			}
			
			Collections.shuffle(dealtCards, random);
			
			return dealtCards;
		}
		
		Card card;
		for(int i=0;i<dealSize;i++)
		{
			card = (Card)deck.get(random.nextInt(deckSize));
			card = new Card(card);
			
			while(dealtCards.contains(card) || filterCards != null && filterCards.contains(card))
			{
				card = new Card((Card)deck.get(random.nextInt(deckSize)));
			}
			
			if(spread.shouldUseReverse(context) && rollReversed(context, random))
				card.setMarked(true);
			else
				card.setMarked(false);
			
			card.setSelected(false);
			card.setHidden(false);
			card.setPosition(0, null);
			
			dealtCards.add(card);
		}
		
		return dealtCards;
	}
	
	/**
	 * Deals one card with no exclusions; an empty selection makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public Card drawCard(Context context, boolean allowReversed, int type, long seed)
	{
		List cards = drawCardsNoExclude(context, allowReversed, type, 1, seed);
		return (Card)cards.get(0);
	}
	
	/**
	 * Deals one card per position without a calculate key, excluding nothing.
	 */
	public List drawSpread(Context context, Spread spread, long seed)
	{
		return drawSpreadCards(context, spread, false, null, seed);
	}
	
	public List drawCardsNoExclude(Context context, boolean allowReversed, int type, int numCards, long seed)
	{
		return drawCards(context, allowReversed, type, numCards, null, seed);
	}
	
	/**
	 * Keys the daily card by the current year and day of the year in the default time zone.
	 */
	public Card drawTodayCard(boolean allowReversed, int type)
	{
		Calendar cal = Calendar.getInstance();
		return getDailyCard(cal.get(Calendar.YEAR), cal.get(Calendar.DAY_OF_YEAR), allowReversed, type);
	}
	
	/**
	 * Builds a fresh copy of the deck's own card with the same id and carries over selected,
	 * marked and position from the given card; the id must be in cardsById.
	 */
	public Card copyCard(Card card)
	{
		Card copy = getCardById(card.getCardId());
		copy = new Card(copy);

		copy.setSelected(card.isSelected());
		copy.setMarked(card.isMarked());
		copy.setPosition(card.getPosition(), card.getPositionName());
		
		return copy;
	}

	/**
	 * A card already stored for this year and day wins. Otherwise one is picked with an unseeded
	 * Random, so the choice is not repeatable. It is reversed on a coin flip (50%, unlike
	 * rollReversed's 35 in 99) when allowed, and stored so later calls return it. Returns null
	 * when nothing is stored and no deck is loaded.
	 */
	public Card getDailyCard(int year, int day, boolean allowReversed, int type)
	{
		Random random = new Random();
		Card card = TarotDatabase.database.getCardOfDay(year, day);

		if(card == null && this.cards != null && !this.cards.isEmpty())
		{
			List cards = selectCards(type);
			// A copy is marked, so the deck's own card stays upright.
			card = new Card((Card)cards.get(random.nextInt(cards.size())));
			
			if(allowReversed && random.nextBoolean())
				card.setMarked(true);
			
			TarotDatabase.database.setCardOfDay(card, year, day);
		}

		// State is set on the fetched card before copyCard, which carries selected, marked and the
		// date title onto a fresh copy from the deck.
		if(card != null)
		{
			card.setSelected(false);
			card.setPosition(0, getDateTitle(year, day));
			card = copyCard(card);
		}
		
		return card;
	}

	/**
	 * Sets year and day of year on the current calendar and reads back the month and day of month
	 * that day falls on; the month name comes from Utils.getMonthName.
	 */
	public String getDateTitle(int year, int day)
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_YEAR, day);
		
		return "Tarot for " + Utils.getMonthName(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.DAY_OF_MONTH) + ", " + year;
	}
	
	/**
	 * Maps a category number to its localized name; values outside 0 to 6 get the unknown string.
	 */
	public String getCategoryName(int category)
	{
		String categoryName;
		Resources r = context.getResources();

		switch(category)
		{
			case 0:
				categoryName = r.getString(ResourceIds.all_cards);
				break;

			case 1:
				categoryName = r.getString(ResourceIds.major_arcana);
				break;

			case 2:
				categoryName = r.getString(ResourceIds.suit_of_wands);
				break;

			case 3:
				categoryName = r.getString(ResourceIds.suit_of_cups);
				break;

			case 4:
				categoryName = r.getString(ResourceIds.suit_of_swords);
				break;

			case 5:
				categoryName = r.getString(ResourceIds.suit_of_pentacles);
				break;
				
			case 6:
				categoryName = r.getString(ResourceIds.blank_card);
				break;

			default:
				categoryName = r.getString(ResourceIds.unknown);
				break;
		}
		
		return categoryName;
	}
	
	/**
	 * A size that is too small in either dimension is replaced by the whole preset, both values at
	 * once: in mode 0, 200 x 150 fails on height (150 < 196) and becomes 113 x 196. Mode 2 clamps
	 * to the max preset, and all other modes clamp to the default.
	 */
	public Dimensions clampSize(int cardMode, int w, int h)
	{
		Dimensions sized = new Dimensions(w, h);
		
		if(cardMode == 2)
		{
			if(sized.width < maxWidth || sized.height < maxHeight)
			{
				sized = new Dimensions(maxWidth, maxHeight);
			}
		}
		else
		{
			if(sized.width < defaultWidth || sized.height < defaultHeight)
			{
				sized = new Dimensions(defaultWidth, defaultHeight);
			}
		}
		
		return sized;
	}
	
	/**
	 * Picks the same bounds as clampSize and hands them with the requested size to
	 * Utils.fitToBounds.
	 */
	public Dimensions fitSize(int cardMode, int w, int h)
	{
		int mw, mh;
		
		if(cardMode == 2)
		{
			mw = maxWidth;
			mh = maxHeight;
		}
		else
		{
			mw = defaultWidth;
			mh = defaultHeight;
		}
		
		return Utils.fitToBounds(mw, mh, w, h);
	}
	
	/**
	 * Modes 1 to 3 pick a preset; any other mode returns the Dimensions as its no-argument
	 * constructor left them.
	 */
	public Dimensions getCardSize(int cardMode, float defaultScale)
	{
		Dimensions dimens = new Dimensions();
		
		if(cardMode == 1)
		{
			dimens.width = smallWidth;
			dimens.height = smallHeight;
		}
		else if(cardMode == 2)
		{
			dimens.width = mediumWidth;
			dimens.height = mediumHeight;
		}
		else if(cardMode == 3)
		{
			dimens.width = largeWidth;
			dimens.height = largeHeight;
		}
		
		return dimens;
	}
	
	/**
	 * Recycles and clears each held bitmap; loadBackBitmap reloads its cache on the next call, and
	 * backs it returned earlier without padding are these same objects, which become unusable.
	 */
	public void recycleBitmaps()
	{
		if(cardBitmap != null)
		{
			cardBitmap.recycle();
			cardBitmap = null;
		}
		
		if(backBitmap != null)
		{
			backBitmap.recycle();
			backBitmap = null;
		}
		
		if(frontBitmap != null)
		{
			frontBitmap.recycle();
			frontBitmap = null;
		}
		
		if(smallBackBitmap != null)
		{
			smallBackBitmap.recycle();
			smallBackBitmap = null;
		}
	}
	
	/**
	 * The cache is chosen only by largeCards, so a later call with another back name or target
	 * size gets the first cached bitmap until recycleBitmaps runs. Large backs go through
	 * loadSampledRotated without rotation, and small ones through decodeSampledBitmap.
	 */
	public Bitmap loadBackBitmap(String backbook, String path, boolean largeCards, int targetW, int targetH, int bitmapMargin)
	{
		Bitmap bitmapBack = null;
		
		try {
			int id = ImageManager.getDrawableId(resources, backbook);
			
			
			if(largeCards)
			{
				if(backBitmap == null)
				{
					backBitmap = ImageManager.loadSampledRotated(resources, id, false, targetW, targetH);
				}
				
				bitmapBack = backBitmap;
			}
			else
			{
				if(smallBackBitmap == null)
				{
					smallBackBitmap = ImageManager.decodeSampledBitmap(resources, id, targetW, targetH);
				}
				
				bitmapBack = smallBackBitmap;
			}
			
			// Padding makes a new bitmap and leaves the cached one intact; if padding runs out of
			// memory, the unpadded cached bitmap is returned.
			if(bitmapMargin > 0)
			    bitmapBack = ImageManager.addPadding(bitmapBack, bitmapMargin);
		}
		catch(OutOfMemoryError e)
		{
			Utils.logError(this, "getBitmapBack", e);
		}
		
		return bitmapBack;
	}

	/**
	 * The resource name is the card's local text for backbook plus an optional suffix, and an id
	 * of 0 or less returns null. Reversal needs both cardReverse and a marked card.
	 */
	public Bitmap loadCardBitmap(Card card, String backbook, String cardSuffix, boolean cardReverse, boolean largeCards, int w, int h, int bitmapMargin)
	{
		Bitmap cardBitmap = null;

		try
		{
			boolean isReverse = cardReverse ? card.isMarked() : false;
			String resource = card.getLocalText(backbook);
			
			if(cardSuffix != null)
				resource += cardSuffix;
			
			int id = ImageManager.getDrawableId(resources, resource);
			
			if(id <= 0)
				return null;
			
			if(largeCards)
			{
				// The large path returns at once, so bitmapMargin is not applied to it.
				return ImageManager.loadSampledRotated(resources, id, isReverse, w, h);
			}
			else
			{
				if(isReverse)
					cardBitmap = ImageManager.loadRotated180(resources, id);
				else
				    cardBitmap = ImageManager.decodeSampledBitmap(resources, id, w, h);
			}
			
			
			if(bitmapMargin > 0)
			{
				// The unpadded bitmap is recycled once the padded one exists, so only the padded
				// copy is returned.
				Bitmap temp = cardBitmap;
				cardBitmap = ImageManager.addPadding(temp, bitmapMargin);
				temp.recycle();
				temp = null;
			}
		}
		catch(OutOfMemoryError e)
		{
			Utils.logError(this, "getBitmap", e);
		}
		
		return cardBitmap;
	}	
	
	public Bitmap loadScaledCardBitmap(Card card, String backbook, String cardSuffix, boolean cardReverse, boolean largeCards, int w, int h, int bitmapMargin)
	{
		Bitmap cardBitmap = null;

		try
		{
			boolean isReverse = cardReverse ? card.isMarked() : false;
			String resource = card.getLocalText(backbook);
			
			if(cardSuffix != null)
				resource += cardSuffix;
			
			int id = ImageManager.getDrawableId(resources, resource);
			if(id <= 0)
				return null;
			
			if(largeCards)
			{
				return ImageManager.loadSampledRotated(resources, id, isReverse, w, h);
			}
			else
			{
				if(isReverse)
					cardBitmap = ImageManager.loadRotated180(resources, id);
				else
				    cardBitmap = ImageManager.decodeSampledBitmap(resources, id, w, h);
			}
			
			// Either side larger than w or h triggers a resize to exactly w by h, with no aspect
			// ratio kept and no filtering: 226 x 392 with w 113 and h 196 becomes 113 x 196.
			if(cardBitmap.getWidth() > w || cardBitmap.getHeight() > h)
			{
				Bitmap temp = cardBitmap;
				cardBitmap = Bitmap.createScaledBitmap(cardBitmap, w, h, false);
				temp.recycle();
				temp = null;
			}
			
			if(bitmapMargin > 0)
			{
				Bitmap temp = cardBitmap;
				cardBitmap = ImageManager.addPadding(temp, bitmapMargin);
				temp.recycle();
				temp = null;
			}
		}
		catch(OutOfMemoryError e)
		{
			Utils.logError(this, "getBitmap", e);
		}
		
		return cardBitmap;
	}
	
	/**
	 * Each card element becomes a Card with its id, number, title, optional type (0 when missing)
	 * and reversable flag. Child image, schema and meaning elements add resources, associations
	 * and notes, and each closing card tag inserts the card into db. Any exception ends parsing
	 * and is logged, and cards inserted before it stay. Returns everything TarotDatabase.getCards
	 * yields, not just the parsed cards.
	 */
	public List loadCardsFromXml(Context context, SQLiteDatabase db, int resXmlId) throws IOException, XmlPullParserException
	{
		Resources resources = context.getResources();
		XmlResourceParser parser = resources.getXml(resXmlId);
		
		// Moves past the document start before the loop reads event types.
		parser.next();
		
		String attribName = null;
		String elemName = null;
		int elemType = 0;
		
		Card card = null;
		
		try 
		{
			while((elemType = parser.getEventType()) != XmlPullParser.END_DOCUMENT)
			{	
				if(elemType != XmlPullParser.START_DOCUMENT)
				{
					switch(elemType)
					{
						case XmlResourceParser.TEXT:
							// Every end tag clears elemName, so only text inside a meaning element
							// is stored.
							if(elemName != null && elemName.equalsIgnoreCase("meaning"))
							{
								String value = parser.getText();
								card.putNote(attribName, value);
							}
							break;
							
						case XmlResourceParser.START_TAG:
							elemName = parser.getName();

							if(elemName.equalsIgnoreCase("card"))
							{
								// A missing or non-numeric id or number throws, and the outer
								// catch ends the whole load.
								int id = Integer.parseInt(parser.getAttributeValue(null, "id"));
								int number = Integer.parseInt(parser.getAttributeValue(null, "number"));
								String title = parser.getAttributeValue(null, "title");
								String cat = parser.getAttributeValue(null, "type");
								int type = cat == null ? 0 : Integer.parseInt(cat);
								
								card = new Card(id, title, number, type);
								
								String reversable = parser.getAttributeValue(null, "reversable");
								if(reversable != null)
								{
									card.reversible = Boolean.parseBoolean(reversable);
								}
							}
							else if(elemName.equalsIgnoreCase("image"))
							{
								// attribName is also set here, but image text is never stored,
								// since only meaning elements keep their text.
								attribName = parser.getAttributeValue(null, "type");
								card.putText(attribName, parser.getAttributeValue(null, "resource"));
							}
							else if(elemName.equalsIgnoreCase("schema"))
							{
								String title = parser.getAttributeValue(null, "title");
								String option = parser.getAttributeValue(null, "option");
								
								// An option not found in the database is logged and skipped; the
								// card is still loaded.
								SchemaOption schemaOption = TarotDatabase.database.getSchemaOption(title, option);
								if(schemaOption != null)
									card.addAssociation(schemaOption);
								else
								{
									Utils.logError(this,"loadCardXML", "Could not find schema option: " + title + "," + option);
								}
							}
							else if(elemName.equalsIgnoreCase("meaning"))
							{
								attribName = parser.getAttributeValue(null, "type");
							}
							break;
						case XmlResourceParser.END_TAG:
							elemName = parser.getName();
							
							// Matched case-sensitively, unlike the start tag, so only a lowercase
							// closing card tag inserts the card.
							if(elemName.equals("card"))
							{
								TarotDatabase.database.insertCard(db, card);
								
								card = null;
							}
							elemName = null;
							break;
					}
				}
				parser.next();
			}
		}
		catch(Exception e)
		{
			Utils.logError("Tarot", "loadCardXML", e);
		}
		parser.close();
		
		return TarotDatabase.database.getCards();
	}
}

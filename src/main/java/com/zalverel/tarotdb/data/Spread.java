/*
 * Models a spread: its layout positions as SpreadCard objects, display text and resources, and
 * three on/off options for reversals, majors only and blank cards. Positions load on first use
 * through getCards, which the other position methods call first. Drawing fills positions that have
 * no calculate rule from a drawn list, then computes the dependent ones from the whole list
 * through the card manager. saveState and restoreState carry the spread id, the dealt card ids
 * with their shown and reversed flags, and the overrides through a Bundle.
 */
package com.zalverel.tarotdb.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Dimensions;

import java.util.ArrayList;
import java.util.List;

public class Spread {

	public long id;
	public int order;
	public int reference;
	public long timestamp;
	
	public String displayName;
	public String shareTitle;
	public String subtitle;
	
	public String popupText;
	public String inSpreadText;
	public String initialText;
	
	public String resource;
	public int iconId;
	
	public String background;
	public int backgroundId;
	
	public boolean visible = true;
	public boolean showLabels = false;
	public int cardSize = 0;
	
	/**
	 * Per-spread values filled from the database row; when non-null they win over both the
	 * overrides and the user's preferences.
	 */
	public Boolean reverseSetting = null;
	public Boolean majorsSetting = null;
	public Boolean blankSetting = null;
	
	/**
	 * Values set at run time and kept across saveState and restoreState; used only when the
	 * matching setting is null.
	 */
	public Boolean reverseOverride = null;
	public Boolean majorsOverride = null;
	public Boolean blankOverride = null;
	private List cards;
	
	private List filters;
	
	public String getDisplayName() {
		// Built once and cached, so a later change to timestamp does not change a name already
		// made.
		if(displayName == null)
			displayName = "Created: " + TarotDatabase.dateFormat.format(timestamp);
		return displayName;
	}
	
	public String getShareTitle() {
		return shareTitle != null ? shareTitle : getDisplayName();
	}
	
	public boolean isResourceless() {
		return resource == null;
	}
	
	public boolean shouldUseReverse(Context ctx) {
		// Precedence is setting, then override, then preference. For example, reverseSetting null,
		// reverseOverride false and the preference true give false.
		boolean useReverse = Prefs.isReverseCard(ctx);
		
		if(reverseSetting != null)
			useReverse = reverseSetting.booleanValue();
		else if(reverseOverride != null)
			useReverse = reverseOverride.booleanValue();
		
		return useReverse;
	}
	
	public boolean shouldUseMajorsOnly(Context ctx) {
		// Same precedence as shouldUseReverse: setting, then override, then preference.
		boolean isMajorsOnly = Prefs.isMajorsOnly(ctx);
		
		if(majorsSetting != null)
			isMajorsOnly = majorsSetting.booleanValue();
		else if(majorsOverride != null)
			isMajorsOnly = majorsOverride.booleanValue();
		
		return isMajorsOnly;
	}
	
	public boolean shouldUseBlank(Context ctx) {
		boolean isBlank = Prefs.isBlankCard(ctx);
		
		if(blankSetting != null)
			isBlank = blankSetting.booleanValue();
		else if(blankOverride != null)
			isBlank = blankOverride.booleanValue();
		
		return isBlank;
	}
	
	public int getImageId(Resources r, boolean useLightIcon) {
		// A nonzero iconId, such as one read from the icon_resource column, skips the lookup.
		if(iconId == 0 && resource != null) {
			
			String iconImage = resource;
			// Only the first call's useLightIcon counts, because the resolved id is cached.
			if(useLightIcon)
				iconImage += "_light";
			
			iconId = r.getIdentifier(TarotDatabase.packageName + ":drawable/" + iconImage, null, null);
		}
		return iconId;
	}
	
	public int getBackgroundId(Resources r) {
		if(backgroundId == 0 && background != null)
			backgroundId = r.getIdentifier(TarotDatabase.packageName + ":drawable/" + background, null, null);
		return backgroundId;
	}
	
	public SpreadCard getCard(int position) {
		
		SpreadCard spreadCard = null;
		
		getCards();
		
		// Positions out of range, negative ones included, give null.
		if(position >= 0 && position < cards.size())
			spreadCard = (SpreadCard)cards.get(position);
		
		return spreadCard;
	}
	
	public SpreadCard findCard(Card card) {
		
		getCards();
		
		for(Object obj : cards) {
			
			SpreadCard spreadCard = (SpreadCard)obj;
			
			// Matches by cardId, so a copy made with Card(Card) finds the position of its
			// original; the first match wins.
			if(spreadCard.card.cardId == card.cardId)
				return spreadCard;
		}
		
		return null;
	}
	
	public List getCards() {		
		if(cards == null) {			
			// Spreads with id zero or less start with an empty list; after this call the field
			// holds a list.
			if(id > 0)
				cards = TarotDatabase.database.getSpreadCards(this);
			else
				cards = new ArrayList();
		}
		
		return cards;
	}
	
	public List getDealtCards() {
		
		getCards();
		
		// One entry per position, in order, with null for positions that hold no card yet.
		List returnCards = new ArrayList(cards.size());
		
		for(Object obj : cards)
			returnCards.add(((SpreadCard)obj).card);
		
		return returnCards;
	}
	
	public void addPosition(SpreadCard spreadCard) {
		getCards();
		if(cards == null)
			cards = new ArrayList();
		
		cards.add(spreadCard);
	}
	
	public int getPositionCount() {
		getCards();
		return cards != null ? cards.size() : 0;
	}
	
	public boolean isSingle() {
		return getPositionCount() == 1;
	}
	
	public int countUnfilled() {
		getCards();
		if(cards != null) {
			
			int unfilled = 0;
			
			// Counts positions without a calculate rule, which is the number of drawn cards
			// assignCards takes.
			for(Object obj : cards)
				if(((SpreadCard)obj).calculate == null)
					++unfilled;
			
			return unfilled;
		} else
			return 0;
	}
	
	public void linkDependentPositions() {
		
		
		// Runs in list order and passes the whole list, so a dependent position can see cards
		// already set on earlier ones. It reads the field directly, so positions must already be
		// loaded.
		for(Object obj : cards) {
			SpreadCard spreadCard = (SpreadCard)obj;
			if(spreadCard.calculate != null) {
				spreadCard.card = TarotDatabase.cardManager.pickCard(cards, spreadCard);
			}
		}
	}
	
	public List drawCards(Context ctx, long seed) {
		
		List cards = null;
		
		getCards();
		if(this.cards != null) {
			// The drawn list must hold at least countUnfilled cards for assignCards to place it.
			cards = TarotDatabase.spreadDrawer.draw(ctx, this, seed);
			assignCards(cards);
		}
		
		return cards;
	}
	
	public void assignCards(List cards) {
		
		getCards();
		
		if(this.cards != null) {
			
			boolean hasDependencies = false;
			int cardIndex = 0;
			
			for(Object obj : this.cards) {
				
				SpreadCard spreadCard = (SpreadCard)obj;
				
				// Example: positions A, B with a calculate rule, and C, with drawn cards x and y.
				// A gets x, C gets y, then linkDependentPositions computes B. Extra drawn cards
				// are ignored.
				if(spreadCard.calculate == null)
					spreadCard.card = (Card)cards.get(cardIndex++);
				else
					hasDependencies = true;
			}
			
			if(hasDependencies)
				linkDependentPositions();
		}
	}
	
	public void setCards(List cards) {
		
		getCards();
		
		if(this.cards != null) {
			
			int cardIndex = 0;
			
			for(Object obj : this.cards) {
			
				SpreadCard spreadCard = (SpreadCard)obj;
				// Unlike assignCards, every position takes the next card, dependent ones included,
				// so the list needs one entry per position in position order.
				spreadCard.card = (Card)cards.get(cardIndex++);
			}
		}
	}
	
	public boolean hasCards() {
		// Looks only at the first position and does not load positions, so it is false until the
		// list has been loaded and dealt.
		return cards != null && !cards.isEmpty() && ((SpreadCard)cards.get(0)).card != null;
	}
	
	/**
	 * Built once under the spread's lock from TarotDatabase.spreadRules, keeping those whose
	 * appliesTo accepts this spread; the context of the first call decides the cached list.
	 */
	public synchronized List getAvailableFilters(Context ctx) {
		
		if(filters == null) {
			filters = new ArrayList();
			for(Object obj : TarotDatabase.spreadRules) {
				
				Interpretation filter = (Interpretation)obj;
				
				if(filter.appliesTo(ctx, this))
					filters.add(filter);
			}
		}
		
		return filters;
	}
	
	public void saveState(Bundle b) {
		b.putLong("spread_id", id);
		
		// Card arrays are written only when the first position holds a card; empty positions are
		// saved as id -1 with both flags false.
		if(hasCards()) {
		
			int cardCount = getPositionCount();

			if(cardCount > 0) {

				int[] savedCards = new int[cardCount];
				boolean[] shownStatus = new boolean[cardCount];
				boolean[] reverseStatus = new boolean[cardCount];

				int index = 0;

				for(Object obj : getCards()) {

					SpreadCard spreadCard = (SpreadCard)obj;

					if(spreadCard.card != null) {
					
						savedCards[index] = spreadCard.card.getCardId();
						// Selected is stored as shown and marked as reversed; restoreState maps
						// them back the same way.
						shownStatus[index] = spreadCard.card.isSelected();
						reverseStatus[index] = spreadCard.card.isMarked();
					
					} else {
						
						savedCards[index] = -1;
						
					}
					
					index++;
				}

				b.putIntArray("spread_cards", savedCards);
				b.putBooleanArray("shown_status", shownStatus);
				b.putBooleanArray("reverse_status", reverseStatus);
			}
		}
		
		// Only non-null overrides are written, so restoreState leaves an absent one null; the
		// settings fields are not saved.
		if(reverseOverride != null)
			b.putBoolean("supports_reverse", reverseOverride);
		
		if(majorsOverride != null)
			b.putBoolean("majors_only", majorsOverride);
		
		if(blankOverride != null)
			b.putBoolean("use_blank", blankOverride);
	}
	
	/**
	 * Rebuilds a spread from a bundle written by saveState, restoring the override settings
	 * and, if the saved cards match the spread's positions, the dealt cards with their shown
	 * and reversed status.
	 * @return the restored spread, or null if the bundle holds no spread id
	 */
	public static Spread restoreState(Context ctx, Bundle b) {
	
		// getLong gives 0 for a missing key, which fails the check below, so the method returns
		// null.
		long spreadId = b.getLong("spread_id");
		int[] savedCards = null;
		Spread spread = null;
		
		if(spreadId > 0) {
			spread = TarotDatabase.database.getSpread(spreadId);
			if(b.containsKey("supports_reverse"))
				spread.reverseOverride = b.getBoolean("supports_reverse", false);
			if(b.containsKey("majors_only"))
				spread.majorsOverride = b.getBoolean("majors_only", false);
			if(b.containsKey("use_blank"))
				spread.blankOverride = b.getBoolean("use_blank", false);
		
			savedCards = b.getIntArray("spread_cards");

			// Saved cards are restored only when their count matches the spread's positions;
			// otherwise positions keep what getCards loaded.
			if(savedCards != null && savedCards.length == spread.getPositionCount()) {

				boolean[] shownStatus = b.getBooleanArray("shown_status");
				boolean[] reverseStatus = b.getBooleanArray("reverse_status");

				int index = 0;

				for(Object obj : spread.getCards()) {

					SpreadCard spreadCard = (SpreadCard)obj;
					
					if(savedCards[index] > -1) {
						
						// Each card is wrapped in a copy, so its shown and reversed flags belong
						// to this spread while texts and associations stay shared with the managed
						// card.
						Card card = TarotDatabase.cardManager.getCardById(savedCards[index]);
						Card tempCard = new Card(card);
						tempCard.setSelected(shownStatus[index]);
						tempCard.setMarked(reverseStatus[index]);
					
						spreadCard.card = tempCard;
					}

					index++;
				}
			
			} 
		}
		
		return spread;
	}
	
	public Dimensions measure(Resources r) {
		
		Dimensions d = new Dimensions();
		
		Dimensions cardDimensions = TarotDatabase.cardManager.getCardSize(this.cardSize, 0.0f);
		
		getCards();
		
		for(Object obj : cards) {
			
			SpreadCard spreadCard = (SpreadCard)obj;
			// The result is the furthest right and bottom card edge, measured from the origin.
			// Starting from a new Dimensions at zero, cards 100 wide and 150 high at (0,0) and
			// (120,40) give a width of 220 and a height of 190.
			int actualX = spreadCard.x + cardDimensions.width;
			d.width = Math.max(d.width, actualX);
			
			int actualY = spreadCard.y + cardDimensions.height;
			d.height = Math.max(d.height, actualY);
			
		}
		
		return d;
	}
}

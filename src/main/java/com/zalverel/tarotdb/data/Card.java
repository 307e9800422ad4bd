/*
 * Holds one card's identity and its details: texts, notes and schema associations grouped by
 * schema. A card built with the copy constructor keeps a parent link and forwards every detail
 * read and write to that parent. Copies therefore share one set of details, while their selected,
 * marked, hidden and position values stay their own. When the root card's state is STATE_LAZY,
 * most detail accessors first call TarotDatabase.database.loadCardDetails on it. Equality and hash
 * code use only cardId.
 */
package com.zalverel.tarotdb.data;

import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.RomanNumerals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Card {
	
	public static int STATE_NONE = 0;
	public static int STATE_LAZY = 1;
	public static int STATE_LOADED = 2;
	public static int STATE_SHARED = 3;
	
	public static String KEYWORDS = "keywords";

	public int cardId;
	public String name;
	public int number;
	public int type;
	public boolean reversible = true;
	
	private int position;
	private String positionName;
	
	private String numeral;
	
	private Card parent = null;
	/**
	 * Only a root card's state is checked, and it is checked against STATE_LAZY before detail
	 * access; copies forward to their parent before looking at it.
	 */
	int state = STATE_NONE;
	
	private Map<String,String> texts = new HashMap<String,String>();
	private Map<String,String> notes = new HashMap<String,String>();
	/**
	 * Associations of this card, grouped by schema.
	 */
	private Map<Schema,List<SchemaOption>> associations = new LinkedHashMap<Schema,List<SchemaOption>>();
	
	private boolean marked = false;
	private boolean selected = false;
	private boolean hidden = false;
	
	/**
	 * @param cardId The id of the card as referenced in the database
	 */
	public Card(int cardId) {
		this.cardId = cardId;
	}
	
	/**
	 * Creates a copy that shares texts, notes and associations with the given card,
	 * but keeps its own selection and marking state.
	 */
	public Card(Card card) {
		// Only identity fields are copied; texts, notes and associations are reached through
		// parent, and selected, marked, hidden and position start at their defaults.
		this.cardId = card.cardId;
		this.name = card.name;
		this.number = card.number;
		this.type = card.type;
		this.numeral = card.numeral;
		reversible = true;
		state = STATE_SHARED;
		parent = card;
	}
	
	public Card(int cardId, String name, int number, int type) {
		this(cardId);
		this.name = name;
		this.number = number;
		this.type = type;
		
		// Only type 1 cards get a numeral; every other type leaves it null.
		if(type == 1)
			numeral = RomanNumerals.toRoman(number);
	}
	
	public int getCardId() {
		return cardId;
	}
	
	public String getName() {
		return name;
	}
	
	public int getNumber() {
		return number;
	}
	
	/**
	 * @return false if the card's book sets its reversable attribute to false
	 */
	public boolean isReversible() {
		return reversible;
	}

	public String getNumeral() {
		return numeral;
	}
	
	public int getType() {
		return type;
	}
	
	public void putText(String layer, String text) {
		// Writes land in the root card's map, so a text put through a copy is seen by the original
		// and its other copies. This method does not call loadCardDetails first.
		if(parent == null)
			texts.put(layer, text);
		else
			parent.putText(layer, text);
	}
	
	/**
	 * Returns the text stored under the given layer, e.g. an image name.
	 */
	public String getLocalText(String layer) {
		// Reads the root's map as it stands, without calling loadCardDetails.
		return parent == null ? texts.get(layer) : parent.getLocalText(layer);
	}
	
	public Map<String,String> getTexts() {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			// The live map is returned, so a caller's changes reach this card and every copy
			// sharing it.
			return texts;
		} else {
			return parent.getTexts();
		}
	}
	
	public void putNote(String layer, String text) {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			notes.put(layer, text);
		}
		else
			parent.putNote(layer, text);
	}
	
	public String getNote(String layer) {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			return notes.get(layer);
		} else
			return parent.getNote(layer);
	}
	
	public Map<String,String> getNotes() {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			return notes;
		} else
			return parent.getNotes();
	}
	
	public void putExtra(String layer, String text) {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			// Stores into the same map as putNote, so getNote and getNotes also return extras.
			notes.put(layer, text);
		} else
			parent.putExtra(layer, text);
	}
	
	public void addAssociation(SchemaOption option) {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			Schema schema = option.getSchema();
			List<SchemaOption> options = associations.get(schema);
			// A list is created on the first option of each schema; the LinkedHashMap keeps
			// schemas in the order their first option arrived.
			if(options == null) {
				options = new ArrayList<SchemaOption>();
				associations.put(schema, options);
			}
			// There is no duplicate check, so adding the same option twice lists it twice.
			options.add(option);
		} else
			parent.addAssociation(option);
	}
	
	public List<SchemaOption> getAllAssociations() {
		
		List<SchemaOption> allOptions;
		
		if(parent == null) {
		
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			allOptions = new ArrayList<SchemaOption>();
			
			for(List<SchemaOption> options : associations.values()) {
				for(SchemaOption option : options) {
					// Options of schemas that are not visible are skipped; the result is a new
					// list, ordered by schema and then by the order options were added.
					if(option.getSchema().visible)
						allOptions.add(option);
				}
			}
		} else
			allOptions = parent.getAllAssociations();
		
		return allOptions;
	}
	
	public List<SchemaOption> getAssociations(Schema schema) {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			// Returns the live list, or null when the card has no option in that schema.
			return associations.get(schema);
		} else
			return parent.getAssociations(schema);
	}
	
	public List<Schema> getSchemaKeys() {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			// Returns a copy of the keys, so callers cannot change the map through it.
			return new ArrayList<Schema>(associations.keySet());
		} else
			return parent.getSchemaKeys();
	}

	public boolean hasAssociation(SchemaOption option) {
		if(parent == null) {
			if(state == STATE_LAZY)
				TarotDatabase.database.loadCardDetails(this);
			List<SchemaOption> options = associations.get(option.getSchema());
			// contains relies on SchemaOption.equals, which compares ids only.
			return options != null ? options.contains(option) : false;
		} else
			return parent.hasAssociation(option);
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isMarked() {
		return marked;
	}
	
	public void setMarked(boolean marked) {
		this.marked = marked;
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public int getPosition() {
		return position;
	}
	
	public String getPositionName() {
		return positionName;
	}
	
	public void setPosition(int position, String positionName) {
		this.position = position;
		this.positionName = positionName;
	}
	
	public boolean equals(Object obj) {
		// A copy made with Card(Card) equals its parent and has the same hash.
		return obj instanceof Card ? ((Card)obj).getCardId() == cardId : false;
	}
	
	public int hashCode() {
		return cardId;
	}
}

/*
 * Reads the app's books XML resource and writes the plugins, decks, schemas, spreads, themes and
 * spread rules it describes into the writable database in one transaction. A single pull-parser
 * loop keeps one current object per element kind. A start tag creates that object and fills it
 * from attributes, and text events fill its body. The matching end tag either stores it through
 * TarotDatabase.database or attaches it to its parent object. Nesting therefore matters: options
 * belong to the open schema, cards and text to the open spread, settings and variables to the open
 * theme, and decks to the open plugin.
 */
package com.zalverel.tarotdb;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;

import com.zalverel.tarotdb.data.Deck;
import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.Plugin;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;
import com.zalverel.tarotdb.util.Utils;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookXmlLoader {

	
	public BookXmlLoader(Context context)
	{	
	}
	
	
	/**
	 * Returns the card list loaded for the last deck element in the file, or null if there was
	 * none. Exceptions raised inside the loop are logged rather than thrown. The transaction then
	 * ends without being marked successful, so its writes are rolled back, yet the card list
	 * loaded so far is still returned. Resolving the resource and reading the first event happen
	 * before the try block and can still throw to the caller.
	 */
	public List loadBooks(Context context)  throws IOException, XmlPullParserException {
		
		// create a new XmlPullParser from the Resources
		Resources res = context.getResources();
		// The resource is looked up by its fully qualified name, "<packageName>:xml/books", so
		// packageName must be the package that holds the resource.
		String xmlFile = TarotDatabase.packageName + ":xml/" +  "books";
		XmlResourceParser parser = res.getXml( res.getIdentifier(xmlFile, null, null) );
		// Steps past START_DOCUMENT so the loop starts on the first real event.
		parser.next();
		int eventType = parser.getEventType();

		
		// curTag is the element whose text events are captured; handled end tags reset it to null,
		// so text that follows a closed child is not written to the parent.
		String curTag = null;
		Plugin curPlugin = null;
		Deck curDeck = null;
		List cards = null;
		Schema curSchema = null;
		SchemaOption curSchemaOption = null;		
		Spread curSpread = null;
		SpreadText curSpreadText = null;
		SpreadCard curSpreadCard = null;
		Interpretation curInterpretation = null;
		Theme curTheme = null;	
		
		String attVal;
		
		// Synchronous writes are switched off and every insert shares one transaction to speed up
		// the bulk load; the finally block always ends the transaction.
		SQLiteDatabase db = TarotDatabase.database.getWritableDatabase();
		db.execSQL("PRAGMA synchronous=OFF");
		db.beginTransaction();
		
		// loop through the xml file
		try {
			while (eventType != XmlPullParser.END_DOCUMENT) {
				
				if(eventType == XmlPullParser.START_DOCUMENT) {
					// nothing to do at the start of the document
				} else if(eventType == XmlPullParser.START_TAG) {
					
					curTag = parser.getName();
					
					// Start tags are matched ignoring case, but end tags below are matched
					// exactly, so a closing tag must be lowercase for its object to be stored.
					if (curTag.equalsIgnoreCase("plugin")) {
						curPlugin = new Plugin();
						attVal = parser.getAttributeValue(null, "id");
						if (attVal != null)
							curPlugin.id = Integer.parseInt(attVal);
						curPlugin.title = parser.getAttributeValue(null, "title");
						curPlugin.iconResource = parser.getAttributeValue(null, "resource");
						curPlugin.packageName = parser.getAttributeValue(null, "packageName");
						curPlugin.credits = parser.getAttributeValue(null, "credits");
						curPlugin.creditsUrl = parser.getAttributeValue(null, "creditsUrl");
						
					} else if (curTag.equalsIgnoreCase("deck")) {
						curDeck = new Deck();
						// Get deck data.
						attVal = parser.getAttributeValue(null, "id");
						if (attVal != null)
							curDeck.id = Integer.parseInt(attVal);
						curDeck.title = parser.getAttributeValue(null, "title");
						curDeck.iconResource = parser.getAttributeValue(null, "resource");
						curDeck.credits = parser.getAttributeValue(null, "credits");
						curDeck.creditsUrl = parser.getAttributeValue(null, "creditsUrl");
						attVal = parser.getAttributeValue(null, "cards");
						// The cards attribute names another XML resource: cards="major" resolves
						// to "<packageName>:xml/major". That id is kept on the deck, and its cards
						// are loaded at once with the shared db, replacing any earlier deck's
						// list.
						curDeck.cardsXmlId = res.getIdentifier(TarotDatabase.packageName + ":xml/" + attVal, null, null);
						cards = TarotDatabase.cardManager.loadCardsFromXml(context, db, curDeck.cardsXmlId);
						
					} else if (curTag.equalsIgnoreCase("schema")) {
						// A schema outside a spread rule defines a new schema; inside a spread
						// rule it only points at an existing schema option by title and option
						// code.
						if (curInterpretation == null) {
							curSchema = new Schema();
							curSchema.title = parser.getAttributeValue(null, "title");
							curSchema.subtitle = parser.getAttributeValue(null, "subtitle");
							attVal = parser.getAttributeValue(null, "ref");
							if (attVal != null)
								curSchema.reference = Integer.parseInt(attVal);
							attVal = parser.getAttributeValue(null, "mode");
							if (attVal != null)
								curSchema.setMode(attVal);							
							attVal = parser.getAttributeValue(null, "scale");
							if (attVal != null)
								curSchema.scale = Integer.parseInt(attVal);
							attVal = parser.getAttributeValue(null, "textSize");
							// Only the value "small" changes textSize, setting it to 1; any other
							// value keeps the default.
							if (attVal != null)
								if ("small".equalsIgnoreCase(attVal))
									curSchema.textSize = 1;
							attVal = parser.getAttributeValue(null, "icons");
							if (attVal != null)
								curSchema.showIcons = Boolean.parseBoolean(attVal);	
							curSchema.resource = parser.getAttributeValue(null, "resource");
							curSchema.adText = parser.getAttributeValue(null, "adText");
							curSchema.adResource = parser.getAttributeValue(null, "adResource");
							curSchema.adUrl = parser.getAttributeValue(null, "adUrl");
							curSchema.intentText = parser.getAttributeValue(null, "intentText");	
							attVal = parser.getAttributeValue(null, "intentVersion");
							if (attVal != null)
								curSchema.intentVersion = Integer.parseInt(attVal);
							curSchema.rootIntent = parser.getAttributeValue(null, "rootIntent");	
							curSchema.intent = parser.getAttributeValue(null, "intent");
							curSchema.intentTest = parser.getAttributeValue(null, "intentTest");	
							curSchema.activity = parser.getAttributeValue(null, "activity");		
							attVal = parser.getAttributeValue(null, "visible");
							if (attVal != null)
								curSchema.visible = Boolean.parseBoolean(attVal);
						} else {
							//There must be an interpretation.
							attVal = parser.getAttributeValue(null, "title");
							String optionCode = parser.getAttributeValue(null, "option");	
							// If no option matches, the error is logged and the interpretation
							// keeps its current schemaOptionId.
							SchemaOption schemaOption = TarotDatabase.database.getSchemaOption(attVal, optionCode);
							if (schemaOption != null)
								curInterpretation.schemaOptionId = schemaOption.id;
							else
								Utils.logError(this, "loadBookXML", "Could not find spread rule schema option: " + attVal + "," + optionCode);
						}
						
					} else if (curTag.equalsIgnoreCase("option")) {
						curSchemaOption = new SchemaOption();
						curSchemaOption.title = parser.getAttributeValue(null, "title");
						curSchemaOption.subtitle = parser.getAttributeValue(null, "subtitle");
						curSchemaOption.resource = parser.getAttributeValue(null, "resource");
						curSchemaOption.fullResource = parser.getAttributeValue(null, "resourceFull");
						curSchemaOption.wikipedia = parser.getAttributeValue(null, "wikipedia");
						curSchemaOption.adUrl = parser.getAttributeValue(null, "adUrl");
						
					} else if (curTag.equalsIgnoreCase("spread")) {
						curSpread = new Spread();
						// Get spread data.
						curSpread.id = Long.parseLong(parser.getAttributeValue(null, "id"));
						attVal = parser.getAttributeValue(null, "order");
						// A blank check rather than a null check, so an empty order attribute is
						// skipped too.
						if (!Utils.isBlank(attVal))
							curSpread.order = Integer.parseInt(attVal);
						curSpread.displayName = parser.getAttributeValue(null, "title");
						curSpread.shareTitle = parser.getAttributeValue(null, "shareTitle");
						curSpread.subtitle = parser.getAttributeValue(null, "subtitle");
						curSpread.resource = parser.getAttributeValue(null, "resource");
						curSpread.background = parser.getAttributeValue(null, "background");
						// showLabels is on only for an explicit "true", while visible is on unless
						// it is explicitly "false", so an absent attribute gives false and true
						// respectively.
						curSpread.showLabels = "true".equalsIgnoreCase(parser.getAttributeValue(null, "showLabels"));
						curSpread.visible = !"false".equalsIgnoreCase(parser.getAttributeValue(null, "visible"));
						attVal = parser.getAttributeValue(null, "useReverse");
						if (attVal != null)
							curSpread.reverseSetting = Boolean.parseBoolean(attVal);
						attVal = parser.getAttributeValue(null, "useMajorsOnly");
						if (attVal != null)
							curSpread.majorsSetting = Boolean.parseBoolean(attVal);
						attVal = parser.getAttributeValue(null, "useBlankCard");
						if (attVal != null)
							curSpread.blankSetting = Boolean.parseBoolean(attVal);
						attVal = parser.getAttributeValue(null, "ref");
						if (attVal != null)	
							curSpread.reference = Integer.parseInt(attVal);
						attVal = parser.getAttributeValue(null, "cardSize");
						if (attVal != null)	
							curSpread.cardSize = Integer.parseInt(attVal);
					} else if (curTag.equalsIgnoreCase("text")) {
						curSpreadText = new SpreadText(this);
						curSpreadText.style = parser.getAttributeValue(null, "style");
						
					} else if (curTag.equalsIgnoreCase("spread_rule")) {
						curInterpretation = new Interpretation();
						curInterpretation.title = parser.getAttributeValue(null, "title");
						curInterpretation.resource = parser.getAttributeValue(null, "resource");
						curInterpretation.matcherKey = parser.getAttributeValue(null, "matcher");	
						attVal = parser.getAttributeValue(null, "percent");
						if (attVal != null)	
							curInterpretation.percent = Integer.parseInt(attVal);
						attVal = parser.getAttributeValue(null, "gSmall");
						if (attVal != null)	
							curInterpretation.smallGroup = Integer.parseInt(attVal);
						attVal = parser.getAttributeValue(null, "gMedium");
						if (attVal != null)	
							curInterpretation.mediumGroup = Integer.parseInt(attVal);
						attVal = parser.getAttributeValue(null, "gLarge");
						if (attVal != null)	
							curInterpretation.largeGroup = Integer.parseInt(attVal);
						attVal = parser.getAttributeValue(null, "minCards");
						if (attVal != null)	
							curInterpretation.minCards = Integer.parseInt(attVal);
					} else if (curTag.equalsIgnoreCase("link")) {
						// link must sit inside a spread_rule, since it writes to the open
						// interpretation.
						curInterpretation.linkWord = parser.getAttributeValue(null, "word");
					} else if (curTag.equalsIgnoreCase("card")) {
						// Each position is built against the open spread; position is required,
						// and a missing value throws and rolls back the load.
						curSpreadCard = new SpreadCard(curSpread);
						curSpreadCard.position = Integer.parseInt(parser.getAttributeValue(null, "position"));
						curSpreadCard.positionTitle = parser.getAttributeValue(null, "title");
						curSpreadCard.subtitle = parser.getAttributeValue(null, "subtitle");	
						curSpreadCard.calculate = parser.getAttributeValue(null, "calculate");
						curSpreadCard.vars  = parser.getAttributeValue(null, "vars");
						attVal  = parser.getAttributeValue(null, "x");
						if (attVal != null)
							curSpreadCard.x = Integer.parseInt(attVal);	
						attVal  = parser.getAttributeValue(null, "y");
						if (attVal != null)
							curSpreadCard.y = Integer.parseInt(attVal);	
						attVal  = parser.getAttributeValue(null, "rotation");	
						if (attVal != null)
							curSpreadCard.rotation = Integer.parseInt(attVal);	
					} else if (curTag.equalsIgnoreCase("theme")) {
						curTheme = new Theme();
						// Theme id is required in the same way as spread id.
						curTheme.id = Integer.parseInt(parser.getAttributeValue(null, "id"));
						curTheme.title = parser.getAttributeValue(null, "title");
						curTheme.subtitle = parser.getAttributeValue(null, "subtitle");
						curTheme.setBackgroundType(parser.getAttributeValue(null, "type"));
						attVal = parser.getAttributeValue(null, "api");
						if (attVal != null)
							curTheme.apiLevel = Integer.parseInt(attVal);
						curTheme.homeResource = parser.getAttributeValue(null, "resource");
						curTheme.background = parser.getAttributeValue(null, "background");
						curTheme.font = parser.getAttributeValue(null, "font");
						
					} else if (curTag.equalsIgnoreCase("setting")) {
						String name = parser.getAttributeValue(null, "name");
						String settingOptions = parser.getAttributeValue(null, "options");
						String defaultVal = parser.getAttributeValue(null, "default");
						// setting and variable must sit inside a theme, since both write to the
						// open theme.
						curTheme.putSetting(name, new ThemeOption(name, settingOptions, defaultVal));
						
					} else if (curTag.equalsIgnoreCase("variable")) {
						String name = parser.getAttributeValue(null, "name");
						String value = parser.getAttributeValue(null, "value");
						curTheme.setAttribute(name, value);
						
					}
					
				} else if(eventType == XmlPullParser.END_TAG) {
					
					curTag = parser.getName();
					if (curTag.equals("plugin")) {
						TarotDatabase.database.addPlugin(db, curPlugin);
						curPlugin = null;
						curTag = null;
					} else if (curTag.equals("deck")) {
						// The deck is stored first and its returned id is recorded on the
						// enclosing plugin. The plugin itself is stored later, when its tag
						// closes, so that id goes in with it.
						curPlugin.deckId = TarotDatabase.database.addDeck(db, curDeck);
						curDeck = null;
						curTag = null;
						
					} else if (curTag.equals("schema")) {
						// Only save schemas that are not inside a spread rule.
						if (curInterpretation == null) {
							TarotDatabase.database.addSchema(db, curSchema);
							curSchema = null;
							curTag = null;
						}
					} else if (curTag.equals("option")) {
						// Options are collected on the open schema and stored along with it when
						// the schema closes.
						curSchema.addOption(curSchemaOption);
						curSchemaOption = null;
						curTag = null;
					} else if (curTag.equals("spread")) {
						// The spread is inserted only at its end tag, after its cards and text
						// children have been attached.
						TarotDatabase.database.insertSpread(db, curSpread);
						curSpread = null;
						curTag = null;
					} else if (curTag.equals("text")) {
						// Text is assigned by style: <text style="popup">Tap a card</text> sets
						// popupText to "Tap a card". Styles other than initial, inspread and popup
						// are dropped. With no open spread, both the text object and curTag are
						// left unchanged.
						if (curSpread != null) {
							if ("initial".equalsIgnoreCase(curSpreadText.style))
								curSpread.initialText = curSpreadText.text;
							else if ("inspread".equalsIgnoreCase(curSpreadText.style))
								curSpread.inSpreadText = curSpreadText.text;
							else if ("popup".equalsIgnoreCase(curSpreadText.style))
								curSpread.popupText = curSpreadText.text;								
							curSpreadText = null;
							curTag = null;
						}
					} else if (curTag.equals("card")) {
						// The card is attached to the open spread and reaches the database when
						// that spread is inserted.
						curSpread.addPosition(curSpreadCard);
						curSpreadCard = null;
						curTag = null;
					} else if (curTag.equals("theme")) {
						TarotDatabase.database.addTheme(db, curTheme);
						curTheme = null;
						curTag = null;
					} else if (curTag.equals("spread_rule")) {
						// By this point any nested schema element has set the rule's
						// schemaOptionId.
						TarotDatabase.database.addSpreadRule(db, curInterpretation);
						curInterpretation = null;
						curTag = null;
					}
						
				} else if(eventType == XmlPullParser.TEXT && curTag != null){
					// store text into the object of the current tag
					if (curTag.equalsIgnoreCase("spread")) {
						// Text directly inside a spread becomes its initial text; a later text
						// child with style initial overwrites it, because that child's end tag
						// runs afterwards.
						curSpread.initialText = parser.getText();
					} else if (curTag.equalsIgnoreCase("text")) {
						curSpreadText.text = parser.getText();
					} else if (curTag.equalsIgnoreCase("card")) {
						curSpreadCard.description = parser.getText();
					} else if (curTag.equalsIgnoreCase("spread_rule")) {
						curInterpretation.text = parser.getText();
					} else if (curTag.equalsIgnoreCase("schema")) {
						// Schema text inside a spread rule is ignored, since no new schema is
						// being built there.
						if (curInterpretation == null)
							curSchema.description = parser.getText();
					} else if (curTag.equalsIgnoreCase("option")) {
						curSchemaOption.description = parser.getText();
					}
				}
				
				// get the next event
				eventType = parser.next();
			}
			
			// Reached only when the whole document has been processed; without this call,
			// endTransaction rolls back every insert.
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			Utils.logError("BookManager", "loadBooksXML", e);
		} finally {
			db.endTransaction();			
			parser.close();
		}

		return cards;
	}

}

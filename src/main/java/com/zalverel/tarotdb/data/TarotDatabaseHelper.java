/*
 * Stores the tarot app's data in SQLite: it creates and migrates the table set and converts model
 * objects to and from rows. There are content tables (plugin, deck, card, image, schema,
 * schema_option, schema_card, spread, spread_card, spread_rule, theme, theme_variable,
 * theme_setting) and user tables (card_of_day, meaning, saved_spread, saved_spread_card).
 * onUpgrade and recreateTables drop and rebuild only the content tables, and delete every meaning
 * except the 'personal' ones, so that content can be loaded again while user data stays. Cards
 * load in two steps: getCards and getCard build a lazy Card with its images, and loadCardDetails
 * adds meanings and schema associations later. Migration behaviour reads static state in
 * TarotDatabase (loadState, ready), and getThemeSettings and getSavedSpreadCards rely on its
 * themeOptionFactory and cardManager.
 */
package com.zalverel.tarotdb.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TarotDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept for work that needs a Context: Prefs updates during upgrade, Resources for spread
     * coordinates, and the tracker context.
     */
    Context context;
    
    /**
     * SQLiteOpenHelper compares the given version with the stored one to decide whether onCreate
     * or onUpgrade runs. The null argument selects the default cursor factory.
     */
    public TarotDatabaseHelper(Context context, String fileName, int version) {
        super(context, fileName, null, version);
        
        this.context = context;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // All table creation runs in one transaction, which endTransaction in the finally
            // block closes. A failure before setTransactionSuccessful therefore rolls back every
            // CREATE made so far. The exception is logged and not rethrown.
            db.beginTransaction();
            
            // Every statement uses IF NOT EXISTS, so the same DDL can run again in onUpgrade and
            // recreateTables without touching tables that already exist.
            db.execSQL("CREATE TABLE IF NOT EXISTS plugin (_id INTEGER PRIMARY KEY, type INTEGER, title TEXT, icon_resource TEXT, package_name TEXT, deck_id INTEGER, description TEXT, credits TEXT, credits_url TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS deck (_id INTEGER PRIMARY KEY, title TEXT, icon_resource TEXT, description TEXT, credits TEXT, credits_url TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS card (_id INTEGER PRIMARY KEY, number INTEGER, type INTEGER, reverse INTEGER, title TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS image (_id INTEGER PRIMARY KEY, card_id INTEGER, type TEXT, resource TEXT)");
    
            // card_of_day and meaning hold user data, and the upgrade paths never drop them;
            // meaning is only thinned to its 'personal' rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS card_of_day (_id INTEGER PRIMARY KEY, card_id INTEGER, year INTEGER, day INTEGER, reverse INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS meaning (_id INTEGER PRIMARY KEY, card_id INTEGER, type TEXT, text TEXT);");
            
    
            // schema, schema_option and schema_card form a two-level lookup: a schema has options,
            // and schema_card links a card _id to an option _id.
            db.execSQL("CREATE TABLE IF NOT EXISTS schema (_id INTEGER PRIMARY KEY, ref INTEGER, visible INTEGER, title TEXT, subtitle TEXT, mode INTEGER, scale INTEGER, textSize INTEGER, icons INTEGER, resource TEXT, ad_text TEXT, ad_resource TEXT, ad_url TEXT, intent_text TEXT, intent_version INTEGER, root_intent TEXT, intent TEXT, intent_test TEXT, activity INTEGER, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schema_option (_id INTEGER PRIMARY KEY, schema_id INTEGER, title TEXT, subtitle TEXT, resource TEXT, fullResource TEXT, wikipedia TEXT, ad_url TEXT, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schema_card (_id INTEGER PRIMARY KEY, card_id INTEGER, schema_option_id INTEGER)");
    
            
            // spread holds layout metadata, and its rows in spread_card hold card positions;
            // spread_rule rows point at schema options through schema_option_id.
            db.execSQL("CREATE TABLE IF NOT EXISTS spread (_id INTEGER PRIMARY KEY, orderfield INTEGER, ref INTEGER, visible INTEGER, timestamp INTEGER, title TEXT, share_title TEXT, subtitle TEXT, icon_resource INTEGER, resource TEXT, background TEXT, use_reverse INTEGER, use_majors_only INTEGER, use_blank INTEGER, card_size INTEGER, show_labels INTEGER, initial_text TEXT, in_spread_text TEXT, popup_text TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS spread_rule (_id INTEGER PRIMARY KEY, schema_option_id INTEGER, link_word TEXT, title TEXT, text TEXT, resource TEXT, matcher TEXT, percent INTEGER, g_small INTEGER, g_medium INTEGER, g_large INTEGER, min_cards INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS spread_card (_id INTEGER PRIMARY KEY, spread_id INTEGER, x INTEGER, y INTEGER, rotation INTEGER, position INTEGER, position_title TEXT, calculate TEXT, vars TEXT, subtitle TEXT, description TEXT)");
            
            
            // saved_spread and saved_spread_card are the user's journal. saved_spread_card stores
            // card_id, which decrementCardIds may renumber during an upgrade.
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_spread (_id INTEGER PRIMARY KEY, spread_id INTEGER, timestamp INTEGER, title TEXT, notes TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_spread_card (_id INTEGER PRIMARY KEY, saved_spread_id INTEGER, position INTEGER, position_text TEXT, reverse INTEGER, card_id INTEGER)");
            
            
            // A theme's key/value attributes go into theme_variable and its configurable settings
            // into theme_setting; both are joined by theme_id.
            db.execSQL("CREATE TABLE IF NOT EXISTS theme (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, type INTEGER, api INTEGER, resource TEXT, background TEXT, font TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS theme_variable (_id INTEGER PRIMARY KEY, theme_id INTEGER, name TEXT, value TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS theme_setting (_id INTEGER PRIMARY KEY, theme_id INTEGER, name TEXT, options TEXT, default_value TEXT)");
                
   
            // The transaction commits only if this line is reached. The tracker call below runs
            // after it, so an exception from the tracker is logged but the tables still commit.
            db.setTransactionSuccessful();
            
            // The context must be set on EasyTracker before getTracker is used. The event carries
            // the platform SDK level and the device model.
            EasyTracker.getInstance().setContext(context);
            EasyTracker.getTracker().sendEvent("Create-API", "" + Build.VERSION.SDK_INT, Build.MODEL, 0L);
            
        } catch (Exception e) {
            Utils.logError(this, "onCreate", e);
     
        } finally {
            db.endTransaction();
     
        }
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
        try {
            // These steps depend on TarotDatabase.loadState and run before this method's own
            // beginTransaction. For loadState 0 the journal remap further down also applies; for
            // loadState 1 card ids are renumbered.
            if(TarotDatabase.loadState == 0) {
                // Only when TarotDatabase is not yet ready and the stored version is below 382 is
                // saving switched on through Prefs. For example, oldVersion 380 qualifies and
                // oldVersion 382 does not.
                if(!TarotDatabase.ready && oldVersion < 382) {
                    Prefs.setAllowSave(context, true);
                }
                
            } else if(TarotDatabase.loadState == 1) {
                // For stored versions below 387, every card_id in personal meanings and saved
                // spread cards is lowered by one before the content is rebuilt. For example, a
                // saved card with card_id 10 becomes 9.
                if(oldVersion < 387) {
                    decrementCardIds(db);
                }
                
            }
            
            db.beginTransaction();
            
            // Only the content tables are dropped. card_of_day, meaning, saved_spread and
            // saved_spread_card stay, so the user's history survives the upgrade.
            db.execSQL("DROP TABLE IF EXISTS plugin");
            db.execSQL("DROP TABLE IF EXISTS deck");
            db.execSQL("DROP TABLE IF EXISTS card");
            db.execSQL("DROP TABLE IF EXISTS image");
            db.execSQL("DROP TABLE IF EXISTS schema");
            db.execSQL("DROP TABLE IF EXISTS schema_option");
            db.execSQL("DROP TABLE IF EXISTS schema_card");
            db.execSQL("DROP TABLE IF EXISTS spread");
            db.execSQL("DROP TABLE IF EXISTS spread_card");
            db.execSQL("DROP TABLE IF EXISTS spread_rule");
            db.execSQL("DROP TABLE IF EXISTS theme");
            db.execSQL("DROP TABLE IF EXISTS theme_variable");
            db.execSQL("DROP TABLE IF EXISTS theme_setting");
            
            
            // The meaning table is kept but emptied of bundled text: only rows with type
            // 'personal' remain. Content loading later inserts the other meaning types again
            // through insertCard.
            db.execSQL("DELETE FROM meaning WHERE type != 'personal';");
            
            
            // The remap applies only on the loadState 0 path with a stored version below 200.
            if(TarotDatabase.loadState == 0 && oldVersion < 200) {
                //Remap old saved spread ids: 1 becomes 3 first, then 0 becomes 1.
                db.execSQL("UPDATE saved_spread SET spread_id=3 WHERE spread_id=1");
                // The order matters. Rows with spread_id 1 and 0 end up as 3 and 1. If the two
                // updates were swapped, both groups would end up as 3.
                db.execSQL("UPDATE saved_spread SET spread_id=1 WHERE spread_id=0");
            }
            
            
            // The same DDL as onCreate. IF NOT EXISTS leaves the surviving user tables and their
            // rows untouched while it rebuilds the dropped content tables empty.
            db.execSQL("CREATE TABLE IF NOT EXISTS plugin (_id INTEGER PRIMARY KEY, type INTEGER, title TEXT, icon_resource TEXT, package_name TEXT, deck_id INTEGER, description TEXT, credits TEXT, credits_url TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS deck (_id INTEGER PRIMARY KEY, title TEXT, icon_resource TEXT, description TEXT, credits TEXT, credits_url TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS card (_id INTEGER PRIMARY KEY, number INTEGER, type INTEGER, reverse INTEGER, title TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS image (_id INTEGER PRIMARY KEY, card_id INTEGER, type TEXT, resource TEXT)");
    
            db.execSQL("CREATE TABLE IF NOT EXISTS card_of_day (_id INTEGER PRIMARY KEY, card_id INTEGER, year INTEGER, day INTEGER, reverse INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS meaning (_id INTEGER PRIMARY KEY, card_id INTEGER, type TEXT, text TEXT);");
            
            
            db.execSQL("CREATE TABLE IF NOT EXISTS spread (_id INTEGER PRIMARY KEY, orderfield INTEGER, ref INTEGER, visible INTEGER, timestamp INTEGER, title TEXT, share_title TEXT, subtitle TEXT, icon_resource INTEGER, resource TEXT, background TEXT, use_reverse INTEGER, use_majors_only INTEGER, use_blank INTEGER, card_size INTEGER, show_labels INTEGER, initial_text TEXT, in_spread_text TEXT, popup_text TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS spread_card (_id INTEGER PRIMARY KEY, spread_id INTEGER, x INTEGER, y INTEGER, rotation INTEGER, position INTEGER, position_title TEXT, calculate TEXT, vars TEXT, subtitle TEXT, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS spread_rule (_id INTEGER PRIMARY KEY, schema_option_id INTEGER, link_word TEXT, title TEXT, text TEXT, resource TEXT, matcher TEXT, percent INTEGER, g_small INTEGER, g_medium INTEGER, g_large INTEGER, min_cards INTEGER)");
            
            
            db.execSQL("CREATE TABLE IF NOT EXISTS schema (_id INTEGER PRIMARY KEY, ref INTEGER, visible INTEGER, title TEXT, subtitle TEXT, mode INTEGER, scale INTEGER, textSize INTEGER, icons INTEGER, resource TEXT, ad_text TEXT, ad_resource TEXT, ad_url TEXT, intent_text TEXT, intent_version INTEGER, root_intent TEXT, intent TEXT, intent_test TEXT, activity INTEGER, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schema_option (_id INTEGER PRIMARY KEY, schema_id INTEGER, title TEXT, subtitle TEXT, resource TEXT, fullResource TEXT, wikipedia TEXT, ad_url TEXT, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schema_card (_id INTEGER PRIMARY KEY, card_id INTEGER, schema_option_id INTEGER)");
            
            
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_spread (_id INTEGER PRIMARY KEY, spread_id INTEGER, timestamp INTEGER, title TEXT, notes TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_spread_card (_id INTEGER PRIMARY KEY, saved_spread_id INTEGER, position INTEGER, position_text TEXT, reverse INTEGER, card_id INTEGER)");
            
            db.execSQL("CREATE TABLE IF NOT EXISTS theme (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, type INTEGER, api INTEGER, resource TEXT, background TEXT, font TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS theme_variable (_id INTEGER PRIMARY KEY, theme_id INTEGER, name TEXT, value TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS theme_setting (_id INTEGER PRIMARY KEY, theme_id INTEGER, name TEXT, options TEXT, default_value TEXT)");
            
            // Commits the drop, delete, remap and recreate as one unit. The card id renumbering
            // and the Prefs change above ran before this transaction began.
            db.setTransactionSuccessful();
            
            EasyTracker.getInstance().setContext(context);
            // Sent before endTransaction, after the transaction has been marked successful.
            EasyTracker.getTracker().sendEvent("Upgrade-API", "" + Build.VERSION.SDK_INT, Build.MODEL, 0L);
            
        } catch (Exception e) {
            Utils.logError(this, "onUpgrade", e);
            
        } finally {
            db.endTransaction();
        }
    }
    
    /**
     * Drops and recreates the content tables, keeping personal meanings,
     * cards of the day and saved spreads.
     */
    public void recreateTables() {
        // The database comes from the static TarotDatabase.database helper, not from this
        // instance's getWritableDatabase.
        SQLiteDatabase db = TarotDatabase.database.getWritableDatabase();
        
        try {
            db.beginTransaction();
            
            db.execSQL("DROP TABLE IF EXISTS plugin");
            db.execSQL("DROP TABLE IF EXISTS deck");
            db.execSQL("DROP TABLE IF EXISTS card");
            db.execSQL("DROP TABLE IF EXISTS image");
            db.execSQL("DROP TABLE IF EXISTS schema");
            db.execSQL("DROP TABLE IF EXISTS schema_option");
            db.execSQL("DROP TABLE IF EXISTS schema_card");
            db.execSQL("DROP TABLE IF EXISTS spread");
            db.execSQL("DROP TABLE IF EXISTS spread_card");
            db.execSQL("DROP TABLE IF EXISTS spread_rule");
            db.execSQL("DROP TABLE IF EXISTS theme");
            db.execSQL("DROP TABLE IF EXISTS theme_variable");
            db.execSQL("DROP TABLE IF EXISTS theme_setting");
            
            // Same rule as onUpgrade: personal meanings stay, and every other meaning row is
            // removed so content can be loaded again.
            db.execSQL("DELETE FROM meaning WHERE type != 'personal';");
            
            // Recreates the dropped content tables empty. Nothing here fills them, so the caller
            // must load content afterwards or card, spread and theme lookups return nothing.
            db.execSQL("CREATE TABLE IF NOT EXISTS plugin (_id INTEGER PRIMARY KEY, type INTEGER, title TEXT, icon_resource TEXT, package_name TEXT, deck_id INTEGER, description TEXT, credits TEXT, credits_url TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS deck (_id INTEGER PRIMARY KEY, title TEXT, icon_resource TEXT, description TEXT, credits TEXT, credits_url TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS card (_id INTEGER PRIMARY KEY, number INTEGER, type INTEGER, reverse INTEGER, title TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS image (_id INTEGER PRIMARY KEY, card_id INTEGER, type TEXT, resource TEXT)");
    
            db.execSQL("CREATE TABLE IF NOT EXISTS card_of_day (_id INTEGER PRIMARY KEY, card_id INTEGER, year INTEGER, day INTEGER, reverse INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS meaning (_id INTEGER PRIMARY KEY, card_id INTEGER, type TEXT, text TEXT);");
            
            db.execSQL("CREATE TABLE IF NOT EXISTS spread (_id INTEGER PRIMARY KEY, orderfield INTEGER, ref INTEGER, visible INTEGER, timestamp INTEGER, title TEXT, share_title TEXT, subtitle TEXT, icon_resource INTEGER, resource TEXT, background TEXT, use_reverse INTEGER, use_majors_only INTEGER, use_blank INTEGER, card_size INTEGER, show_labels INTEGER, initial_text TEXT, in_spread_text TEXT, popup_text TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS spread_card (_id INTEGER PRIMARY KEY, spread_id INTEGER, x INTEGER, y INTEGER, rotation INTEGER, position INTEGER, position_title TEXT, calculate TEXT, vars TEXT, subtitle TEXT, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS spread_rule (_id INTEGER PRIMARY KEY, schema_option_id INTEGER, link_word TEXT, title TEXT, text TEXT, resource TEXT, matcher TEXT, percent INTEGER, g_small INTEGER, g_medium INTEGER, g_large INTEGER, min_cards INTEGER)");
            
            db.execSQL("CREATE TABLE IF NOT EXISTS schema (_id INTEGER PRIMARY KEY, ref INTEGER, visible INTEGER, title TEXT, subtitle TEXT, mode INTEGER, scale INTEGER, textSize INTEGER, icons INTEGER, resource TEXT, ad_text TEXT, ad_resource TEXT, ad_url TEXT, intent_text TEXT, intent_version INTEGER, root_intent TEXT, intent TEXT, intent_test TEXT, activity INTEGER, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schema_option (_id INTEGER PRIMARY KEY, schema_id INTEGER, title TEXT, subtitle TEXT, resource TEXT, fullResource TEXT, wikipedia TEXT, ad_url TEXT, description TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS schema_card (_id INTEGER PRIMARY KEY, card_id INTEGER, schema_option_id INTEGER)");
            
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_spread (_id INTEGER PRIMARY KEY, spread_id INTEGER, timestamp INTEGER, title TEXT, notes TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_spread_card (_id INTEGER PRIMARY KEY, saved_spread_id INTEGER, position INTEGER, position_text TEXT, reverse INTEGER, card_id INTEGER)");
            
            db.execSQL("CREATE TABLE IF NOT EXISTS theme (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, type INTEGER, api INTEGER, resource TEXT, background TEXT, font TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS theme_variable (_id INTEGER PRIMARY KEY, theme_id INTEGER, name TEXT, value TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS theme_setting (_id INTEGER PRIMARY KEY, theme_id INTEGER, name TEXT, options TEXT, default_value TEXT)");
            
            // The drop and recreate commit together. A failure anywhere before this line leaves
            // the previous tables in place.
            db.setTransactionSuccessful();
            
            EasyTracker.getInstance().setContext(context);
            EasyTracker.getTracker().sendEvent("Force-Upgrade-API", "" + Build.VERSION.SDK_INT, Build.MODEL, 0L);
            
        } catch (Exception e) {
            // The error is logged under the name "forceUpgrade" rather than the method name.
            Utils.logError(this, "forceUpgrade", e);
        } finally {
            db.endTransaction();
        }
    }
    
    //Lowers the card ids stored in personal meanings and saved spread cards by one
    public void decrementCardIds(SQLiteDatabase database) {
        //Update meanings
        Cursor c = database.query(true, "meaning", null, "type=?", new String[] {"personal"}, null, null, null, null);
        // Each personal meaning row is updated separately by its _id, with the new value computed
        // in Java from the value just read.
        while(c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex("card_id"));
            int mId = c.getInt(c.getColumnIndex("_id"));
            
            // Works directly on the database it is given and opens no transaction of its own. When
            // called from onUpgrade, it runs before onUpgrade's transaction begins.
            database.execSQL("UPDATE meaning SET card_id=" + (id- 1) + " WHERE _id=" + mId);
        }
        c.close();
        //Update saved spreads
        c = database.query(true, "saved_spread_card", null, null, null, null, null, null, null);
        while(c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex("card_id"));
            int cId = c.getInt(c.getColumnIndex("_id"));
            
            // The new card_id is concatenated into the SQL as an int, and the row is addressed by
            // its own _id, so each row is shifted exactly once.
            database.execSQL("UPDATE saved_spread_card SET card_id=" + (id- 1) + " WHERE _id=" + cId);
        }
        c.close();
    }
    
    /******************** Card Methods ********************/
    
    /**
    * Inserts a card with its images, meanings and schema associations.
    * Returns the new row id, -1 for failed.
    */
    public int insertCard(SQLiteDatabase database, Card card) {
        // Remains -1 if anything throws before the card row is inserted. SQLiteDatabase.insert
        // also returns -1 when the insert fails.
        int cardId = -1;
        try {
            ContentValues values = new ContentValues();
            // The card's own id is written as _id, so the rowid that insert returns equals
            // card.getCardId() and the child rows below can use it.
            values.put("_id", card.getCardId());
            values.put("title", card.getName());
            values.put("number", card.getNumber());
            // The "reverse" column holds isReversible(), and getCards and getCard read it back into
            // card.reversible.
            values.put("reverse", card.isReversible());
            values.put("type", card.getType());
    
            // The database must already be open and writable. This method has no null fallback,
            // unlike insertSpread or addSchema.
            cardId = (int) database.insert("card", null, values);
            
            
            // The card's "texts" map is stored in the image table, one row per key: the key
            // becomes type and the value becomes resource. createCard reads these rows back with
            // putText.
            Map<String, String> textMap = card.getTexts();
            for(String key : textMap.keySet()) {
                String value = textMap.get(key);
                
                values = new ContentValues();
                values.put("card_id", cardId);
                values.put("type", key);
                values.put("resource", value);
                
                database.insert("image", null, values);
            }
    
            // Notes become meaning rows keyed by type. loadCardDetails reads them back with
            // putNote. A 'personal' key here would survive later upgrades like any user meaning.
            Map<String, String> notesMap = card.getNotes();
            for(String key : notesMap.keySet()) {
                String value = notesMap.get(key);
                
                values = new ContentValues();
                values.put("card_id", cardId);
                values.put("type", key);
                values.put("text", value);
                
                database.insert("meaning", null, values);
            }
            
            
            // Each association becomes one schema_card row that links this card to a schema option
            // id. loadCardDetails later joins these rows with schema_option, ordered by
            // schema_card._id.
            List<SchemaOption> associations = card.getAllAssociations();
            SchemaOption association;
            for(int c  = 0; c < associations.size(); c++) {
                association = associations.get(c);
                
                values = new ContentValues();
                values.put("card_id", cardId);
                values.put("schema_option_id", association.id);
                
                database.insert("schema_card", null, values);
            }
            
        } catch (Exception e) {
            // Logged under "addCard". Rows inserted before the exception are kept unless the
            // caller's own transaction is rolled back.
            Utils.logError(this, "addCard", e);
        }
        
        return cardId;
    }
    
    /**
     * Returns false when no card row has this id or when the write throws. Otherwise there is
     * exactly one lookup and then either an update or an insert.
     */
    public boolean setCardMeaning(int cardId, String meaningType, String text) {
        Card card = getCard(cardId);
        
        if( card != null) {
            SQLiteDatabase database = getWritableDatabase();

            try {
                // Finds whether a meaning of this type already exists for the card. For example,
                // the first call for card 12 and type "personal" inserts a row, and a second call
                // rewrites its text.
                Cursor c = database.query(true, "meaning", null, 
                        "card_id=? AND type=?", 
                        new String[] { String.valueOf(cardId), meaningType }, 
                        null, null, null, null);
                
                ContentValues values = new ContentValues();
                values.put("text", text);
                
                if( c.moveToNext() ) {
                    // The update uses the same card_id/type filter as the lookup, so every
                    // matching row gets the new text.
                    database.update("meaning", values, 
                            "card_id=? AND type=?",
                            new String[] { String.valueOf(cardId), meaningType } );
                    
                } else {
                    // card_id and type are added only for the insert path; the update path changes
                    // nothing but text.
                    values.put("card_id", cardId);
                    values.put("type", meaningType);
                    
                    database.insert("meaning", null, values);
                }
                
                c.close();
                
            } catch (Exception e) {
                Utils.logError(this, "setCardMeaning", e);
                
                return false;
            }
            
            return true;
        }
        
        return false;
    }

    /**
    * Returns a list of all cards with their images.
    * 
    * Meanings and associations are loaded by loadCardDetails(card).
    */
    public List<Card> getCards() {
        // 78 is only the initial capacity; the list grows if the table holds more cards.
        List<Card> cards = new ArrayList<Card>(78);

        //Cards are returned ordered by _id
        SQLiteDatabase database = getReadableDatabase();
        // Every card then costs one more query, in createCard, to load its image rows.
        Cursor c = database.query(true, "card", null, null, null, null, null, "_id", null);

        while( c.moveToNext() ) {
            Card card = createCard(
                c.getInt(c.getColumnIndex("_id")),
                c.getString(c.getColumnIndex("title")),
                c.getInt(c.getColumnIndex("number")),
                c.getInt(c.getColumnIndex("type"))
            );
            // The stored reverse column is turned back into the reversible flag; only the value 1
            // counts as true.
            card.reversible = c.getInt(c.getColumnIndex("reverse")) == 1;

            cards.add(card);
        }

        c.close();


        return cards;
    }

    /**
     * Returns null when no card row has this _id. Callers such as getCardOfDay and
     * getSavedSpreadCards use the result directly.
     */
    public Card getCard(int cardId) {
        Card card = null;

        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "card", null, "_id=?", 
                new String[]{ String.valueOf(cardId) }, null, null, null, null);

        if( c.moveToNext() ) {
            card = createCard(
                cardId,
                c.getString(c.getColumnIndex("title")),
                c.getInt(c.getColumnIndex("number")),
                c.getInt(c.getColumnIndex("type"))
            );
            card.reversible = c.getInt(c.getColumnIndex("reverse")) == 1;
        }

        c.close();


        return card;
    }

    /**
     * Shared builder for getCards and getCard: creates the Card, attaches its image rows through
     * putText, and marks it lazy.
     */
    private Card createCard(int cardId, String title, int number, int type) {
        Card card = new Card(cardId, title, number, type);

        SQLiteDatabase database = getReadableDatabase();

        Cursor ic = database.query(true, "image", null, "card_id=?", 
                new String[]{ String.valueOf(cardId) }, null, null, null, null);

        while( ic.moveToNext() ) {
            final int cTypeIndex      = ic.getColumnIndex("type");
            final int cResourceIndex  = ic.getColumnIndex("resource");

            card.putText(ic.getString(cTypeIndex), ic.getString(cResourceIndex));
        }
        
        ic.close();


        ic.close();

        // STATE_LAZY tells loadCardDetails that meanings and associations still have to be read.
        card.state = Card.STATE_LAZY;

        return card;
    }

    /**
    * Loads the meanings and schema associations of a card into the object.
    * Does nothing if they are already loaded.
    */
    public synchronized void loadCardDetails(Card card) {
        // The method is synchronized, and the state is switched to loaded before any query.
        // Concurrent or repeated calls therefore load details at most once per Card object, even
        // if a query below throws.
        if(card.state != Card.STATE_LOADED) {
            card.state = Card.STATE_LOADED;
            SQLiteDatabase database = getReadableDatabase();

            Cursor nc = database.query(true, "meaning", null, "card_id=?", 
                    new String[]{String.valueOf(card.cardId)}, null, null, null, null);

            // Each meaning row is put by its type, so a card holds one note per meaning type, as
            // read from the rows.
            while( nc.moveToNext() ) {
                final int cTypeIndex   = nc.getColumnIndex("type");
                final int cTextIndex   = nc.getColumnIndex("text");

                card.putNote(nc.getString(cTypeIndex), nc.getString(cTextIndex));
            }

            nc.close();


            // The two joined tables share only the _id column name. The option id is therefore
            // read from schema_card.schema_option_id, while title, subtitle, resource,
            // fullResource and description exist only in schema_option.
            Cursor sc = database.rawQuery("SELECT * FROM schema_card sc, schema_option so WHERE sc.schema_option_id=so._id AND sc.card_id = ? ORDER BY sc._ID", 
                    new String[]{ String.valueOf(card.cardId) });

            while( sc.moveToNext() ) {
                final int cScIdIndex   = sc.getColumnIndex("schema_option_id");
                final int cSIdIndex   = sc.getColumnIndex("schema_id");

                SchemaOption option = new SchemaOption();
                option.id = sc.getLong(cScIdIndex);
                // schema_id comes from schema_option and ties the option to its parent schema row.
                option.schemaId = sc.getLong(cSIdIndex);
                
                option.title = sc.getString(sc.getColumnIndex("title"));
                option.subtitle = sc.getString(sc.getColumnIndex("subtitle"));
                option.resource = sc.getString(sc.getColumnIndex("resource"));
                option.fullResource = sc.getString(sc.getColumnIndex("fullResource"));
                option.description = sc.getString(sc.getColumnIndex("description"));

                // Options are added in schema_card _id order, which matches the order insertCard
                // inserted the associations.
                card.addAssociation(option);
            }
        
            sc.close();
        }
    }


    /********************* Card of the Day **********************/
    
    /** Returns the _id value of this entry, -1 for failed. */
    public int setCardOfDay(Card card, int year, int day) {
        // Returns the new rowid, or -1 when the insert throws or fails. Nothing stops several rows
        // for the same year and day.
        int id = -1;
        
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("card_id", card.getCardId());
            values.put("year", year);
            values.put("day", day);
            // The reverse column records the card's marked flag, which getCardOfDay turns back
            // into setMarked.
            values.put("reverse", card.isMarked());
            
            id = (int) database.insert("card_of_day", null, values);
            
        } catch (Exception e) {
            Utils.logError(this, "setCardOfDay", e);
            
        }
        
        
        return id;
    }
    
    /**
     * Returns null when no entry exists for that year and day. If several rows match, only the
     * first row returned is used.
     */
    public Card getCardOfDay(int year, int day) {
        Card card = null;
        
        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "card_of_day", null,
                "year=? AND day=?", 
                new String[]{String.valueOf(year), String.valueOf(day)},
                null, null, null, null);
        
        if(c.moveToNext()) {
            final int cardIdIndex = c.getColumnIndex("card_id");
            final int reverseIndex = c.getColumnIndex("reverse");
            
            card = getCard(c.getInt(cardIdIndex));
            // Any positive stored value counts as marked. Booleans put through ContentValues are
            // stored as 1 or 0.
            card.setMarked((c.getInt(reverseIndex) > 0));
        }
        
        c.close();
        
        return card;
    }
    
    /**
    * Converts a null-capable boolean into an int. 
    * Used for representing a multi-state boolean in the database.
    * 
    * Null = 0;
    * True = 1;
    * False = 2;
    */
    public static int booleanToInt(Boolean value) {
        if(value != null) {
            return value ? 1 : 2;
        }

        return 0;
    }


    /**
     * Inverse of booleanToInt: 1 gives true, 2 gives false, and every other value, including 0 and
     * unexpected ones such as 5, gives null.
     */
    public static Boolean intToBoolean(int value) {
        Boolean bool = null;
        
        if(value == 1) {
            bool = true;
        } else if(value == 2) {
            bool = false;
        }
        
        return bool;
    }




    /********************* Spreads *********************/

    public long insertSpread(SQLiteDatabase database, Spread spread) {
        // Returns the new spread rowid, or -1 when the insert throws. On success spread.id is also
        // set to that value.
        long spreadId = -1;
        
        // A null database means the helper opens its own writable one; bulk loaders can pass
        // theirs instead.
        if(database == null) {
            database = getWritableDatabase();
        }
        
        try {
            Resources resources = context.getResources();

            ContentValues values = new ContentValues();
            
            // Only a positive id is written explicitly; with 0 or a negative id SQLite assigns the
            // next rowid.
            if(spread.id > 0) {
                values.put("_id", spread.id);
            }
            values.put("orderfield", spread.order);
            // Visibility is stored as 1/0, which getVisibleSpreads matches with visible=1.
            values.put("visible", spread.visible? 1 : 0);
            values.put("timestamp", spread.timestamp);
            values.put("title", spread.displayName);
            values.put("share_title", spread.shareTitle);
            values.put("subtitle", spread.subtitle);
            values.put("icon_resource", spread.iconId);
            values.put("resource", spread.resource);
            values.put("background", spread.background);
            values.put("card_size", spread.cardSize);
            values.put("show_labels", spread.showLabels);
            values.put("initial_text", spread.initialText);
            values.put("in_spread_text", spread.inSpreadText);
            values.put("popup_text", spread.popupText);
            // These tri-state settings go through booleanToInt, so null becomes 0, true 1 and
            // false 2. Readers must decode them with intToBoolean, not as plain booleans.
            values.put("use_reverse", booleanToInt(spread.reverseSetting));
            values.put("use_majors_only", booleanToInt(spread.majorsSetting));
            values.put("use_blank", booleanToInt(spread.blankSetting));
            
            
            spreadId = (int) database.insert( "spread", null, values);
            
            SpreadCard spreadCard;
            List<SpreadCard> cards = spread.getCards();

            // Layout positions start at 1 and follow the spread's card list order. Saved spread
            // positions start at 0.
            int pos = 1;
            for ( Iterator<SpreadCard> itr = cards.iterator(); itr.hasNext(); ) {
                spreadCard = itr.next();
                
                values = new ContentValues();
                values.put("spread_id", spreadId);
                // Coordinates are encoded with the current Resources, and getSpreadCards decodes
                // them with Utils.decodeCoordinate. Both directions must keep using the matching
                // pair.
                values.put("x", Utils.encodeCoordinate(resources, spreadCard.x) );
                values.put("y", Utils.encodeCoordinate(resources, spreadCard.y) );
                values.put("rotation", spreadCard.rotation);
                values.put("position", pos);
                values.put("position_title", spreadCard.positionTitle);
                values.put("subtitle", spreadCard.subtitle);
                values.put("description", spreadCard.description);
                values.put("calculate", spreadCard.calculate);
                values.put("vars", spreadCard.vars);

                database.insert("spread_card", null, values);
                pos++;
            }
            
            // Writes the generated id back to the Spread, so callers can use it for later lookups
            // or to link rules.
            spread.id = spreadId;
            
        } catch (Exception e) {
            Utils.logError(this, "addSpread", e);
        }

        return spreadId;
    }


    /**
     * SpreadCursor.FACTORY makes the query return a SpreadCursor that can build a Spread from the
     * current row. The method returns null when no row matches.
     */
    public Spread getSpread(long id) {
        SpreadCursor sc = (SpreadCursor) getReadableDatabase().queryWithFactory(SpreadCursor.FACTORY, true, 
                "spread", null, "_id=?", 
                new String[]{String.valueOf(id)}, null, null, null, null);

        Spread spread = null;

        if(sc.moveToNext()){
            spread = sc.getSpread();
        }

        sc.close();


        return spread;
    }

    public List<Spread> getVisibleSpreads() {
        List<Spread> spreads = new ArrayList<Spread>();

        // Only rows stored with visible=1 are returned, ordered by orderfield ascending.
        SpreadCursor sc = (SpreadCursor) getReadableDatabase().queryWithFactory(SpreadCursor.FACTORY, true, 
                "spread", null, "visible=?", 
                new String[]{"1"}, null, null, "orderfield", null);

        while(sc.moveToNext()){
            spreads.add( sc.getSpread() );
        }

        sc.close();
        
        return spreads;
    }

    /**
     * Rows are read in position order, so the list follows the layout order written by
     * insertSpread. Each SpreadCard is built with a reference to the given spread.
     */
    public List<SpreadCard> getSpreadCards(Spread spread) {
        Resources resources = context.getResources();
        List<SpreadCard> spreadCards = new ArrayList<SpreadCard>();

        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "spread_card", null, "spread_id=?", 
                new String[]{String.valueOf(spread.id)}, null, null, "position", null);

        while( c.moveToNext() ) {
            SpreadCard spreadCard = new SpreadCard(spread);

            spreadCard.id = c.getLong(c.getColumnIndex("_id"));
            spreadCard.position = c.getInt(c.getColumnIndex("position"));

            spreadCard.positionTitle = c.getString(c.getColumnIndex("position_title"));
            spreadCard.subtitle = c.getString(c.getColumnIndex("subtitle"));
            spreadCard.description = c.getString(c.getColumnIndex("description"));

            // Decodes with the same Resources-based scheme that insertSpread used to encode.
            spreadCard.x = Utils.decodeCoordinate(resources, c.getInt(c.getColumnIndex("x")));
            spreadCard.y = Utils.decodeCoordinate(resources, c.getInt(c.getColumnIndex("y")));
            spreadCard.rotation = c.getInt(c.getColumnIndex("rotation"));
            
            spreadCard.calculate = c.getString(c.getColumnIndex("calculate"));
            spreadCard.vars = c.getString(c.getColumnIndex("vars"));
            
            spreadCards.add(spreadCard);
        }

        c.close();


        return spreadCards;
    }

    /******************** Journal Methods **********************/

    public long saveSavedSpread(JournalEntry entry) {
        // Entries with a positive id already exist and are sent to updateSavedSpread. Only new
        // entries take the insert path below.
        long id = -1;
        
        if(entry.id > 0) {
            return updateSavedSpread(entry);
        }
        
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // The journal row points at the spread through spread_id. Its card rows follow in
            // saved_spread_card.
            values.put("spread_id", entry.spread.id);
            values.put("timestamp", entry.timestamp);
            values.put("title", entry.title);
            values.put("notes", entry.notes);

            id = (int) database.insert("saved_spread", null, values);
            
            SpreadCard wrapper;
            List<SpreadCard> cards = entry.spread.getCards();
            
            // pos counts only filled slots. For example, slots [A, empty, B] store A at position 0
            // and B at position 1. position_text keeps each slot's own title, so the original slot
            // can still be identified.
            int pos = 0;
            for ( Iterator<SpreadCard> itr = cards.iterator(); itr.hasNext(); ) {
                wrapper = itr.next();

                if(wrapper.card != null) {
                    values = new ContentValues();
                    values.put("saved_spread_id", id);
                    values.put("position", pos);
                    values.put("position_text", wrapper.positionTitle);
                    // The reverse column stores the marked flag; getSavedSpreadCards restores it
                    // with setMarked when the value is 1.
                    values.put("reverse", wrapper.card.isMarked());
                    values.put("card_id", wrapper.card.getCardId());

                    database.insert("saved_spread_card", null, values);
                    pos++;
                }
            }
            
        } catch (Exception e) {
            Utils.logError(this, "saveSavedSpread", e);
        }

        return id;
    }
    
    /**
     * Only title and notes are changed on the journal row; spread_id and timestamp keep their
     * saved values. Returns entry.id on success and -1 if anything throws.
     */
    public long updateSavedSpread(JournalEntry entry) {
        SQLiteDatabase database = getWritableDatabase();

        long id = -1;

        try {
            ContentValues values = new ContentValues();
            values.put("title", entry.title);
            values.put("notes", entry.notes);
            
            database.update("saved_spread", values, "_id=?", 
                    new String[]{String.valueOf(entry.id)});
            
            
            List<SpreadCard> cards = entry.spread.getCards();
            
            
            //Remove the data for a spread, then recreate the spread position data.
            database.delete("saved_spread_card", "saved_spread_id=?", 
                    new String[]{String.valueOf(entry.id)});
            
            SpreadCard wrapper;
            int pos = 0;
            for ( Iterator<SpreadCard> itr = cards.iterator(); itr.hasNext(); ) {
                wrapper = itr.next();

                // As in saveSavedSpread, a slot without a card is skipped.
                if(wrapper.card == null)
                    continue;
                values = new ContentValues();
                values.put("saved_spread_id", entry.id);
                // Positions are renumbered from 0 over the filled slots, the same as in
                // saveSavedSpread.
                values.put("position", pos);
                values.put("position_text", wrapper.positionTitle);
                values.put("reverse", wrapper.card.isMarked());
                values.put("card_id", wrapper.card.getCardId());

                database.insert("saved_spread_card", null, values);
                pos++;
            }
            
        
            id = entry.id;
            
        } catch (Exception e) {
            Utils.logError(this, "updateSavedSpread", e);
        }
    
        return id;
    }

    /**
     * Card rows are removed first, then the entry. The result is true only if exactly one
     * saved_spread row was deleted, so an unknown id returns false after a delete that matched
     * nothing.
     */
    public boolean deleteSavedSpread(long id) {
        SQLiteDatabase database = getWritableDatabase();

        try {
            database.delete("saved_spread_card", "saved_spread_id=?", 
                    new String[]{String.valueOf(id)});
            
            int count = database.delete("saved_spread", "_id=?", 
                    new String[]{String.valueOf(id)});
            
            if(count == 1) {
                return true;
            }   
            
        } catch (Exception e) {
            Utils.logError(this, "deleteSavedSpread", e);
            
        }
        
        return false;
    }

    /**
     * Returns null when no journal row has this id. JournalEntryCursor builds the JournalEntry
     * from the row.
     */
    public JournalEntry getSavedSpread(long id) {
        JournalEntryCursor jec = (JournalEntryCursor) getReadableDatabase().queryWithFactory(JournalEntryCursor.FACTORY, true, 
                "saved_spread", null, "_id=?", 
                new String[]{String.valueOf(id)}, null, null, null, null);
        
        JournalEntry entry = null;
        
        if(jec.moveToNext()){
            entry = jec.getEntry();
        }
        
        jec.close();
        

        return entry;
    }

    /**
    * Returns a cursor over all journal entries, newest first.
    */
    public JournalEntryCursor querySavedSpreads() {
        // The cursor is returned open, and the caller must close it.
        return (JournalEntryCursor) getReadableDatabase().queryWithFactory(JournalEntryCursor.FACTORY, true, 
                "saved_spread", null, null, null, null, null, 
                "timestamp DESC", null);
    }

    /**
     * schemaCards chooses the source of each Card. When true, it is a new Card built from
     * TarotDatabase.cardManager's instance for that id. When false, it is a fresh database Card
     * from getCard, without details until loadCardDetails runs.
     */
    public List<Card> getSavedSpreadCards(long entryId, boolean schemaCards) {
        List<Card> cards = new ArrayList<Card>();
        
        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "saved_spread_card", null, "saved_spread_id=?", 
                new String[]{String.valueOf(entryId)}, null, null, "position", null);
        
        Card card;
        // pos is recounted from 0 in stored position order and passed to setPosition together with
        // the saved position text.
        int pos = 0;
        while( c.moveToNext() ) {
            int cardId = c.getInt(c.getColumnIndex("card_id"));
            
            if(schemaCards)
                card = new Card(TarotDatabase.cardManager.getCardById(cardId));
            else
                card = getCard(cardId);
            
            card.setSelected(true);
            // Only a stored reverse value of 1 marks the card, which matches how a true boolean is
            // stored.
            card.setMarked(c.getInt(c.getColumnIndex("reverse")) == 1);
            card.setPosition(pos, c.getString(c.getColumnIndex("position_text")));
            cards.add(card);
            
            pos++;
        }
        
        c.close();
        

        return cards;
    }
    
    /******************** Plugins Methods **********************/
    
    /** Returns the _id value of this entry, -1 for failed. */
    public long addPlugin(SQLiteDatabase database, Plugin plugin) {
        // An explicit _id is written, and the caller must pass an open writable database, because
        // this method has no null fallback.
        long id = -1;
        
        try {
            ContentValues values = new ContentValues();
            values.put("_id", plugin.id);
            values.put("type", plugin.type);
            values.put("title", plugin.title);
            values.put("icon_resource", plugin.iconResource);
            values.put("package_name", plugin.packageName);
            values.put("deck_id", plugin.deckId);
            values.put("description", plugin.description);
            values.put("credits", plugin.credits);
            values.put("credits_url", plugin.creditsUrl);
            
            id = (int) database.insert("plugin", null, values);
            
        } catch (Exception e) {
            Utils.logError(this, "addPlugin", e);
            
        }
        
        return id;
    }
    
    /** Returns the _id value of this entry, -1 for failed. */
    public int addDeck(SQLiteDatabase database, Deck deck) {
        // The same pattern as addPlugin: explicit _id and a database supplied by the caller. The
        // -1 default is returned when the insert throws.
        int id = -1;
        
        try {
            ContentValues values = new ContentValues();
            values.put("_id", deck.id);
            values.put("title", deck.title);
            values.put("icon_resource", deck.iconResource);
            values.put("description", deck.description);
            values.put("credits", deck.credits);
            values.put("credits_url", deck.creditsUrl);
    
            id = (int) database.insert("deck", null, values);

        } catch (Exception e) {
            Utils.logError(this, "addDeck", e);

        }

        return id;
    }


    /******************** Schema Methods **********************/

    //
    //  SCHEMA
    //

    public long addSchema(SQLiteDatabase database, Schema schema) {
        // Returns the new schema rowid, or -1 on failure. On success schema.id is set to that
        // value.
        long id = -1;

        if(database == null) {
            database = getWritableDatabase();
        }

        try {
            ContentValues values = new ContentValues();
            values.put("title", schema.title);
            values.put("subtitle", schema.subtitle);
            values.put("mode", schema.mode);
            values.put("scale", schema.scale);
            values.put("textSize", schema.textSize);
            // showIcons is stored as 1/0. visible is written as given, and querySchemas matches it
            // against "1".
            values.put("icons", schema.showIcons? 1 : 0);
            values.put("ref", schema.reference);
            values.put("visible", schema.visible);
            values.put("resource", schema.resource);
            values.put("activity", schema.activity);
            values.put("description", schema.description);

            values.put("ad_text", schema.adText);
            values.put("ad_resource", schema.adResource);
            values.put("ad_url", schema.adUrl);
            values.put("intent_text", schema.intentText);
            values.put("intent_version", schema.intentVersion);
            values.put("root_intent", schema.rootIntent);
            values.put("intent", schema.intent);
            values.put("intent_test", schema.intentTest);

            // There is no explicit _id here, so SQLite assigns the schema id and the option rows
            // use it as their parent link.
            id = (int) database.insert("schema", null, values);

            SchemaOption option;
            List<SchemaOption> options = schema.getOptions();
            for ( Iterator<SchemaOption> itr = options.iterator(); itr.hasNext(); ) {
                option = itr.next();

                values = new ContentValues();
                // Option rowids are generated by SQLite and are not written back to the
                // SchemaOption objects.
                values.put("schema_id", id);
                values.put("title", option.title);
                values.put("subtitle", option.subtitle);
                values.put("resource", option.resource);
                values.put("fullResource", option.fullResource);
                values.put("wikipedia", option.wikipedia);
                values.put("ad_url", option.adUrl);
                values.put("description", option.description);

                database.insert("schema_option", null, values);
            }

            schema.id = id;

        } catch (Exception e) {
            Utils.logError(this, "addSchema", e);
        }

        return id;
    }

    /**
     * Returns null when no schema row has this id. SchemaCursor builds the Schema from the row.
     */
    public Schema getSchema(long id) {
        SchemaCursor sc = (SchemaCursor) getReadableDatabase().queryWithFactory(SchemaCursor.FACTORY, true, 
                "schema", null, "_id=?", 
                new String[]{String.valueOf(id)}, null, null, null, null);

        Schema schema = null;

        if(sc.moveToNext()){
            schema = sc.getSchema();
        }

        sc.close();


        return schema;
    }

    public SchemaCursor querySchemas() {
        // Only visible schemas, in _id order. The caller owns the open cursor and must close it.
        return (SchemaCursor) getReadableDatabase().queryWithFactory(SchemaCursor.FACTORY, true, 
                "schema", null, "visible=?", 
                new String[]{"1"}, null, null, "_id", null);
    }

    //
    //  SCHEMA OPTION
    //

    public List<SchemaOption> getSchemaOptions(long schemaId) {
        // Options come back in _id order, which for a schema added by addSchema is its insertion
        // order.
        List<SchemaOption> list = new ArrayList<SchemaOption>();


        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "schema_option", null, "schema_id=?", 
                new String[]{String.valueOf(schemaId)}, null, null, "_id", null);

        while(c.moveToNext()) {
            SchemaOption option = new SchemaOption();

            option.id = c.getLong(c.getColumnIndex("_id"));
            option.schemaId = c.getLong(c.getColumnIndex("schema_id"));

            
            option.title = c.getString(c.getColumnIndex("title"));
            option.subtitle = c.getString(c.getColumnIndex("subtitle"));
            option.wikipedia = c.getString(c.getColumnIndex("wikipedia"));
            option.adUrl = c.getString(c.getColumnIndex("ad_url"));
            option.resource = c.getString(c.getColumnIndex("resource"));
            option.fullResource = c.getString(c.getColumnIndex("fullResource"));
            option.description = c.getString(c.getColumnIndex("description"));

            list.add(option);
        }

        c.close();
        

        return list;
    }


    /**
     * Matches on both the schema title and the option title and takes only the first joined row,
     * or returns null if none matches. adUrl is not read on this path, unlike getSchemaOptions.
     */
    public SchemaOption getSchemaOption(String schemaTitle, String optionTitle) {
        SchemaOption option = null;


        SQLiteDatabase database = getReadableDatabase();
        // Both joined tables have _id, title, subtitle, resource, description and ad_url columns,
        // so the getColumnIndex lookups below see duplicate names in this result.
        Cursor c = database.rawQuery(
                "SELECT * FROM schema s, schema_option so WHERE s._id=so.schema_id AND s.title = ? AND so.title=?",
                new String[] { schemaTitle, optionTitle });

        if( c.moveToNext() ) {
            option = new SchemaOption();

            option.id = c.getLong(c.getColumnIndex("_id"));
            option.schemaId = c.getLong(c.getColumnIndex("schema_id"));

            option.title = c.getString(c.getColumnIndex("title"));
            option.subtitle = c.getString(c.getColumnIndex("subtitle"));
            option.wikipedia = c.getString(c.getColumnIndex("wikipedia"));
            option.resource = c.getString(c.getColumnIndex("resource"));
            option.fullResource = c.getString(c.getColumnIndex("fullResource"));
            option.description = c.getString(c.getColumnIndex("description"));
        }

        c.close();


        return option;
    }

    /**
     * Single option by _id through SchemaOptionCursor; returns null when absent.
     */
    public SchemaOption getSchemaOptionById(long id) {
        SchemaOptionCursor sc = (SchemaOptionCursor) getReadableDatabase().queryWithFactory(SchemaOptionCursor.FACTORY, 
                true, "schema_option", null, "_id=?", 
                new String[]{String.valueOf(id)}, null, null, null, null);

        SchemaOption option = null;

        if(sc.moveToNext()){
            option = sc.getSchemaOption();
        }

        sc.close();


        return option;
    }

    /******************** Spread Rules **********************/

    /** Returns the _id value of this entry, -1 for failed. */
    public long addSpreadRule(SQLiteDatabase database, Interpretation intr) {
        // Null means the helper opens its own writable database, the same as insertSpread and
        // addSchema.
        if( database == null ) {
            database = getWritableDatabase();
        }

        long id = -1;

        try {
            ContentValues values = new ContentValues();
            // A positive id is kept as the row's _id; otherwise SQLite assigns one. Either way the
            // result is written back to intr.id.
            if( intr.id > 0 )
                values.put("_id", intr.id);
            values.put("schema_option_id", intr.schemaOptionId);
            values.put("title", intr.title);
            values.put("text", intr.text);
            values.put("resource", intr.resource);
            values.put("matcher", intr.matcherKey);
            // percent, the three group sizes and min_cards are stored as given, for
            // InterpretationCursor to read back.
            values.put("percent", intr.percent);
            values.put("g_small", intr.smallGroup);
            values.put("g_medium", intr.mediumGroup);
            values.put("g_large", intr.largeGroup);
            values.put("min_cards", intr.minCards);
            values.put("link_word", intr.linkWord);

            id = (int) database.insert("spread_rule", null, values);

            intr.id = id;

        } catch (Exception e) {
            Utils.logError(this, "addSpreadRule", e);

        }

        return id;
    }

    /**
     * Returns null when no rule has this id.
     */
    public Interpretation getSpreadRule(long id) {
        InterpretationCursor ac = (InterpretationCursor) getReadableDatabase().queryWithFactory(InterpretationCursor.FACTORY, 
                true, "spread_rule", null, "_id=?", 
                new String[]{String.valueOf(id)}, null, null, null, null);

        Interpretation analysis = null;

        if(ac.moveToNext()){
            analysis = ac.getInterpretation();
        }

        ac.close();


        return analysis;
    }

    /**
     * Every rule in _id order, with no filter on schema option.
     */
    public List<Interpretation> getSpreadRules() {
        List<Interpretation> intrs = new ArrayList<Interpretation>();

        InterpretationCursor ic = (InterpretationCursor) getReadableDatabase().queryWithFactory(InterpretationCursor.FACTORY, 
                true, "spread_rule", null, null, 
                null, null, null, "_id", null);

        while(ic.moveToNext()){
            intrs.add(ic.getInterpretation());
        }

        ic.close();


        return intrs;
    }


    /******************** Theme Methods **********************/

    public long addTheme(SQLiteDatabase database, Theme theme) {
        // The theme keeps its own id as _id. Variables and settings rows take the rowid that
        // insert returns as their theme_id.
        long id = -1;
        
        if(database == null) {
            database = getWritableDatabase();
        }

        try {
            ContentValues values = new ContentValues();
            values.put("_id", theme.id);
            values.put("title", theme.title);
            values.put("subtitle", theme.subtitle);
            values.put("type", theme.type);
            values.put("api", theme.apiLevel);
            values.put("resource", theme.homeResource);
            values.put("resource", theme.homeResource);
            values.put("background", theme.background);
            values.put("font", theme.font);

            id = (int) database.insert("theme", null, values); 

            String key;
            Set<String> keys = theme.getAttributeKeys();

            // A theme without attributes (null keys) or without settings (null collection) still
            // gets its theme row; only the child rows are skipped.
            if(keys != null) {
                for ( Iterator<String> itr = keys.iterator(); itr.hasNext(); ) {
                    key = itr.next();

                    values = new ContentValues();
                    values.put("theme_id", id);
                    values.put("name", key);
                    // One theme_variable row per attribute key, holding the value returned by
                    // getAttribute.
                    values.put("value", theme.getAttribute(key));

                    database.insert("theme_variable", null, values);
                }
            }

            Collection<ThemeOption> settings = theme.getSettings();
            if(settings != null) {
                for ( Iterator<ThemeOption> itr = settings.iterator(); itr.hasNext(); ) {
                    ThemeOption option = itr.next();

                    values = new ContentValues();
                    values.put("theme_id", id);
                    values.put("name", option.name);
                    // The setting's raw options string is stored unparsed; getThemeSettings passes
                    // it back to themeOptionFactory.
                    values.put("options", option.rawValue);
                    values.put("default_value", option.defaultValue);

                    database.insert("theme_setting", null, values);
                }
            }
            
        } catch (Exception e) {
            Utils.logError(this, "addTheme", e);
        }

        return id;
    }

    /**
     * Returns null when no theme row has this id.
     */
    public Theme getTheme(long id) {
        ThemeCursor tc = (ThemeCursor) getReadableDatabase().queryWithFactory(ThemeCursor.FACTORY, 
                true, "theme", null, "_id=?", 
                new String[]{String.valueOf(id)}, null, null, null, null);

        Theme theme = null;

        if(tc.moveToNext()){
            theme = tc.getTheme();
        }

        tc.close();


        return theme;
    }

    public ThemeCursor queryThemes() {
        // Every theme in _id order as an open ThemeCursor, which the caller must close.
        return (ThemeCursor) getReadableDatabase().queryWithFactory(ThemeCursor.FACTORY, 
                true, "theme", null, null,
                null, null, null, "_id", null);
    }

    /**
     * Builds a name-to-value map from the theme's variable rows. If a name appears twice, the
     * later row returned overwrites the earlier one.
     */
    public Map<String, String> getThemeVariables(long themeId) {
        Map<String, String> map = new HashMap<String, String>();


        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "theme_variable", null, "theme_id=?", 
                new String[]{String.valueOf(themeId)}, null, null, null, null);

        while( c.moveToNext() ) {
            final int nameIndex = c.getColumnIndex("name");
            final int valueIndex = c.getColumnIndex("value");

            map.put(c.getString(nameIndex), c.getString(valueIndex));
        }

        c.close();


        return map;
    }

    /**
     * Returns a map from setting name to the object built by themeOptionFactory. As in
     * getThemeVariables, a repeated name keeps only the last row read.
     */
    public Map<String, Object> getThemeSettings(Theme theme) {
        Map<String, Object> map = new HashMap<String, Object>();


        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.query(true, "theme_setting", null, "theme_id=?", 
                new String[]{String.valueOf(theme.id)}, null, null, null, null);

        while( c.moveToNext() ) {
            // The row's own _id is passed on to the factory together with the theme, so each built
            // setting can refer back to its stored row.
            int id = c.getInt(c.getColumnIndex("_id"));
            String key = c.getString(c.getColumnIndex("name"));
            String options = c.getString(c.getColumnIndex("options"));
            String defaultValue = c.getString(c.getColumnIndex("default_value"));

            // Each setting object is built by themeOptionFactory from the stored options string and
            // default value, keyed by setting name.
            Object setting = TarotDatabase.themeOptionFactory.create(id, theme, key, options, defaultValue);
            map.put(key, setting);
        }
        
        c.close();
        

        return map;
    }
}

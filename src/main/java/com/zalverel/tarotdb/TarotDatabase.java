/*
 * Holds static state shared across the app: the database helper, deck manager, book loader, spread
 * rules, card filters and spread drawer. The static block registers the "default" and
 * "majorarcana" filters and the drawer when the class loads. init must run first, since
 * openDatabase uses the cardManager it creates, and loadCards also needs cardLoader and an open
 * database. openDatabase opens the helper and fills the deck from it, loadCards rebuilds the deck
 * from books when it is empty, and resetDatabase hands a full rebuild to a background thread under
 * a progress dialog.
 */
package com.zalverel.tarotdb;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalverel.tarotdb.data.TarotDatabaseHelper;
import com.zalverel.tarotdb.util.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Central point to access shared database elements.
 *
 */
public class TarotDatabase {
	
	/** Date format for notes */
	public static final Format dateFormat = new SimpleDateFormat( "MMMM dd, yyyy" , Locale.getDefault() );

	public static Map filters;
	
	/** Load state */
	public static int loadState = 0;

	/** Registered package name */
	public static String packageName;

	/** Application context */
	public static Context appContext = null;

	/** Database */
	public static TarotDatabaseHelper database = null;
	
	/** Spread rules loaded from the database */
	public static List spreadRules;
	/** Card management */
	public static DeckManager cardManager;
	/** Card Books */
	public static BookXmlLoader cardLoader;
	/** Builds theme settings */
	public static ThemeOptionFactory themeOptionFactory;
	
	public static ImageConfigChecker imageConfigChecker = new ImageConfigDetector();
	public static SpreadDrawer spreadDrawer;
	
	public static boolean ready = true;
	
	/**
	 * A null key selects "default"; any key not registered in the static block returns null.
	 */
	public static CardCondition getFilter( String key ) {
		if( key == null ) key = "default";
		return (CardCondition) filters.get( key );
	}
	
	static {
		filters = new HashMap( 2 );
		filters.put( "default" , new ThresholdCondition() );
		filters.put( "majorarcana" , new MajorArcanaFilter() );
		spreadDrawer = new DeckSpreadDrawer();
	}

	/**
	 * Setup runs only while database is still null; a failure is logged and can leave cardManager
	 * or cardLoader unset.
	 */
	public static synchronized void init( Context c ) {
		if( database == null ) {

			try {
				packageName = c.getPackageName();
				TarotDatabase.cardManager = new DeckManager( c );
				TarotDatabase.cardLoader = new BookXmlLoader( c );
			} catch( Exception e ) {
				Utils.log( "TarotDB" , "init" , e );
			}
		}
	}

	public static synchronized boolean openDatabase( Context context ) {
		if( database == null ) {
			// The helper is built only once; later calls return false without reloading cards or
			// rules.
			database = new TarotDatabaseHelper( context , "tarot.db" , 424);
			cardManager.setCards( database.getCards() );
			spreadRules = database.getSpreadRules();

			return true;
		} else {
			return false;
		}
	}

	public static synchronized boolean hasCards() {
		return cardManager.hasCards();
	}

	public static synchronized boolean loadCards( Context context ) {
		try {
			// Books are reloaded only for an empty list; a non-empty list returns true unchanged,
			// and a null list returns false.
			if( cardManager.cards != null ) {
				if( cardManager.cards.isEmpty() ) {
					List cards = cardLoader.loadBooks( context );
					cardManager.setCards( cards );
					spreadRules = database.getSpreadRules();
				}

				return true;
			} else {
				Utils.log( "TarotDB" , "load" , "cardManager.cardList=null" );
				return false;
			}
		} catch( Exception e ) {
			Utils.log( "TarotDB" , "init" , e );
		}

		return false;
	}

	/**
	 * Resets the database in a background thread while showing a progress dialog
	 */
	public static synchronized void resetDatabase( Context c ) {
		ProgressDialog resetDialog = ProgressDialog.show( c , "" , "Reseting Database. Please wait..." , true );

		final Thread loaderThread = new DatabaseUpgradeThread( resetDialog, c );
		loaderThread.setPriority( Thread.MAX_PRIORITY );
		loaderThread.start();
	}

}

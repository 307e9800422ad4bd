package com.zalverel.tarotdb;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalverel.tarotdb.util.Utils;

import java.util.List;

/**
 * Rebuilds the database contents
 *
 */
class DatabaseUpgradeThread extends Thread {
	private final ProgressDialog dialog;
	private final Context context;
	
	/**
	 * Rebuilds the TarotDatabase and dismisses the status dialog when done
	 * @param dialog
	 * @param context
	 */
	DatabaseUpgradeThread( final ProgressDialog dialog, final Context context ) {
		this.dialog = dialog;
		this.context = context;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// Order matters: tables are recreated before books are reloaded.
		try {
			TarotDatabase.database.recreateTables();
			List cards = TarotDatabase.cardLoader.loadBooks( context );
			TarotDatabase.cardManager.setCards( cards );
			TarotDatabase.spreadRules = TarotDatabase.database.getSpreadRules();
		} catch( Exception e ) {
			Utils.log( "TarotDB" , "forceUpgrade" , e );
		} finally {
			// The dialog is dismissed even when the rebuild fails.
			if( dialog != null && dialog.isShowing() ) dialog.dismiss();
		}
	}
}

/*
 * Draws a spread by passing context, spread and seed straight to the shared deck manager.
 */
package com.zalverel.tarotdb;

import android.content.Context;

import com.zalverel.tarotdb.data.Spread;

import java.util.List;

class DeckSpreadDrawer implements SpreadDrawer {

	@Override
	public List draw( Context context, Spread spread, long seed ) {
		return TarotDatabase.cardManager.drawSpread( context, spread, seed );
	}
	
}

/*
 * Looks up a card row's image, title and divider once, when the row is inflated, and styles them;
 * getRowView then reuses this holder from the row's tag and only rebinds the card and title. In
 * multi-column mode the row image uses the small deck.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.DeckManager;

/**
 * Holds views for a row.
 */
class RowViewHolder extends BaseViewHolder {

	CardView cardView;
	TextView titleView;
	ImageView dividerView;
	
	public RowViewHolder(CardGridAdapter owner, View rowView) {
		super(owner);
		
		cardView = (CardView)rowView.findViewById(ViewIds.spread_icon);
		if (AppManager.multiColumn) {
			cardView.setCardType(DeckManager.riderSmallDeck);
		}
		
		titleView = (TextView)rowView.findViewById(ViewIds.title_text);
		AppManager.appSettings.styleAltFontSized(titleView);
		
		dividerView = (ImageView)rowView.findViewById(ViewIds.divider);
		AppManager.appSettings.styleThinDivider(dividerView);
	}
}

/*
 * Opens a tapped card's page: the view's tagged holder gives its list position, the adapter maps
 * that to a card index, and the opener receives it with the adapter's filter.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

import com.zalverel.tarotcore.AppManager;

/**
 * Opens the card page.
 */
class GridCardClickListener implements View.OnClickListener {

	final CardGridAdapter owner;
	
	GridCardClickListener(CardGridAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		BaseViewHolder holder = (BaseViewHolder)v.getTag();
		int pos = owner.toCardPosition(holder.position);
		AppManager.schemaOpener.onItemSelected(owner.activity, owner.optionFilter, pos);
	}
}

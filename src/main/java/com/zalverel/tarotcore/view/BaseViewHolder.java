package com.zalverel.tarotcore.view;

import com.zalverel.tarotdb.data.Card;

/**
 * Base view holder for a card item.
 */
class BaseViewHolder {

	final CardGridAdapter owner;
	/**
	 * Set on each bind, so it reflects the latest card shown.
	 */
	Card card;
	int position;
	
	BaseViewHolder(CardGridAdapter owner) {
		this.owner = owner;
	}
}

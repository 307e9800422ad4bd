package com.zalverel.tarotcore.view;

/**
 * Holds a grid cell's card view and the layout state it was built for.
 */
class CardViewHolder extends BaseViewHolder {

	/**
	 * The column count the view was built for, checked when the view is reused.
	 */
	int columns;
	int leadingHeight;
	int trailingHeight;
	CardView cardView;
	
	public CardViewHolder(CardGridAdapter owner, CardView cardView) {
		super(owner);
		this.cardView = cardView;
	}
}

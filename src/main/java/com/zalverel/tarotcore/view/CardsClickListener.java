/*
 * Forwards a tap on the cards button to the owning option view's controller, asking it to open
 * cards.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class CardsClickListener implements View.OnClickListener
{
	final SchemaOptionView owner;

	CardsClickListener(SchemaOptionView owner)
	{
		this.owner = owner;
	}

	@Override public void onClick(View v)
	{
		owner.controller.openCards();
	}
}

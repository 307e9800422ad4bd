/*
 * Sends taps on the option view's scroll view to the controller's openCards, but only once a
 * controller has been set.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class ScrollViewClickListener implements View.OnClickListener
{
	final SchemaOptionView owner;

	ScrollViewClickListener(SchemaOptionView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		if (owner.controller != null)
			owner.controller.openCards();
	}
}

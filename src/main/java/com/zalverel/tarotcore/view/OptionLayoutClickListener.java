/*
 * Forwards a tap on the option view's layout container to the controller's openCards, doing
 * nothing while no controller is set.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class OptionLayoutClickListener implements View.OnClickListener
{
	final SchemaOptionView owner;

	OptionLayoutClickListener(SchemaOptionView owner)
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

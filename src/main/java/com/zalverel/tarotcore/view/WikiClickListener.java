/*
 * Forwards a wiki button tap to the owning view, which opens the option's web page activity.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class WikiClickListener implements View.OnClickListener
{
	final SchemaOptionView owner;

	WikiClickListener(SchemaOptionView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.openWebPage();
	}
}

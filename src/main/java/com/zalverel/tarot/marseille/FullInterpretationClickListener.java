/*
 * Click handler that asks the owning view's controller to perform "show" with "2", tagged with
 * this listener's class.
 */
package com.zalverel.tarot.marseille;

import android.view.View;

class FullInterpretationClickListener implements View.OnClickListener {

	final CardInterpretationView owner;
	
	FullInterpretationClickListener (CardInterpretationView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.controller.handleAction(getClass(), "show", "2");

	}

}

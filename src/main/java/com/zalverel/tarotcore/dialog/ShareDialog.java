/*
 * Two-option share chooser on the custom dialog style; the caller attaches one listener to the
 * Facebook button and one to the e-mail button.
 */
package com.zalverel.tarotcore.dialog;

import android.app.Dialog;
import android.view.View;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StyleIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.SpreadActivity;

/**
 * Share chooser: the first option posts to Facebook, the second shares by e-mail.
 */
public class ShareDialog extends Dialog
{
	public ShareDialog(SpreadActivity activity)
	{
		super(activity, StyleIds.CustomDialog);
		setContentView(LayoutIds.dialog_share);
	}

	/**
	 * The buttons come from the content view set in the constructor; a button left without a
	 * listener does nothing.
	 */
	public void setFirstOptionListener(View.OnClickListener listener)
	{
		findViewById(ViewIds.facebook_button).setOnClickListener(listener);
	}

	public void setSecondOptionListener(View.OnClickListener listener)
	{
		findViewById(ViewIds.email_button).setOnClickListener(listener);
	}
}

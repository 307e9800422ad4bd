/*
 * Two-button question on the custom dialog style: the caller sets the text and attaches its own
 * listeners to the yes and no buttons.
 */
package com.zalverel.tarotcore.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StyleIds;
import com.zalverel.tarotcore.ViewIds;

/**
 * Yes/no question, e.g. before leaving an open reading.
 */
public class ConfirmDialog extends Dialog
{
	public ConfirmDialog(Activity activity)
	{
		super(activity, StyleIds.CustomDialog);
		// The layout is set here because every setter looks up its view in it.
		setContentView(LayoutIds.dialog_leave_spread);
	}

	public void setMessage(String message)
	{
		((TextView) findViewById(ViewIds.popup_text)).setText(message);
	}

	/**
	 * The dialog is not dismissed by a tap on its own; the listener must do that.
	 */
	public void setConfirmListener(View.OnClickListener listener)
	{
		findViewById(ViewIds.yes_button).setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener)
	{
		findViewById(ViewIds.no_button).setOnClickListener(listener);
	}
}

/*
 * Asks whether to enable the daily notification. Both buttons share this dialog as listener;
 * onClick tells them apart by view id, saves the choice, schedules or cancels the daily
 * notification through NotificationReceiver, and closes the dialog.
 */
package com.zalverel.tarotcore.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StyleIds;
import com.zalverel.tarotcore.NotificationReceiver;
import com.zalverel.tarotcore.ViewIds;

/**
 * Offers the daily card-of-the-day notification: enable stores the setting and arms the alarm,
 * disable stores it off and cancels the alarm.
 */
public class NotificationPromptDialog extends Dialog implements View.OnClickListener
{
	private final Activity activity;

	public NotificationPromptDialog(Activity activity)
	{
		super(activity, StyleIds.CustomDialog);
		this.activity = activity;
		setContentView(LayoutIds.dialog_notification);
		findViewById(ViewIds.enable_button).setOnClickListener(this);
		findViewById(ViewIds.disable_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Any view other than the enable button counts as disable.
		boolean enable = v.getId() == ViewIds.enable_button;
		AppPreferences.setNotificationEnabled(activity, enable);

		if (enable) NotificationReceiver.scheduleDailyNotification(activity);
		else NotificationReceiver.cancelDailyNotification(activity);

		// cancel() rather than dismiss(), so a cancel listener set by the caller also runs.
		cancel();
	}
}

package com.zalverel.tarotcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for boot completed and reschedules the daily notification.
 *
 */
public class RebootReceiver extends BroadcastReceiver {

    /**
     * Alarms set with AlarmManager are cleared when the device reboots, so the daily alarm is
     * scheduled again here whenever notifications are still enabled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reschedule the daily update
        if (AppPreferences.isNotificationEnabled(context)) {
            NotificationReceiver.scheduleDailyNotification(context);
        }
    }
}

package com.zalverel.tarotcore.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.zalverel.tarotcore.NotificationReceiver;
import com.zalverel.tarotcore.XmlIds;

/**
 * The settings screens; the extra "preference" (spreadpreferences, browsepreferences or
 * cardofthedaypreferences) chooses one, else the app settings. Turning the notification setting on
 * or off schedules or cancels the daily notification.
 */
public class AppPreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String preference = getIntent().getStringExtra("preference");
		if ("spreadpreferences".equals(preference)) addPreferencesFromResource(XmlIds.spreadpreferences);
		else if ("browsepreferences".equals(preference)) addPreferencesFromResource(XmlIds.browsepreferences);
		else if ("cardofthedaypreferences".equals(preference)) addPreferencesFromResource(XmlIds.cardofthedaypreferences);
		else addPreferencesFromResource(XmlIds.preferences);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if ("notificationPref".equals(key)) {
			if (prefs.getBoolean(key, false)) NotificationReceiver.scheduleDailyNotification(this);
			else NotificationReceiver.cancelDailyNotification(this);
		}
	}
}

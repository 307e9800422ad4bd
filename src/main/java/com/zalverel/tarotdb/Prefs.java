/*
 * Reads and writes app settings as booleans in the default SharedPreferences through static
 * methods keyed by fixed names, with no cached state. Every reader defaults to false except
 * allow-save, whose default is TarotDatabase.ready as read at call time, so it follows the
 * database until a value is stored.
 */
package com.zalverel.tarotdb;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs
{
	public static boolean isReverseCard(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("reverseCardPref", false);	
	}
	
	public static boolean isReverseDay(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("reverseDayPref", false);	
	}	
	
	public static boolean isBlankCard(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("blankCardPref", false);
	}
	
	public static boolean isMajorsOnly(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("majorsOnlyPref", false);
	}	
	
	public static boolean isAllowSave(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("allowSavePref", TarotDatabase.ready);
	}
	
	public static void setAllowSave(Context context, boolean allow)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("allowSavePref", allow);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();
	}
}

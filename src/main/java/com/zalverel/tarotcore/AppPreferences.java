/*
 * Reads and writes the app's settings in the default SharedPreferences of the given Context, with
 * one static method per setting. Boolean flags fall back to a hard-coded default when their key
 * has never been written. The browser and card-size values are stored as strings and parsed to
 * int. The theme is kept as a long id and resolved through TarotDatabase.database; an id that
 * finds no theme is reset to 0 and looked up again.
 */
package com.zalverel.tarotcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Accessing the Settings for the app.
 *
 * Most thematic and display options are here
 */
public class AppPreferences {

    /**
     * These three fields are static and not final, so a change made by any class is seen by every
     * caller in the process.
     */
    public static String audioMode = "sometimes";
    public static String notificationMode = "all";
    /**
     * A raw List, so objects of any type can be added without a compile-time check.
     */
    public static List pendingList = new ArrayList();

    public static boolean isPlayAudioEnabled(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // Unlike most flags here, this one defaults to true when the key has never been written.
        return prefs.getBoolean("playAudioPref", true);
    }

    public static boolean isNotificationEnabled(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // Reads the same key that setNotificationEnabled writes, and is false until it has been
        // set.
        return prefs.getBoolean("notificationPref", false);
    }

    public static void setNotificationEnabled(Context c, boolean enableNotification) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notificationPref", enableNotification);
        // The editor's changes are only stored once commit or apply is called; commit writes them
        // synchronously before returning.
        editor.commit();
    }

    //
    // Spread Settings
    //

    public static boolean isShowAnimations(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("showAnimationsPref", false);
    }

    public static boolean isHideStars(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // Defaults to true, so stars are hidden until the user turns the option off.
        return prefs.getBoolean("hideStarsPref", true);
    }

    public static boolean isSkipSpreadDescription(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("skipSpreadDescriptionPref", false);
    }

    public static boolean isSkipShuffle(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("skipShufflePref", false);
    }

    public static boolean isSkipCardSelect(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("skipCardSelectPref", false);
    }

    public static boolean isAutoFlip(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("autoFlipPref", false);
    }

    //
    // Browsing Settings
    //

    public static int getBrowserPref(Context c) {
        // The value is stored as a string, so the default is also given as a string and parsed
        // below.
        String browserPref = PreferenceManager
                .getDefaultSharedPreferences(c)
                .getString("browserPref", String.valueOf(1));
        // Throws NumberFormatException if the stored string is not a whole number; with nothing
        // stored, the result is 1.
        return Integer.parseInt(browserPref);
    }

    public static int getCardSize(Context c) {
        // The fallback comes from an integer resource, so it can differ by device configuration.
        int defaultSize = c.getResources().getInteger(IntegerResources.default_browse_card_size);
        String size = PreferenceManager
                .getDefaultSharedPreferences(c)
                .getString("cardSizePref", String.valueOf(defaultSize));
        // A stored "3" gives 3; when nothing is stored, the result is the resource value.
        return Integer.parseInt(size);
    }

    public static boolean isWikipediaEnabled(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("enableWikipedia", false);
    }

    public static boolean isAEWaiteEnabled(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("enableAEWaite", false);
    }

    public static Theme getTheme(Context c) {
        // Id 0 is used when no theme has been chosen.
        long themeId = PreferenceManager.getDefaultSharedPreferences(c)
                .getLong("themePref", 0L);

        Theme theme = TarotDatabase.database.getTheme(themeId);

        // no theme found for the stored id, so reset it
        if (theme == null) {
            // Writes id 0, so the retried lookup asks the database for the theme with id 0.
            resetTheme(c);
            theme = getTheme(c);
        }

        return theme;
    }

    public static void setTheme(Context c, Theme theme) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(c).edit();
        // Only the id is stored; getTheme turns it back into a Theme through the database.
        prefs.putLong("themePref", theme.id);
        prefs.commit();
    }

    public static void resetTheme(Context c) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(c).edit();
        // Id 0 is the same fallback that getTheme reads when the key is absent.
        prefs.putLong("themePref", 0L);
        prefs.commit();
    }
}

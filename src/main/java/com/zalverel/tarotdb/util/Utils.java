package com.zalverel.tarotdb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;

import java.text.DateFormatSymbols;

/**
 * Static helpers: logging under a tag taken from the caller, text tests, pixel conversions and
 * small device queries.
 */
public class Utils {

	/** The tag is the given string, or the simple class name of the given object. */
	private static String tag(Object source) {
		// A null source logs under the fixed tag "Tarot".
		if(source == null)
			return "Tarot";
		return source instanceof String ? (String)source : source.getClass().getSimpleName();
	}

	public static void log(Object source, String method, Throwable e) {
		Log.w(tag(source), method, e);
	}

	public static void log(Object source, String method, String message) {
		Log.w(tag(source), method + ": " + message);
	}

	public static void log(Object source, String message) {
		Log.d(tag(source), message);
	}

	public static void logError(Object source, String method, Throwable e) {
		Log.e(tag(source), method, e);
	}

	public static void logError(Object source, String method, String message) {
		Log.e(tag(source), method + ": " + message);
	}

	public static void logException(Object source, String method, Throwable e) {
		// Logged at error level, the same as logError.
		logError(source, method, e);
	}

	public static void logWarning(Object source, String method, String message) {
		// Logged at warn level through log, as "method: message".
		log(source, method, message);
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNullOrEmpty(CharSequence text) {
		return isEmpty(text);
	}

	/** True for null or a text of only white space. */
	public static boolean isBlank(String text) {
		// trim removes spaces and control characters, so a lone tab counts as blank.
		return text == null || isEmpty(text.trim());
	}

	/** Converts density independent pixels to pixels, rounded. */
	public static int dpToPx(Resources r, int dp) {
		// E.g. 5 dp at density 1.5 is 7.5 px, rounded to 8.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	public static int dipToPixels(Resources r, int dp) {
		return dpToPx(r, dp);
	}

	public static int dpToPixels(Resources r, int dp) {
		return dpToPx(r, dp);
	}

	public static int toPixels(Resources r, int dp) {
		return dpToPx(r, dp);
	}

	public static int scaleSize(Resources r, int dp) {
		return dpToPx(r, dp);
	}

	public static int scaleDimen(Resources r, int dp) {
		return dpToPx(r, dp);
	}

	/** Stores a coordinate scaled by the screen density; decodeCoordinate gives it back exactly. */
	public static int encodeCoordinate(Resources r, int value) {
		return value * r.getDisplayMetrics().densityDpi;
	}

	public static int decodeCoordinate(Resources r, int value) {
		return value / r.getDisplayMetrics().densityDpi;
	}

	/** Largest size of the same aspect as width x height that fits in maxWidth x maxHeight. */
	public static Dimensions fitToBounds(int width, int height, int maxWidth, int maxHeight) {
		// E.g. 200 x 100 into 100 x 100: scale is min(0.5, 1.0) = 0.5, giving 100 x 50.
		float scale = Math.min((float)maxWidth / width, (float)maxHeight / height);
		return new Dimensions(Math.round(width * scale), Math.round(height * scale));
	}

	public static Dimensions fitSize(int width, int height, int maxWidth, int maxHeight) {
		return fitToBounds(width, height, maxWidth, maxHeight);
	}

	/** Capitalizes the first letter of every word, e.g. "the tower" gives "The Tower". */
	public static String formatTitle(String title) {
		if(title == null)
			return null;

		StringBuilder formatted = new StringBuilder(title.length());
		boolean wordStart = true;
		for(int i = 0; i < title.length(); i++) {
			char c = title.charAt(i);
			formatted.append(wordStart ? Character.toUpperCase(c) : c);
			// Only word starts change: "tHE" becomes "THE", and other letters keep their case.
			wordStart = Character.isWhitespace(c);
		}
		return formatted.toString();
	}

	/** Month name for a Calendar.MONTH value, 0 being January. */
	public static String getMonthName(int month) {
		// Takes 0 to 11; a negative month throws ArrayIndexOutOfBoundsException.
		return DateFormatSymbols.getInstance().getMonths()[month];
	}

	/** A gradient from the color to the same color at half its alpha. */
	public static GradientDrawable createGradient(int color, GradientDrawable.Orientation orientation) {
		// Shifting by 25 then back by 24 halves the alpha byte: 0xFF123456 gives 0x7F123456.
		int half = (color & 0x00ffffff) | ((color >>> 25) << 24);
		return new GradientDrawable(orientation, new int[] { color, half });
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Version code of an installed package, or -1 when it is not installed. */
	public static int getInstalledVersion(Context context, String packageName) {
		try {
			// Flags 0, as only the version is needed.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch(PackageManager.NameNotFoundException e) {
			return -1;
		}
	}
}

package com.zalverel.tarot.marseille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.HomeActivity;
import com.zalverel.tarotcore.activity.ProfileActivity;
import com.zalverel.tarotcore.activity.SplashActivity;
import com.zalverel.tarotdb.TarotDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: each starts the app as a user does, and the app's static state is
 * forgotten after each test so that the next one is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@After
	public void forgetApp() {
		// Closed before being cleared, so the next test opens its own database as on a fresh
		// install.
		if (TarotDatabase.database != null) TarotDatabase.database.close();
		TarotDatabase.database = null;
		AppManager.packageName = null;
	}

	/** Idles the main looper until the activity has started another one, for up to 30 s. */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
		// 600 rounds of 50 ms real sleep give the 30 s limit; each round also runs pending
		// main-thread work.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) return intent;
			Thread.sleep(50);
		}
		return null;
	}

	/** Builds and shows the screen that the activity started, checking that it is the one expected. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
		Intent intent = nextStarted(from);
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		// Compared by class name only, not by extras or flags.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen is shown as when launched.
		T activity = Robolectric.buildActivity(expected, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the app from its launcher and returns the home screen the splash opens. */
	public static HomeActivity home() throws InterruptedException {
		return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
	}

	/** A finger down and up on the view (the app's buttons act on touch listeners). */
	public static void tap(View view) {
		// 1, 1 is just inside the view's top left corner.
		tap(view, 1, 1);
	}

	/** A finger down and up at x, y on the view. */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Both events share one down time and are 50 ms apart, so they form one gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A touch event with one pointer for each x, y pair. */
	public static MotionEvent event(int action, float... xy) {
		// An odd trailing value is ignored; pointer ids run from 0 in pair order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = coords[i].size = 1;
		}
		long t = SystemClock.uptimeMillis();
		// action is used as given, so a second finger's pointer-down must carry its pointer index.
		return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Lets ms of the app's clock pass. */
	public static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets 1.5 s of the app's clock and a little real time pass. */
	public static void idle() throws InterruptedException {
		// 15 rounds give 1.5 s on the looper's clock and about 75 ms of real sleep.
		for (int i = 0; i < 15; i++) {
			idle(100);
			Thread.sleep(5);
		}
	}

	/** Waits for a background load to replace the view's placeholder picture, and checks that it did. */
	public static void assertLoaded(ImageView view, Bitmap placeholder) throws InterruptedException {
		// Up to 100 rounds, 5 s of app time. The drawable must be a BitmapDrawable or the cast
		// throws.
		for (int i = 0; i < 100 && ((BitmapDrawable) view.getDrawable()).getBitmap() == placeholder; i++) { idle(50); Thread.sleep(50); }
		assertNotSame(placeholder, ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	/** Turns the boolean settings with these keys on. */
	public static void set(String... keys) {
		// commit writes synchronously, so the app reads the setting at once.
		for (String key : keys) PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, true).commit();
	}

	/** The class name of the screen the activity started next. */
	public static String started(Activity a) throws InterruptedException {
		// Throws a NullPointerException if nothing starts within the 30 s.
		return nextStarted(a).getComponent().getClassName();
	}

	/** Home's profile button, then the profile list it opens. */
	public static ProfileActivity profile(HomeActivity home) throws InterruptedException {
		tap(home.findViewById(ViewIds.profile_button));
		return follow(home, ProfileActivity.class);
	}

	/** Clicks the list row at the position. */
	public static Activity row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// A fresh row view with no recycled one; the position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return activity;
	}

	/** The texts the activity's window shows. */
	public static List<String> shown(Activity a) {
		return texts(a.getWindow().getDecorView(), new ArrayList<>());
	}

	/** The texts of the visible text views under the view. */
	public static List<String> texts(View view, List<String> out) {
		// A hidden or gone view hides its whole subtree; texts are listed depth first.
		if (view.getVisibility() != View.VISIBLE) return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}
}

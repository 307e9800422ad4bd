package com.zalverel.tarot.marseille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.activity.HomeActivity;
import com.zalverel.tarotcore.activity.SplashActivity;
import com.zalverel.tarotdb.TarotDatabase;

import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: each starts the app as a user does, and the app's static state is
 * forgotten after each test so that the next one is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@After
	public void forgetApp() {
		if (TarotDatabase.database != null) TarotDatabase.database.close();
		TarotDatabase.database = null;
		AppManager.packageName = null;
	}

	/** Idles the main looper until the activity has started another one, for up to 30 s. */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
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
		assertEquals(expected.getName(), intent.getComponent().getClassName());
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
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The texts of the visible text views under the view. */
	public static List<String> texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}
}

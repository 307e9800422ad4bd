package com.zalverel.tarot.marseille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalverel.tarotcore.activity.HomeActivity;
import com.zalverel.tarotcore.activity.SplashActivity;
import com.zalverel.tarotdb.TarotDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start from its launcher: GalaxyMarseille, the splash with the first-run install, then the
 * screen it opens. Run alone (README) it prints that screen's class and texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/** Idles the main looper until the activity has started another one, as the splash's thread does. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) return intent;
			Thread.sleep(50);
		}
		return null;
	}

	static void texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
	}

	@Test
	public void numericIdsNameTheirResources() {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("splash", res.getResourceEntryName(com.zalverel.tarotcore.LayoutIds.splash));
		assertEquals(res.getString(com.zalverel.tarotcore.StringIds.app_name), res.getString(StringResources.app_name));
		assertEquals("title_view", res.getResourceEntryName(ViewIdResources.title_view));
	}

	@Test
	public void launcherInstallsTheCardsAndOpensHome() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GalaxyMarseille);
		assertFalse(TarotDatabase.hasCards());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = nextStarted(splash);
		assertNotNull(next);
		assertTrue(TarotDatabase.hasCards());
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = home.getWindow().getDecorView();
		List<String> shown = new ArrayList<>();
		texts(root, shown);
		System.out.println("Screen: " + home.getClass().getName());
		System.out.println("Texts: " + shown);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());

		// a second start finds the cards installed and goes straight on
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(HomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}
}

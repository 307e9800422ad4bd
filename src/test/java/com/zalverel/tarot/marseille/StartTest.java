package com.zalverel.tarot.marseille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotdb.TarotDatabase;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start from its launcher: GalaxyMarseille, the splash with the first-run install, then the
 * screen it opens. Run alone (README) it prints that screen's class and texts and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	/**
	 * The layout, string and view ids used across the app must resolve to the resources they are
	 * named after.
	 */
	@Test
	public void numericIdsNameTheirResources() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("splash", res.getResourceEntryName(LayoutIds.splash));
		// The two string ids must give the same text.
		assertEquals(res.getString(StringIds.app_name), res.getString(StringResources.app_name));
		assertEquals("title_view", res.getResourceEntryName(ViewIdResources.title_view));
	}

	@Test
	public void launcherInstallsTheCardsAndOpensHome() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GalaxyMarseille);
		// Before the launcher runs no cards are installed, so the install seen after home() is the
		// splash's.
		assertFalse(TarotDatabase.hasCards());
		Activity home = home();
		assertTrue(TarotDatabase.hasCards());

		View root = home.getWindow().getDecorView();
		System.out.println("Screen: " + home.getClass().getName());
		System.out.println("Texts: " + shown(home));
		settle(root);
		// The picture is the size of the window's decor view, drawn only after settle has removed
		// the layout animations.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());

		// a second start finds the cards installed and goes straight on
		home();
	}

	/**
	 * Screens bring their views in by layout animations, which run on display frames that Robolectric
	 * never draws: a single picture would catch them at their first frame (transparent). Shows them
	 * as they stand once the animations have run.
	 */
	static void settle(View view) {
		// Only view groups carry a layout animation, so the recursion stops at leaf views.
		if (!(view instanceof ViewGroup)) return;
		((ViewGroup) view).setLayoutAnimation(null);
		// Children get the same treatment, since a nested group may bring its own views in by
		// animation.
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) settle(((ViewGroup) view).getChildAt(i));
	}
}

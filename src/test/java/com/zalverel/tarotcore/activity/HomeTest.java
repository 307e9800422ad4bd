package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.MenuHandler;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.TitleView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** The home screen: its four buttons, its options menu, and back from a screen to home. */
public class HomeTest extends AppTest {

	@Test
	public void eachButtonStartsItsScreen() throws Exception {
		HomeActivity home = home();
		tap(home.findViewById(ViewIds.profile_button));
		// Each tap is checked before the next, so every button must start its own screen.
		assertEquals(ProfileActivity.class.getName(), started(home));
		tap(home.findViewById(ViewIds.spreads_button));
		assertEquals(SpreadListActivity.class.getName(), started(home));
		tap(home.findViewById(ViewIds.browse_card_button));
		assertEquals(BrowseCardsActivity.class.getName(), started(home));
		tap(home.findViewById(ViewIds.single_card_button));
		assertEquals(ThinkActivity.class.getName(), started(home));
		assertFalse("home stays below the screens it opens", home.isFinishing());
	}

	@Test
	public void menuItemsStartTheirScreens() throws Exception {
		// Restored in the finally block so that later tests get the handler they would have had
		// without this test.
		MenuHandler withMenuKey = AppManager.menuHandler;
		AppManager.appSettings.hasMenuKey = false; // a device without a menu key
		try {
			HomeActivity home = home();
			Menu menu = new RoboMenu(home);
			home.onCreateOptionsMenu(menu);
			// the four pages, then the action bar's spreads and draw card (no menu key)
			int[] ids = { 900, 2, 233, 234, 874, 873 };
			Class<?>[] screens = { LearningActivity.class, ArtistActivity.class, ZalveRelActivity.class, HtmlFileActivity.class, SpreadListActivity.class, ThinkActivity.class };
			// ids and screens pair by index; the message names the failing item by its menu title.
			for (int i = 0; i < ids.length; i++) {
				home.onOptionsItemSelected(menu.findItem(ids[i]));
				Intent intent = nextStarted(home);
				assertEquals(menu.findItem(ids[i]).getTitle().toString(), screens[i].getName(), intent.getComponent().getClassName());
				// Only the credits item names the file it opens.
				if (ids[i] == 234) assertEquals("credits.html", intent.getStringExtra("file"));
			}
		} finally {
			AppManager.menuHandler = withMenuKey;
		}
	}

	@Test
	public void backFromAScreenReturnsHome() throws Exception {
		HomeActivity home = home();
		tap(home.findViewById(ViewIds.spreads_button));
		SpreadListActivity spreads = follow(home, SpreadListActivity.class);
		spreads.onBackPressed();
		// Back on the spreads list must start home again, not only finish the list.
		follow(spreads, HomeActivity.class);
		home.onBackPressed();
		assertTrue("back on home closes the app", home.isFinishing());
	}

	/** A title bar with no screen to go home from keeps its home button hidden, even when asked to show it. */
	@Test
	public void aTitleWithoutControllerShowsNoHomeButton() throws Exception {
		TitleView title = new TitleView(home());
		title.setTitles("Title", null);
		title.setHomeButtonVisible(true);
		assertEquals(View.GONE, title.findViewById(ViewIds.home_button).getVisibility());
	}
}

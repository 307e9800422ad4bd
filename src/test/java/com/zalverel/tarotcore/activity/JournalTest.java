/*
 * Exercises saving readings and single cards to the journal, reopening, editing and deleting them,
 * the upgrade page shown when saving is not allowed, and a card's personal note. Every test moves
 * through real screens: an editor is followed from the screen that opened it, filled in and saved,
 * and back() delivers its result to the opener through Robolectric's shadow before the test
 * continues, so that order of calls matters. Stored state is checked in the database through
 * saved() and getSavedSpread, while leave() backs out of a reading so that the next home() call
 * starts from home. Waiting is done by idling the main looper and, in shows(), by also sleeping
 * for work on other threads.
 */
package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The journal of saved readings and the personal notes on a card. */
public class JournalTest extends AppTest {

	/**
	 * The Robolectric application is the context for Prefs calls that need no screen.
	 */
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Whether the screen shows the text within 5 s, background tasks included. */
	static boolean shows(Activity a, String text) throws InterruptedException {
		// Each round idles the main looper and sleeps so work on other threads can finish; the
		// loop stops early once the text appears, and the final check returns false if it never
		// did.
		for (int i = 0; i < 100 && !shown(a).contains(text); i++) {
			idle(50);
			Thread.sleep(50);
		}
		return shown(a).contains(text);
	}

	/** Presses a button of the dialog on show. */
	static void answer(int button) {
		// Acts on the most recent alert dialog, so it must be called right after the action that
		// shows it; the idle lets the click's effects run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(100);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void back(Activity from, Activity to) {
		// The result is only final once the screen is finishing, so this guards against handing
		// back a result before save or remove has completed.
		assertTrue(from.isFinishing());
		// Delivers the finished screen's request intent, result code and data to the opener's
		// onActivityResult, as the platform would when the screen closes.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		idle(500);
	}

	/** Fills in the entry's title and notes and presses save. */
	static void save(EditSavedSpreadActivity edit, Activity opener, String title, String notes) {
		((EditText) edit.findViewById(ViewIds.title_text)).setText(title);
		((EditText) edit.findViewById(ViewIds.notes_text)).setText(notes);
		// Saving finishes the editor with a result, which back() then passes to the opener.
		tap(edit.findViewById(ViewIds.save_button));
		back(edit, opener);
	}

	/** Home -> single card button, with the shuffle and the choice skipped in the settings. */
	static SingleCardActivity singleCard() throws InterruptedException {
		set("skipShufflePref", "skipCardSelectPref");
		// Home starts only after both preferences are set, so the single card screen reads them
		// when it opens.
		HomeActivity home = home();
		tap(home.findViewById(ViewIds.single_card_button));
		return follow(home, SingleCardActivity.class);
	}

	/** Back out of the reading, confirming the leave, so that the app starts at home again. */
	static void leave(BetaSpreadActivity reading) {
		while (reading.viewMode != 1) reading.onBackPressed();
		// Once in mode 1, one more back asks to leave; the dialog's yes button confirms and the
		// reading must then finish.
		reading.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.yes_button).performClick();
		assertTrue(reading.isFinishing());
	}

	static int saved() {
		// Counts every saved entry, readings and single cards alike; the cursor is closed by hand.
		Cursor c = TarotDatabase.database.querySavedSpreads();
		int n = c.getCount();
		c.close();
		return n;
	}

	/** The profile's saved-spreads row, clicked. */
	static ProfileActivity profileRow() throws InterruptedException {
		// Row 1 of the profile screen is the saved-spreads entry; clicking it starts the journal,
		// which the caller follows.
		return (ProfileActivity) row(profile(home()), 1);
	}

	static List<Integer> cardIds(Spread spread) {
		List<Integer> ids = new ArrayList<>();
		// The ids keep the spread's order, so two lists are equal only with the same cards in the
		// same positions.
		for (Object c : spread.getCards()) ids.add(((SpreadCard) c).card.getCardId());
		return ids;
	}

	@Test
	public void savesAReadingThenReopensEditsAndDeletesItFromTheJournal() throws Exception {
		// Saving is allowed first; without it the save button opens the upgrade page instead, as
		// the fresh-install test shows.
		Prefs.setAllowSave(app(), true);
		BetaSpreadActivity reading = SpreadReadingTest.threeCardReading();
		List<Integer> ids = cardIds(reading.spread);
		reading.findViewById(ViewIds.save_button).performClick();
		save(follow(reading, EditSavedSpreadActivity.class), reading, "Work", "Ask again in May");
		// The id is read after the result is delivered and is used later to fetch and delete this
		// entry.
		long id = reading.savedSpread.id;
		leave(reading);

		SavedSpreadListActivity journal = follow(profileRow(), SavedSpreadListActivity.class);
		assertTrue(shown(journal).contains("Work"));
		ListView list = (ListView) journal.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		BetaSpreadActivity reopened = follow(journal, BetaSpreadActivity.class);
		assertEquals(ids, cardIds(reopened.spread));
		reopened.notesButton.performClick();
		// The notes are filled in after the click, so shows() polls rather than reading the screen
		// once.
		assertTrue(shows(reopened, "Ask again in May"));

		reopened.findViewById(ViewIds.save_button).performClick();
		save(follow(reopened, EditSavedSpreadActivity.class), reopened, "Career", "Yes");
		// Saving a reopened reading updates the same row: the title changes while the cards stay
		// the same.
		assertEquals("Career", TarotDatabase.database.getSavedSpread(id).title);
		assertEquals(ids, cardIds(reopened.spread));
		leave(reopened);

		journal = follow(profileRow(), SavedSpreadListActivity.class);
		list = (ListView) journal.findViewById(android.R.id.list);
		assertTrue(shown(journal).contains("Career"));
		// The long-click listener is called with the row's id; the first answer is negative, so
		// the count stays 1, and the second confirms and the row is gone.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, id);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, saved());
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, id);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertNull(TarotDatabase.database.getSavedSpread(id));
		// Deleting the only entry closes the journal, and reopening it shows the how-to-save text.
		assertTrue(journal.isFinishing());

		journal = follow(profileRow(), SavedSpreadListActivity.class);
		assertTrue(shown(journal).contains(journal.getString(StringIds.how_to_save_blurb)));
	}

	@Test
	public void savesSingleCardsNewestFirstAndRemovesOneFromItsEditor() throws Exception {
		Prefs.setAllowSave(app(), true);
		// Keeps the card of the last pass so the newest entry can be identified.
		int lastCard = 0;
		for (String title : new String[] { "Monday", "Tuesday" }) {
			SingleCardActivity single = singleCard();
			lastCard = single.card.getCardId();
			shadowOf(single).clickMenuItem(SingleCardActivity.SAVE);
			save(follow(single, EditSavedSpreadActivity.class), single, title, "");
			// Lets the save's work run before the next pass starts home again.
			idle(2000);
		}
		SavedSpreadListActivity journal = follow(profileRow(), SavedSpreadListActivity.class);
		List<String> shown = shown(journal);
		// Tuesday was saved second and must be listed above Monday: newest first.
		assertTrue(shown.indexOf("Tuesday") >= 0 && shown.indexOf("Tuesday") < shown.indexOf("Monday"));

		ListView list = (ListView) journal.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		SingleCardActivity reopened = follow(journal, SingleCardActivity.class);
		// Row 0 is therefore the Tuesday card.
		assertEquals(lastCard, reopened.card.getCardId());
		shadowOf(reopened).clickMenuItem(SingleCardActivity.SAVE);
		EditSavedSpreadActivity edit = follow(reopened, EditSavedSpreadActivity.class);
		// Saving an already saved card opens the editor filled with its current title instead of a
		// blank one.
		assertEquals("Tuesday", ((EditText) edit.findViewById(ViewIds.title_text)).getText().toString());
		tap(edit.findViewById(ViewIds.remove_button));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(edit.isFinishing());
		// Remove deletes only this entry, leaving Monday.
		assertEquals(1, saved());
	}

	/**
	 * Without permission to save, the app starts a view intent whose address ends with the
	 * saved-spreads anchor.
	 */
	static void assertUpgrade(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("#savedspreads"));
	}

	@Test
	public void aFreshInstallOpensTheUpgradePageAndSavesNothing() throws Exception {
		// setAllowSave is not called here, so saving is not allowed, as on a fresh install.
		BetaSpreadActivity reading = SpreadReadingTest.threeCardReading();
		reading.findViewById(ViewIds.save_button).performClick();
		assertUpgrade(nextStarted(reading));
		leave(reading);

		SingleCardActivity single = singleCard();
		shadowOf(single).clickMenuItem(SingleCardActivity.SAVE);
		assertUpgrade(nextStarted(single));
		// Neither attempt wrote a row.
		assertEquals(0, saved());
	}

	@Test
	public void addsEditsAndRemovesAPersonalNote() throws Exception {
		SingleCardActivity single = singleCard();
		// The notes button stays hidden while the card has no personal note.
		assertEquals(View.GONE, single.notesButton.getVisibility());
		// A long click opens the note editor even while the button is hidden.
		single.notesButton.performLongClick();
		EditCardTextActivity edit = follow(single, EditCardTextActivity.class);
		tap(edit.findViewById(ViewIds.save_button));
		// An empty note is refused with a toast and the editor stays open.
		assertFalse(edit.isFinishing());
		assertEquals("You did not add any personal text.", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(ViewIds.edit_text)).setText("Hope");
		tap(edit.findViewById(ViewIds.save_button));
		back(edit, single);
		assertEquals(View.VISIBLE, single.notesButton.getVisibility());
		assertTrue(shown(single).contains("Hope"));

		ArrayList<View> found = new ArrayList<>();
		// The edit entry is found by its visible text rather than by id.
		single.getWindow().getDecorView().findViewsWithText(found, "Edit Notes", View.FIND_VIEWS_WITH_TEXT);
		tap(found.get(0));
		edit = follow(single, EditCardTextActivity.class);
		((EditText) edit.findViewById(ViewIds.edit_text)).setText("Patience");
		tap(edit.findViewById(ViewIds.save_button));
		back(edit, single);
		assertTrue(shown(single).contains("Patience"));

		single.notesButton.performLongClick();
		edit = follow(single, EditCardTextActivity.class);
		tap(edit.findViewById(ViewIds.remove_button));
		answer(AlertDialog.BUTTON_POSITIVE);
		back(edit, single);
		// Removal deletes the card's personal note itself, read again from the card manager, not
		// only the screen's copy.
		assertNull(TarotDatabase.cardManager.getCardById(single.card.getCardId()).getNote("personal"));
		assertEquals(View.GONE, single.notesButton.getVisibility());
	}
}

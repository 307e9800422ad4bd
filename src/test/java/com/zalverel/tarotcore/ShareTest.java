/*
 * Checks sharing, starting with share, which opens the screen's share menu item and presses one
 * button of the ShareDialog. For e-mail, email unwraps the ACTION_SEND intent from the system
 * chooser and picture decodes its attachment. For Facebook, toastAfter waits for the toast that
 * reports the result, and the upload is read from Request.lastRequest. Request.failWith is static,
 * so answerFacebook clears it after each test.
 */
package com.zalverel.tarotcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.facebook.Request;
import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.activity.BetaSpreadActivity;
import com.zalverel.tarotcore.activity.CardViewPagerActivity;
import com.zalverel.tarotcore.activity.SpreadReadingTest;
import com.zalverel.tarotcore.dialog.ShareDialog;
import com.zalverel.tarotcore.view.SpreadPictureLayout;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a reading or one card: the chooser, then the e-mail with its picture or the Facebook post.
 */
public class ShareTest extends AppTest {

	@After
	public void answerFacebook() {
		// A failure message set by one test would otherwise make the next test's posts fail.
		Request.failWith = null;
	}

	/** Opens the share item of the screen's menu and presses one option of the chooser. */
	static void share(Activity screen, int option) {
		// Menu item 6 is expected to show a ShareDialog right away; the next line fails if any
		// other dialog is the latest.
		shadowOf(screen).clickMenuItem(6);
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser instanceof ShareDialog);
		chooser.findViewById(option).performClick();
	}

	/** The e-mail that the share handed to the system's chooser. */
	static Intent email(Activity screen) throws InterruptedException {
		// The e-mail may be built off the main thread, so nextStarted idles and polls for up to 30
		// s.
		Intent chooser = nextStarted(screen);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	static Bitmap picture(Intent send) {
		// Reads the attachment Uri's path as a local file and decodes it.
		return BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	/** The text of the next toast after the given count of toasts shown, waiting up to 30 s. */
	static String toastAfter(int shown) throws InterruptedException {
		// Stops once the toast count moves past shown, or after 600 rounds of 50 ms. On a timeout
		// it returns the older toast, and the caller's equality check fails.
		for (int i = 0; i < 600 && ShadowToast.shownToastCount() == shown; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void emailsAReadingWithItsPicture() throws Exception {
		BetaSpreadActivity reading = SpreadReadingTest.threeCardReading();
		// Taken from the share helper so the e-mail can be compared with the spread it shares.
		Spread spread = AppManager.shareHelper.getSpread();
		share(reading, ViewIds.email_button);
		Intent send = email(reading);
		assertEquals(reading.getString(StringIds.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(text, text.contains(spread.getDisplayName()));
		// Each card must appear in the text as "position title: card name".
		for (Object c : spread.getCards()) assertTrue(text, text.contains(((SpreadCard) c).positionTitle + ": " + ((SpreadCard) c).card.name));
		// the board drawn 1600 wide, with a margin of 10 each side
		assertEquals(1620, picture(send).getWidth());
	}

	@Test
	public void emailsACardFromTheViewer() throws Exception {
		home();
		// Position 3 of the viewer, opened after home so the cards are installed.
		CardViewPagerActivity viewer = Robolectric.buildActivity(CardViewPagerActivity.class, new Intent().putExtra("position", 3)).setup().get();
		share(viewer, ViewIds.email_button);
		Intent send = email(viewer);
		// the card shown is the one sent
		String name = send.getStringExtra(Intent.EXTRA_SUBJECT);
		// The subject holds the card's name, which must be among the viewer's visible texts.
		assertTrue(shown(viewer).toString().contains(name));
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(name));
		Bitmap picture = picture(send);
		assertTrue(picture.getWidth() > 20 && picture.getHeight() > 50);
		// the share's thread ends once the e-mail is handed over
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Each live SpreadShareThread gets up to 10 s to end after the e-mail has been handed
			// over.
			if (t instanceof SpreadShareThread) {
				t.join(10000);
				assertFalse(t.isAlive());
			}
		}
	}

	@Test
	public void postsAReadingToFacebookOrShowsItsError() throws Exception {
		BetaSpreadActivity reading = SpreadReadingTest.threeCardReading();
		int shown = ShadowToast.shownToastCount();
		share(reading, ViewIds.facebook_button);
		// The success toast, then an upload to "me/photos" whose picture decodes at least 720
		// pixels wide.
		assertEquals(reading.getString(StringIds.facebook_success_multiple), toastAfter(shown));
		assertEquals("me/photos", Request.lastRequest.getGraphPath());
		assertTrue(BitmapFactory.decodeByteArray(Request.lastRequest.getParameters().getByteArray("picture"), 0,
				Request.lastRequest.getParameters().getByteArray("picture").length).getWidth() >= 720);

		// The same share again, now set to fail, must show the error toast instead.
		Request.failWith = "The session has expired";
		shown = ShadowToast.shownToastCount();
		share(reading, ViewIds.facebook_button);
		assertEquals(reading.getString(StringIds.facebook_error), toastAfter(shown));
	}

	@Test
	public void withoutNetworkOnlyTheToastShows() throws Exception {
		home();
		CardViewPagerActivity viewer = Robolectric.buildActivity(CardViewPagerActivity.class, new Intent().putExtra("position", 3)).setup().get();
		// No active network: the share item shows the toast, and the check after it confirms no
		// new dialog opened.
		shadowOf(viewer.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Dialog before = ShadowDialog.getLatestDialog();
		shadowOf(viewer).clickMenuItem(6);
		assertEquals(viewer.getString(StringIds.network_unavailable), ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	/** The reading's picture laid out again for a spread holds only that spread's cards. */
	@Test
	public void thePictureLaidOutAgainHoldsOneSetOfCards() throws Exception {
		Activity home = home();
		Spread spread = TarotDatabase.database.getSpread(3);
		List<Card> cards = new ArrayList<>();
		for (int id : new int[] { 1, 2, 3 }) cards.add(new Card(TarotDatabase.cardManager.getCardById(id)));
		spread.setCards(cards);
		SpreadPictureLayout picture = new SpreadPictureLayout(home);
		// Shown twice on one layout, it must hold one child per card (3) rather than 6 left over
		// from both calls.
		picture.showSpread(spread);
		picture.showSpread(spread);
		assertEquals(3, picture.getChildCount());
	}
}

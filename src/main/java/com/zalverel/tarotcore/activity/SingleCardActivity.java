package com.zalverel.tarotcore.activity;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardView;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;

/**
 * One card: a single draw (single_card_type 1, with card_id and reversed), the card of the day
 * (single_card_type 2, from the app, a widget or the notification) or a saved reading of either
 * (saved_spread).
 */
public class SingleCardActivity extends CardInformationActivity {

	/** The menu item that saves the reading in the journal. */
	static final int SAVE = 16;

	CardView cardView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.full_card);
		initViews(false);

		final Bundle extras = getIntent().getExtras();
		// getLong gives 0 when the extra is missing, so any id of 0 or below starts a new draw.
		final long savedId = extras.getLong("saved_spread");
		if (savedId > 0) {
			// This branch does not set card, so the position keeps the card stored with the saved
			// reading.
			savedSpread = TarotDatabase.database.getSavedSpread(savedId);
			savedSpread.loadCards();
			spread = savedSpread.spread;
		} else {
			// A missing single_card_type falls back to 1, a single draw.
			spread = TarotDatabase.database.getSpread(extras.getInt("single_card_type", 1));
			if (spread.id == 2L) {
				// The day's card is the same all day, whoever opens it
				card = AppManager.shareHelper.handler.getTodayCard(this);
				// The label is Widget only when a nonzero widget id came with the intent;
				// otherwise it is App.
				tracker.sendEvent("Card", "Card of the Day", extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) != 0 ? "Widget" : "App", Long.valueOf(0L));
				AppManager.showNotificationPrompt(this);
			} else {
				card = new Card(TarotDatabase.cardManager.getCardById(extras.getInt("card_id")));
				card.setMarked(extras.getBoolean("reversed"));
			}
		}
		// The spread's first card is taken as its one position.
		spreadCard = (SpreadCard) spread.getCards().get(0);
		// the drawn card fills the spread's one position, which is what a saved reading keeps
		if (card != null) spreadCard.card = card;
		setSpreadCard(spreadCard);

		cardView = (CardView) findViewById(ViewIds.card_view);
		cardView.setCard(card, TarotDatabase.cardManager.maxWidth, TarotDatabase.cardManager.maxHeight);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, SAVE, 0, StringIds.save);
		return true;
	}

	/**
	 * Saves the reading (or edits the saved one) in the journal where saving is allowed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items other than SAVE go on to the base class handling.
		if (item.getItemId() != SAVE) return super.onOptionsItemSelected(item);
		if (!Prefs.isAllowSave(this)) AppManager.openUpgradePage(this, "savedspreads");
		else if (savedSpread != null) editSavedSpread();
		else editSpread();
		return true;
	}
}

package com.zalverel.tarotcore.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.SpreadShareHelper;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardFlipperView;
import com.zalverel.tarotcore.view.SpreadLayout;
import com.zalverel.tarotcore.view.SpreadCardListView;
import com.zalverel.tarotcore.view.SpreadListener;
import com.zalverel.tarotcore.view.SpreadNotesView;
import com.zalverel.tarotcore.view.SpreadTextView;
import com.zalverel.tarotcore.view.zoom.TouchZoomListener;
import com.zalverel.tarotcore.view.zoom.ZoomController;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;


/**
 * The reading screen: the board of dealt cards (mode 1) and the text (2), positions list (3) and
 * saved notes (4) modes shown over it. Opened with a spread bundle or a `saved_spread` id.
 */
public class BetaSpreadActivity extends OverlayActivity implements SpreadListener {

	/** Set once the board's cards have been dealt. */
	public static class SpreadState {
		public boolean loaded = false;
	}

	public SpreadState spreadState = new SpreadState();

	// 1 board, 2 text, 3 positions, 4 notes
	int viewMode = 1;

	Spread spread;
	JournalEntry savedSpread;

	SpreadLayout spreadCards;
	SpreadTextView spreadTextView;
	SpreadCardListView spreadCardList;
	SpreadNotesView notesView;

	ViewGroup spreadContainer;
	View progressView;
	View controlsBar;
	View headerView;
	View notesButton;
	int footerHeight = 0;

	// the board's pinch-zoom
	ZoomController spreadBoard = new ZoomController();

	AlertDialog infoDialog;
	AlertDialog spreadMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getLong("saved_spread") > 0) {
			savedSpread = TarotDatabase.database.getSavedSpread(extras.getLong("saved_spread"));
			savedSpread.loadCards();
			spread = savedSpread.spread;
		} else if (extras != null && savedInstanceState == null) {
			spread = Spread.restoreState(this, extras);
		} else {
			// back to the open reading, or the same one re-created
			spread = AppManager.shareHelper.getSpread();
		}
		if (spread == null) {
			finish();
			return;
		}
		AppManager.shareHelper.setSpread(spread);

		setContentView(LayoutIds.beta_spread);
		initViews(false);
		titleBar.setTitles(spread.getDisplayName(), savedSpread != null ? savedSpread.title : null);

		spreadContainer = (ViewGroup) findViewById(ViewIds.spread_view);
		progressView = findViewById(ViewIds.progress_bar);
		controlsBar = findViewById(ViewIds.buttons_layout);
		headerView = findViewById(ViewIds.header);
		findViewById(ViewIds.button_cards).setOnClickListener(new SpreadToggleClickListener(this));
		findViewById(ViewIds.button_titles).setOnClickListener(new ModeClickListener(this, 2));
		findViewById(ViewIds.button_card_list).setOnClickListener(new ModeClickListener(this, 3));
		notesButton = findViewById(ViewIds.button_notes);
		notesButton.setOnClickListener(new ModeClickListener(this, 4));
		findViewById(ViewIds.button_info).setOnClickListener(new SpreadInfoClickListener(this));
		findViewById(ViewIds.save_button).setOnClickListener(new SpreadActionClickListener(this));
		findViewById(ViewIds.go_button).setOnClickListener(new SpreadStartClickListener(this));
		bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new BetaSpreadLayoutListener(this));

		infoDialog = new AlertDialog.Builder(this).setTitle(spread.getDisplayName()).setMessage(spread.popupText != null ? spread.popupText : spread.initialText).create();
		String[] modes = { getString(com.zalverel.tarotcore.StringIds.cards), "Text", "Positions", "Notes" };
		spreadMenu = new AlertDialog.Builder(this).setItems(modes, new ModeClickListener(this, 0)).create();

		// the board and its zoom: scale 1, centred
		spreadCards = (SpreadLayout) findViewById(ViewIds.spread_layout);
		spreadCards.init(this, getResources().getDisplayMetrics());
		spreadCards.setSavedSpread(savedSpread != null);
		spreadBoard.setScaleModel(spreadCards.getAspectQuotient());
		spreadBoard.getViewport().setScale(1f);
		spreadBoard.getViewport().setOffsetX(0.5f);
		spreadBoard.getViewport().setOffsetY(0.5f);
		spreadCards.setZoomState(spreadBoard.getViewport());
		TouchZoomListener zoomListener = new TouchZoomListener(this);
		zoomListener.setController(spreadBoard);
		zoomListener.enabled = true;
		spreadCards.setOnTouchListener(zoomListener);

		new BetaSpreadPreloadThread(this).start();
		spreadCards.setSpread(spread, this, savedInstanceState == null);
		updateControls();
	}

	/**
	 * Switches between the board (1) and the modes over it (2 text, 3 positions, 4 notes).
	 */
	public void showMode(int mode) {
		if (mode == 1) closeSpreadContainer();
		else if (mode == 2) new SpreadTextTask(this).execute();
		else if (mode == 3) new SpreadPositionsTask(this).execute();
		else if (mode == 4 && savedSpread != null) new SpreadNotesTask(this).execute();
	}

	static void setLayoutMode(BetaSpreadActivity activity, boolean overlay, boolean notes) {
		activity.spreadContainer.setVisibility(View.VISIBLE);
		activity.updateOverlayLayout(overlay, notes);
	}

	public void setContentAlpha(int alpha) {
		setOverlayAlpha(alpha);
	}

	public void setControlsVisible(boolean visible) {
		titleBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Marks the button of the shown mode; notes only exist for a saved reading.
	 */
	public void updateControls() {
		findViewById(ViewIds.button_cards).setSelected(viewMode == 1);
		findViewById(ViewIds.button_titles).setSelected(viewMode == 2);
		findViewById(ViewIds.button_card_list).setSelected(viewMode == 3);
		notesButton.setSelected(viewMode == 4);
		notesButton.setVisibility(savedSpread != null ? View.VISIBLE : View.GONE);
	}

	/**
	 * size is the bottom bar's height (its width in landscape): the space the board keeps free.
	 */
	public void layoutForSize(int size) {
		footerHeight = size;
		spreadCards.setFooterHeight(size);
		spreadCards.post(new SpreadRefreshRunnable(this));
	}

	public void closeSpreadContainer() {
		viewMode = 1;
		spreadContainer.removeAllViews();
		spreadContainer.setVisibility(View.GONE);
		setContentAlpha(ThemeManager.alphaNone);
		headerView.setVisibility(View.VISIBLE);
		setControlsVisible(true);
		updateControls();
		spreadCards.post(new SpreadRefreshRunnable(this));
	}

	/**
	 * Saves the reading in the journal where saving is allowed.
	 */
	public void onSpreadAction() {
		if (Prefs.isAllowSave(this)) startEdit();
		else AppManager.openUpgradePage(this, "savedspreads");
	}

	/**
	 * A new reading of the same spread, once the open one may be left.
	 */
	public void startSpread() {
		SpreadShareHelper.confirmLeaveSpread(this, new SpreadRestartRunnable(this, TarotDatabase.database.getSpread(spread.id)));
	}

	/**
	 * Back to the open reading: the board, redrawn.
	 */
	public void refreshSpreads(boolean closeModes) {
		if (closeModes && viewMode != 1) closeSpreadContainer();
		else spreadBoard.refresh();
	}

	public void startEdit() {
		Intent intent = new Intent(this, EditSavedSpreadActivity.class);
		if (savedSpread != null) {
			intent.putExtra("saved_spread", savedSpread.id);
			startActivityForResult(intent, 2);
		} else {
			intent.putExtra("spread", spread.id);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		long id = data != null ? data.getLongExtra("saved_spread", -1) : -1;
		if (resultCode == RESULT_OK && id > 0) {
			savedSpread = TarotDatabase.database.getSavedSpread(id);
			savedSpread.spread = spread;
			if (requestCode == 1) {
				// the new entry takes this reading's cards
				TarotDatabase.database.saveSavedSpread(savedSpread);
				showToast("Your spread was saved", Toast.LENGTH_SHORT);
			}
			titleBar.setTitles(spread.getDisplayName(), savedSpread.title);
			updateControls();
			new SpreadNotesTask(this).execute();
		} else if (resultCode == RESULT_OK && requestCode == 2) {
			// the saved reading was removed
			savedSpread = null;
			updateControls();
			closeSpreadContainer();
		}
	}

	@Override
	public void onBackPressed() {
		if (viewMode != 1) closeSpreadContainer();
		else SpreadShareHelper.confirmLeaveSpread(this, null);
	}

	/**
	 * Item 6 shares the reading (Facebook or e-mail), as the card viewer's item 6 shares a card.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 6, 0, com.zalverel.tarotcore.StringIds.card_share);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != 6) return super.onOptionsItemSelected(item);
		AppManager.showShareSpreadDialog(this, spread, savedSpread);
		return true;
	}

	// SpreadListener

	@Override
	public void onCardsReady() {
		spreadCards.finishCards(false);
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onCardLoaded(CardFlipperView cfv) {
	}

	@Override
	public void onSpreadCardTapped(SpreadCard sc) {
		AppManager.shareHelper.openSpreadCard(this, spread, sc);
	}

	public void onCardFlipped(SpreadCard sc) {
		AppManager.shareHelper.openSpreadCard(this, spread, sc);
	}

	@Override
	public void onCardUpdated(SpreadCard sc) {
		if (viewMode == 2) spreadTextView.setSpread(spread);
	}

	@Override
	public void onLayoutRequested() {
		showMode(2);
	}

	@Override
	public void onAnimationStarted() {
	}
}

/**
 * Opens the mode it was made for, or the one picked in the spread menu.
 */
class ModeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final BetaSpreadActivity activity;
	final int mode;

	ModeClickListener(BetaSpreadActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		activity.showMode(mode);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showMode(which + 1);
	}
}

/**
 * Hands a fresh copy of the spread on to be shuffled and dealt.
 */
class SpreadRestartRunnable implements Runnable {
	final BetaSpreadActivity activity;
	final Spread spread;

	SpreadRestartRunnable(BetaSpreadActivity activity, Spread spread) {
		this.activity = activity;
		this.spread = spread;
	}

	@Override
	public void run() {
		AppManager.shareHelper.startShuffle(activity, spread);
	}
}

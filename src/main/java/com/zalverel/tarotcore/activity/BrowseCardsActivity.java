package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.BrowseGridView;
import com.zalverel.tarotcore.view.ButtonBarController;
import com.zalverel.tarotcore.view.SchemaOptionView;
import com.zalverel.tarotcore.view.SectionAdapter;
import com.zalverel.tarotcore.view.TitleView;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SchemaOption;

/**
 * The encyclopedia: mode 65 the card grid, 66 the card list, 67 one association's detail and 68
 * the grid of association groups. Extras: schema_option (long) filters the cards by one
 * association, show_info (boolean) opens on its detail.
 */
public class BrowseCardsActivity extends SpreadActivity implements AdapterView.OnItemClickListener, ButtonBarController {

	int viewMode = 0;
	/** The grid's column setting, 1 (smallest cards) to AppManager.maxZoomLevel; -1 until chosen. */
	int zoomLevel = -1;
	int barSize = 0;
	boolean showNames = true;

	SchemaOption schemaOption;
	SectionAdapter adapter;
	CardsGridView gridView;
	BrowseGridView schemaGridView;
	ListView listView;
	SchemaOptionView optionView;

	TitleView headerView;
	ViewGroup browseContainer;
	ViewGroup listContainer;
	ViewGroup detailContainer;
	View progressView;
	View loadLayout;
	View contentArea;
	View bottomBar;

	ImageButton gridButton;
	ImageButton listButton;
	ImageButton infoButton;
	ImageButton schemaButton;
	ImageButton minusButton;
	ImageButton plusButton;

	View focusedView;
	Card focusedCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.browse_cards);

		headerView = (TitleView) findViewById(ViewIds.title_view);
		headerView.setController(this);

		// The three modes share one content area; each task empties it before adding its view.
		browseContainer = (ViewGroup) findViewById(ViewIds.card_layout);
		listContainer = browseContainer;
		detailContainer = browseContainer;
		progressView = findViewById(ViewIds.progress_bar);
		loadLayout = progressView;
		bottomBar = findViewById(ViewIds.button_bar);
		contentArea = bottomBar;

		gridButton = (ImageButton) findViewById(ViewIds.button_grid);
		gridButton.setOnClickListener(new CardsGridClickListener(this));
		listButton = (ImageButton) findViewById(ViewIds.button_card_list);
		listButton.setOnClickListener(new CardsListClickListener(this));
		infoButton = (ImageButton) findViewById(ViewIds.button_info);
		infoButton.setOnClickListener(new CardsDetailClickListener(this));
		schemaButton = (ImageButton) findViewById(ViewIds.button_schema);
		schemaButton.setOnClickListener(new CardsAssociationsClickListener(this));
		minusButton = (ImageButton) findViewById(ViewIds.button_minus);
		minusButton.setOnClickListener(new CardsDecrementClickListener(this));
		plusButton = (ImageButton) findViewById(ViewIds.button_plus);
		plusButton.setOnClickListener(new CardsIncrementClickListener(this));

		contentArea.getViewTreeObserver().addOnGlobalLayoutListener(new CardsLayoutListener(this));

		boolean showInfo = false;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			long id = extras.getLong("schema_option", -1);
			if (id > -1) schemaOption = TarotDatabase.database.getSchemaOptionById(id);
			showInfo = extras.getBoolean("show_info", false);
		}
		switchMode(schemaOption != null && showInfo ? 67 : 65);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		long id = intent.getLongExtra("schema_option", -1);
		if (id > -1) {
			schemaOption = TarotDatabase.database.getSchemaOptionById(id);
			zoomLevel = -1;
			switchMode(intent.getBooleanExtra("show_info", false) ? 67 : 65);
		}
	}

	/**
	 * Runs the task of the given mode; 67 needs an association to show.
	 */
	public void switchMode(int mode) {
		switch (mode) {
		case 65:
			new CardsGridTask(this).execute();
			break;
		case 66:
			new CardsListTask(this).execute();
			break;
		case 67:
			if (schemaOption != null) new CardsDetailTask(this).execute();
			break;
		case 68:
			new CardsAssociationsTask(this).execute();
			break;
		}
	}

	/**
	 * Sizes the grid's cards by the level and disables each zoom button at its limit.
	 */
	public void setZoomLevel(int level) {
		zoomLevel = level;
		if (adapter != null && gridView != null) {
			adapter.setColumnCount(level);
			adapter.onSizeChanged(barSize);
			gridView.setNumColumns(adapter.getSpan());
			adapter.notifyDataSetChanged();
		}
		minusButton.setEnabled(level > 1);
		plusButton.setEnabled(level < AppManager.maxZoomLevel);
	}

	/**
	 * The height (width in landscape) of the button bar over the content: the grid leaves that much
	 * room below its last row.
	 */
	public void setAvailableSize(int size) {
		barSize = size;
		if (adapter != null) adapter.onSizeChanged(size);
	}

	/**
	 * Shows the zoom buttons only outside the list and marks the grid or list button.
	 */
	public void updateModeControls(boolean list, boolean hideZoom) {
		int zoomVisibility = hideZoom ? View.GONE : View.VISIBLE;
		minusButton.setVisibility(zoomVisibility);
		plusButton.setVisibility(zoomVisibility);
		gridButton.setSelected(!list);
		listButton.setSelected(list);
	}

	public void showControls(boolean bar, boolean header) {
		bottomBar.setVisibility(bar ? View.VISIBLE : View.GONE);
		headerView.setVisibility(header ? View.VISIBLE : View.GONE);
	}

	public void setControlsAlpha(float alpha) {
		headerView.setAlpha(alpha);
	}

	public void refreshHeader() {
		showControls(true, true);
		updateTitle();
	}

	public void refreshMenu() {
		invalidateOptionsMenu();
	}

	/**
	 * Titles the screen by its mode and marks the mode's button; the detail button needs an
	 * association, the zoom buttons show in the grid only.
	 */
	public void updateTitle() {
		String title = getResources().getString(StringIds.encyclopedia);
		String subtitle = null;
		if (viewMode == 68) subtitle = getResources().getString(StringIds.card_associations);
		else if (schemaOption != null) subtitle = schemaOption.title;
		headerView.setTitles(title, subtitle);

		gridButton.setSelected(viewMode == 65);
		listButton.setSelected(viewMode == 66);
		infoButton.setSelected(viewMode == 67);
		schemaButton.setSelected(viewMode == 68);
		infoButton.setEnabled(schemaOption != null);
		int zoomVisibility = viewMode == 65 ? View.VISIBLE : View.GONE;
		minusButton.setVisibility(zoomVisibility);
		plusButton.setVisibility(zoomVisibility);
	}

	public void refreshGrid() {
		if (schemaGridView != null) schemaGridView.requestLayout();
	}

	public void refreshFocusedCard() {
		if (focusedView != null) focusedView.setSelected(focusedCard != null);
	}

	/**
	 * A list row opens the card viewer at that card.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int cardPosition = adapter.toCardPosition(position);
		if (cardPosition >= 0) AppManager.schemaOpener.onItemSelected(this, schemaOption, cardPosition);
	}

	// ButtonBarController

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void handleAction(Class launchClass, String action, String data) {
		// The browser has no panels: the views' actions do nothing here.
	}

	@Override
	public void setActionsEnabled(boolean enabled) {
		bottomBar.setEnabled(enabled);
	}

	@Override
	public void setPanelVisible(boolean visible) {
		showControls(visible, visible);
	}

	@Override
	public void setExpanded(boolean expanded) {
		showControls(expanded, expanded);
	}

	@Override
	public void setFadeEnabled(boolean enabled) {
	}

	/**
	 * The detail's cards button: the grid of the cards linked to the association.
	 */
	@Override
	public void openCards() {
		switchMode(65);
	}

	@Override
	public void onTitleHeightChanged(int height) {
		if (adapter != null) adapter.onTitleHeightChanged(height);
	}

	@Override
	public void onHomeClicked() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	public void onTitleClick() {
	}
}

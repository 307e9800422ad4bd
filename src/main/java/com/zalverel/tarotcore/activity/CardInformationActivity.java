/*
 * Base screen that shows information about one card. A row of image buttons opens overlay panels
 * (keywords, interpretation text, Waite text, personal notes, associations) or a separate
 * Wikipedia screen, and the title bar shows the card name with a subtitle that depends on the
 * spread. The integer cardState records which panel is current. showOverlay dispatches on it to
 * the matching show method, which builds its CardInfoView lazily, fills it with card and
 * spreadCard, and selects one button. setSpreadCard or setCard has to run after initViews, because
 * updateCardView uses the buttons and the title bar. Edits happen in child activities, and
 * onActivityResult refreshes the screen when they return.
 */
package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardInfoView;
import com.zalverel.tarotcore.view.ChildSchemaActionHandler;
import com.zalverel.tarotcore.view.ImageButtonTouchListener;
import com.zalverel.tarotcore.view.SchemaOptionsLayout;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.List;

public abstract class CardInformationActivity extends OverlayActivity implements ChildSchemaActionHandler {
    /**
     * Position of the card in the spread. It is set only by setSpreadCard and keeps its old value,
     * possibly null, when setCard is used. updateCardView reads its positionTitle for spreads
     * other than ids 1 and 2, so such a spread needs a spreadCard.
     */
    protected SpreadCard spreadCard;
    /**
     * Card being shown. updateCardView and every panel read it, so it must be set before either
     * runs.
     */
    protected Card card;
    /**
     * Spread the card belongs to. A null spread or id 1 gives no subtitle, and editSpread passes
     * its id to the editor.
     */
    protected Spread spread;
    /**
     * Saved reading, if any. While it is non-null the notes button stays visible, and only the
     * notes panel receives it.
     */
    protected JournalEntry savedSpread;

    // Information views
    protected CardInfoView keywordsView;
    /**
     * Each CardInfoView panel stays null until its show method first runs; it is then created
     * through the edition hooks and reused on every later visit.
     */
    protected CardInfoView textView;
    protected CardInfoView notesView;
    protected CardInfoView waiteView;
    /**
     * Refreshed with the new card by updateCardView only while cardState is 4.
     */
    protected SchemaOptionsLayout associationView;
    
    // Menu items
    protected ImageButton keywordsButton;
    protected ImageButton textButton;
    protected ImageButton associationButton;
    protected ImageButton waiteButton;
    /**
     * The selection resets never touch this button, because Wikipedia opens a separate activity
     * rather than an overlay panel.
     */
    protected ImageButton wikipediaButton;
    protected ImageButton notesButton;
    
	// 0 none, 1 text, 2 Waite, 3 notes, 4 associations, 5 keywords
	protected int cardState = 0;
	protected int viewState = 0;
	
	/**
	 * Stored through setTopBufferHeight; only bottomBufferHeight is handed on to the panels.
	 */
	int topBufferHeight;
	/**
	 * Height of the bottom bar, measured once by CardInformationLayoutListener after the first
	 * layout and passed to each panel when it is shown.
	 */
	int bottomBufferHeight;
	/**
	 * Fetched in onCreate. Every show method and openWikipedia send a Card/Information event
	 * through it, so it must exist before any panel opens.
	 */
	Tracker tracker;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// The EasyTracker context is set before getTracker is called.
		EasyTracker.getInstance().setContext(this);
    	tracker = EasyTracker.getTracker();
    }

	@Override
	public void initViews(boolean includeTabs) {
		super.initViews(includeTabs);
		
		// The bar has no height until it is laid out, so a one-shot global layout listener records
		// it.
		bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new CardInformationLayoutListener(this));

        keywordsButton = (ImageButton) findViewById(ViewIds.keywords_button);
        keywordsButton.setOnTouchListener(new ImageButtonTouchListener(new KeywordsPanelClickListener(this)));
        keywordsButton.setOnLongClickListener(new InfoDialogLongClickListener(this));

		textButton = (ImageButton) findViewById(ViewIds.text_button);
        textButton.setOnTouchListener(new ImageButtonTouchListener(new TextPanelClickListener(this)));
        // A long press on the text button opens the info dialog, as on the keywords button.
        textButton.setOnLongClickListener(new InfoDialogLongClickListener(this));
		
		associationButton = (ImageButton) findViewById(ViewIds.association_button);
        // A global switch controls associations; when it is off, the button is removed from the
        // layout and gets no listener.
        if (AppManager.associationsEnabled) {
        	associationButton.setOnTouchListener(new ImageButtonTouchListener(new AssociationsPanelClickListener(this)));
        } else {
        	associationButton.setVisibility(View.GONE);
        }

		waiteButton = (ImageButton) findViewById(ViewIds.waite_button);
		// updateCardView revisits this visibility and makes the final choice from hasWaiteText.
		if (AppPreferences.isAEWaiteEnabled(this)) {
	        waiteButton.setVisibility(View.VISIBLE);
	        waiteButton.setOnTouchListener(new ImageButtonTouchListener(new WaitePanelClickListener(this)));
		} else {
			waiteButton.setVisibility(View.GONE);
		}

		wikipediaButton = (ImageButton) findViewById(ViewIds.wikipedia_button);
		if (AppPreferences.isWikipediaEnabled(this)) {
			wikipediaButton.setVisibility(View.VISIBLE);
			wikipediaButton.setOnTouchListener(new ImageButtonTouchListener(new WikipediaPanelClickListener(this)));
		} else {
			wikipediaButton.setVisibility(View.GONE);
		}

		notesButton = (ImageButton) findViewById(ViewIds.notes_button);
		notesButton.setOnTouchListener(new ImageButtonTouchListener(new NotesPanelClickListener(this)));
		// A long press on notes skips the panel and opens the personal-notes editor directly.
		notesButton.setOnLongClickListener(new CardInformationNotesLongClickListener(this));
	}

    /**
     * Keeps the card in step with the spread position and then redraws.
     */
    public void setSpreadCard(SpreadCard spreadCard) {
    	this.spreadCard = spreadCard;
    	this.card = spreadCard.card;
    	
    	updateCardView();
    }

    public void setCard(Card card) {
    	// spreadCard is left unchanged, so the panels receive whatever position it already holds,
    	// possibly null.
    	this.card = card;
    	
    	updateCardView();
	}

	@Override
	public void setTopBufferHeight(int topBufferHeight) {
		this.topBufferHeight = topBufferHeight;
	}

	@Override
	public void setBottomBufferHeight(int bottomBufferHeight) {
		this.bottomBufferHeight = bottomBufferHeight;
	}
	
    public void updateCardView() {
    	String cardTitle = card.name;
    	String numeral = card.getNumeral();
    	// A non-null numeral goes in front of the card name.
    	if (numeral!=null) {
    		// For example, numeral "III" and name "The Empress" give "III The Empress".
    		cardTitle = numeral+" "+cardTitle;
    	}

    	// Spread id 1 shows no subtitle; id 2 with a saved spread shows its date; any other spread
    	// shows the position title.
    	if (spread!=null && spread.id!=1L) {
        	if (savedSpread!=null && spread.id==2L) {
        		titleBar.setTitles(cardTitle, "Tarot for "+TarotDatabase.dateFormat.format(savedSpread.timestamp));
        	} else {
        		// Every spread other than id 1 ends up here, including id 2 when there is no saved
        		// spread.
        		titleBar.setTitles(cardTitle, spreadCard.positionTitle);
        	}
    	} else {
    		titleBar.setTitles(cardTitle, null);
    	}
    	
		hideLoading();

		if (AppPreferences.isAEWaiteEnabled(this)) {
			waiteButton.setVisibility(View.VISIBLE);
		} else {
			waiteButton.setVisibility(View.GONE);
		}

		// Cards of type 6, and every card when associations are disabled, get no associations button.
		if (card.type == 6 || !AppManager.associationsEnabled) {
			associationButton.setVisibility(View.GONE);
		} else {
			associationButton.setVisibility(View.VISIBLE);
		}

		// With no personal note and no saved spread, the notes panel has nothing to show. If it
		// was open, cardState falls back to the text panel (1) and showOverlay rebuilds that panel
		// before the notes button is hidden.
		if (card.getNote("personal")==null && savedSpread==null) {
	        if (cardState == 3) {
	        	cardState = 1;
	    		showOverlay();
	        }
			notesButton.setVisibility(View.GONE);
		} else {
			notesButton.setVisibility(View.VISIBLE);
		}

		// This check runs after the preference check above and overrides it, so the Waite button
		// is visible exactly when the edition has Waite text for this card.
		if (AppManager.editionHooks.hasWaiteText(this, card)) {
			waiteButton.setVisibility(View.VISIBLE);
		} else {
			waiteButton.setVisibility(View.GONE);
		}

    	// Only the open panel gets the new card. Keywords (5) is not refreshed here; it picks up
    	// the card the next time showKeywordsTab runs.
    	if (cardState==1) {
    		textView.setCards(card, spreadCard);
    	} else if (cardState==3) {
    		notesView.setCards(card, spreadCard);
    	} else if (cardState==2) {
    		waiteView.setCards(card, spreadCard);
    	} else if (cardState==4) {
    		associationView.setCard(card);
    	}
    }

	public void showKeywordsTab() {
		tracker.sendEvent("Card", "Information", "Keywords", Long.valueOf(0L));
		// cardState is set first so that showOverlay, updateCardView and onSaveInstanceState all
		// treat keywords as the current panel.
		cardState = 5;
		// The overlay holds one panel at a time, so the previous panel is removed before this one
		// is added.
		overlayView.removeAllViews();
		if (keywordsView==null) {
			keywordsView = AppManager.editionHooks.createCardInfoView(this);
			keywordsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			keywordsView.setController(this);
		}
		overlayView.addView(keywordsView);
    	keywordsView.setCards(card, spreadCard);
    	keywordsView.setBottomBufferHeight(bottomBufferHeight);
    	// The numbers passed to setState differ from cardState: keywords 1, text 3, Waite 4, notes
    	// 5.
    	keywordsView.setState(1);
    	
		setOverlayAlpha(ThemeManager.alphaDark);
		updateOverlayLayout(true, false);

		// Of the five panel buttons, only keywords ends up selected.
		associationButton.setSelected(false);
		waiteButton.setSelected(false);
		notesButton.setSelected(false);
		textButton.setSelected(false);
		keywordsButton.setSelected(true);
	}

	public void showTextTab() {
		tracker.sendEvent("Card", "Information", "Text", Long.valueOf(0L));
		cardState = 1;
		if (textView==null) {
			textView = AppManager.editionHooks.createCardInfoView(this);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			textView.setController(this);
		}
		overlayView.removeAllViews();
		overlayView.addView(textView);
    	textView.setCards(card, spreadCard);
    	textView.setBottomBufferHeight(bottomBufferHeight);
    	textView.setState(3);

		setOverlayAlpha(ThemeManager.alphaDark);
		updateOverlayLayout(true, false);

		associationButton.setSelected(false);
		waiteButton.setSelected(false);
		notesButton.setSelected(false);
		textButton.setSelected(true);
		keywordsButton.setSelected(false);
	}
	
	public void showAssociations() {
		tracker.sendEvent("Card", "Information", "Association", Long.valueOf(0L));
		// The associations panel is prepared in an AssociationsPanelTask. Unlike the other show
		// methods, this method sets neither cardState nor any button selection itself.
		new AssociationsPanelTask(this).execute();
	}
	
	public void showWaiteTab() {
		tracker.sendEvent("Card", "Information", "Waite", Long.valueOf(0L));
		cardState = 2;
		if (waiteView==null) {
			waiteView = AppManager.editionHooks.createCardInfoView(this);
			waiteView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			waiteView.setController(this);
		}
    	waiteView.setCards(card, spreadCard);
    	waiteView.setBottomBufferHeight(bottomBufferHeight);
    	waiteView.setState(4);
		overlayView.removeAllViews();
		overlayView.addView(waiteView);
		updateOverlayLayout(true, false);
		setOverlayAlpha(ThemeManager.alphaDark);
		
		associationButton.setSelected(false);
		waiteButton.setSelected(true);
		notesButton.setSelected(false);
		keywordsButton.setSelected(false);
		textButton.setSelected(false);
	}
	
	public void showNotesTab() {
		tracker.sendEvent("Card", "Information", "Notes", Long.valueOf(0L));
		cardState = 3;
		if (notesView==null) {
			notesView = AppManager.editionHooks.createCardInfoView(this);
			notesView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			notesView.setController(this);
		}
		
    	notesView.setCards(card, spreadCard);
    	// Of all the panels, only notes receives the saved spread.
    	notesView.setSavedSpread(savedSpread);
    	notesView.setBottomBufferHeight(bottomBufferHeight);
    	notesView.setState(5);
		overlayView.removeAllViews();
		overlayView.addView(notesView);

		setOverlayAlpha(ThemeManager.alphaDark);
		updateOverlayLayout(true, false);

		associationButton.setSelected(false);
		waiteButton.setSelected(false);
		notesButton.setSelected(true);
		keywordsButton.setSelected(false);
		textButton.setSelected(false);
	}

	public void openWikipedia() {
		tracker.sendEvent("Card", "Information", "Wikipedia", Long.valueOf(0L));

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("card_id", card.getCardId());
		startActivity(intent);
	}

	protected void editPersonalNotes() {
		Intent intent = new Intent(this, EditCardTextActivity.class);
		intent.putExtra("card_id", card.cardId);
		// text_type names the note the editor changes. Request code 3 sends the result to the
		// notes branch of onActivityResult.
		intent.putExtra("text_type", "personal");
		// The current note, possibly null, pre-fills the editor.
		intent.putExtra("text", card.getNote("personal"));
		startActivityForResult(intent, 3);
	}

	@Override
	public void showOverlay() {
		// The base overlay is shown first, and then the panel for cardState is rebuilt inside it.
		super.showOverlay();
		// reopen the tab that belongs to the current card state
		switch(cardState) {
			case 5:
				showKeywordsTab();
				break;
			case 4:
				// State 4 only starts the async associations task, so button selection is left as
				// it was.
				showAssociations();
				break;
			case 1:
				showTextTab();
				break;
			case 2:
				showWaiteTab();
				break;
			case 3:
				showNotesTab();
				break;
			default:
				// cardState 0 means no panel, so all five panel buttons are deselected.
				associationButton.setSelected(false);
				waiteButton.setSelected(false);
				notesButton.setSelected(false);
				textButton.setSelected(false);
				keywordsButton.setSelected(false);
				break;
		}
	}
	
	@Override
	public void dismissOverlay() {
		super.dismissOverlay();
		waiteButton.setSelected(false);
		notesButton.setSelected(false);
		textButton.setSelected(false);
		keywordsButton.setSelected(false);
	}

	@Override
	public void resetOverlay(boolean fullReset) {
		super.resetOverlay(fullReset);
		associationButton.setSelected(false);
		waiteButton.setSelected(false);
		notesButton.setSelected(false);
		textButton.setSelected(false);
		keywordsButton.setSelected(false);
		// After a reset with no panel chosen, keywords becomes the default, so the next
		// showOverlay opens it.
		if (cardState==0) {
			cardState = 5;
		}
	}
	
	/**
	 * Panel numbers of the shared button listeners: 5 Wikipedia, 6 keywords, others the card state.
	 */
	@Override
	public void showPanel(int n) {
		if (n == 5) {
			openWikipedia();
		} else {
			// For example, n = 6 gives cardState 5 (keywords), while n = 3 stays 3 (notes).
			cardState = n == 6 ? 5 : n;
			showOverlay();
		}
	}

    @Override
    public void showInfoDialog() {
    	Resources res = getResources();
    	// Labels and actions are kept in two parallel lists, and entries are always added in
    	// pairs, so a chosen position maps to its runnable.
    	List<String> itemStrings = new ArrayList<String>();
    	List<Runnable> itemRunnables = new ArrayList<Runnable>();
    	// Keywords, associations and Wikipedia are always listed. Interpretation depends on a
    	// global switch, Waite on the card having Waite text, and notes on a personal note
    	// existing.
    	itemStrings.add(res.getString(StringIds.card_keywords));
    	itemRunnables.add(new CardInformationKeywordsRunnable(this));
    	
    	if (AppManager.readingInterpretationsEnabled) {
			itemStrings.add(res.getString(StringIds.card_interpretation));
			itemRunnables.add(new CardInformationInterpretationRunnable(this));
		}
    	
    	if (AppManager.editionHooks.hasWaiteText(this, card)) {
			itemStrings.add(res.getString(StringIds.card_waite_interpretation));
			itemRunnables.add(new CardInformationWaiteRunnable(this));
    	}

    	itemStrings.add(res.getString(StringIds.card_associations));
    	itemRunnables.add(new CardInformationAssociationRunnable(this));
    	
		itemStrings.add(res.getString(StringIds.card_wikipedia));
		itemRunnables.add(new CardInformationWikipediaRunnable(this));

		if (card.getNote("personal")!=null) {
			itemStrings.add("Your Personal Notes");
			itemRunnables.add(new CardInformationNotesRunnable(this));
		}
    	
    	// toArray with a zero-length array allocates an array of the right size.
    	final CharSequence[] items = itemStrings.toArray(new CharSequence[0]);

    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(res.getString(StringIds.card_information));
    	builder.setIcon(DrawableIds.menu_info);
    	builder.setItems(items, new RunnableChoiceListener(this, itemRunnables));
    	AlertDialog alert = builder.create();
    	alert.show();
	}

	// Edit
	protected void editSpread() {
       	Intent intent = new Intent(this, EditSavedSpreadActivity.class);
    	// Request code 1. onActivityResult reads a "saved_spread" id from the returned data.
    	intent.putExtra("spread", spread.id);
		startActivityForResult(intent, 1);
	}

	protected void editSavedSpread() {
    	Intent intent = new Intent(this, EditSavedSpreadActivity.class);
       	intent.putExtra("saved_spread", savedSpread.id);
		// Request code 2. The result is handled in the Edit Saved Spread branch of
		// onActivityResult.
		startActivityForResult(intent, 2);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than RESULT_OK changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) { // Edit Spread
				// An id of 0 or less, including the -1 default for a missing extra, leaves the
				// screen unchanged.
				long spreadId = data.getLongExtra("saved_spread", -1);
				if (spreadId>0) {
					savedSpread = TarotDatabase.database.getSavedSpread(spreadId);
					// Links the reloaded saved spread to the current spread and saves it
					// again.
					savedSpread.spread = spread;
					TarotDatabase.database.saveSavedSpread(savedSpread);
					// The notes tab opens, the title is redrawn (for spread id 2 it now shows the
					// saved date), and the overlay is shown again.
					showNotesTab();
					updateCardView();
					showOverlay();
				}
			} else if (requestCode == 2) { // Edit Saved Spread
				// The saved-spread delete listener finishes the editor with RESULT_OK and no data,
				// so this screen closes as well.
				if (data!=null) {
					long spreadId = data.getLongExtra("saved_spread", -1);
					if (spreadId>0) {
						savedSpread = TarotDatabase.database.getSavedSpread(spreadId);
			    		showMessage("Your Card was Updated", Toast.LENGTH_SHORT);
					}
					showNotesTab();
					updateCardView();
					showOverlay();
				} else {
					finish();
				}
			} else if (requestCode == 3) { // Edit Personal Notes
				// If the editor removed the note, only the buttons are refreshed, which hides
				// notes. If a note is present, the notes panel is reopened.
				if (card.getNote("personal")==null) {
					updateCardView();
				} else {
					showNotesTab();
					updateCardView();
					showOverlay();
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// cardState is stored before the base class saves its own state.
		outState.putInt("card_state", cardState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// When a key is missing, the current value is kept as the default.
		overlayState = savedState.getInt("overlay_state", overlayState);
		cardState = savedState.getInt("card_state", cardState);
		// cardState is restored before this check because showOverlay rebuilds the panel from it.
		// Only overlay state 4 reopens the overlay.
		if (overlayState == 4) {
			showOverlay();
		}
		tabState = savedState.getInt("tab_state", tabState);
		setTabState(tabState);
	}

	@Override
	public void handleAction(Class source, String command, String options) {
		if ("show".equalsIgnoreCase(command)) {
			// options carries the cardState number; for example, "3" opens notes. A non-numeric
			// value makes parseInt throw NumberFormatException.
			cardState = Integer.parseInt(options);
			showOverlay();
		} else if ("edit".equalsIgnoreCase(command)) {
			// "edit spread" opens the saved-spread editor with request code 2, not editSpread.
			if ("spread".equalsIgnoreCase(options)) {
				editSavedSpread();
			} else if ("notes".equalsIgnoreCase(options)) {
				editPersonalNotes();
			}
		} else {
			// Commands not handled here go to the base class.
			super.handleAction(source, command, options);
		}
	}
}

/*
 * Shows the cards of a tarot reading, or the cards of one schema option, or a whole deck, as
 * swipeable pages in a ViewPager. Buttons switch the current page between panels: text, Waite
 * text, notes, associations and keywords. A separate Wikipedia screen can also be opened. onCreate
 * wires the buttons in initViews, then loadCardData picks the card source from the intent extras,
 * then the adapter is built. After that, page changes arrive in onPageSelected, which updates
 * currentPosition, the page's buffer heights, the title bar and the selected button. Panel numbers
 * 0 to 6 are shared by showPanel, updateSelectedButton, handleAction, the saved instance state and
 * the adapter.
 */
package com.zalverel.tarotcore.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardPageView;
import com.zalverel.tarotcore.view.CardPagerAdapter;
import com.zalverel.tarotcore.view.ChildSchemaActionHandler;
import com.zalverel.tarotcore.view.FadeAnimator;
import com.zalverel.tarotcore.view.ImageButtonTouchListener;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.util.Utils;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity which displays a ViewPager for scrolling between cards in a reading
 */
public class CardViewPagerActivity extends OverlayActivity implements ViewPager.OnPageChangeListener, ChildSchemaActionHandler {
   /**
    * The spread restored from the extras. It is null for schema-option and standalone launches,
    * which hides the keywords button, adds the share menu item and drops keywords from the info
    * dialog.
    */
   Spread reading;
   /**
    * Set only when the extras carry a positive spread_rule id; cards then holds just the spread
    * cards this rule filters, and the title names it.
    */
   Interpretation spreadRule;
   Card card;
   /**
    * The SpreadCard at currentPosition, or null whenever cards is null.
    */
   SpreadCard readingCard;
   /**
    * Bound to the pager only outside standalone mode and with at most 18 pages; otherwise it stays
    * hidden.
    */
   LinePageIndicator indicator;

   protected ViewPager viewPager;
   protected CardPagerAdapter adapter;
   
    //buttons with images            
	protected ImageButton keywordsButton;
	protected ImageButton textButton;
	protected ImageButton waiteButton;
	protected ImageButton associationButton;
	protected ImageButton wikipediaButton;
	protected ImageButton notesButton;
	
    RelativeLayout parentLayout;

	Tracker tracker;
	
	//detail view data
   protected List dealtCards;
   /**
    * SpreadCards parallel to dealtCards at the same indices, or null for schema-option and
    * standalone launches.
    */
   protected List cards;
   /**
    * Index into both lists. It starts from the "position" extra, can be replaced by the card_id
    * match, and is updated by onPageSelected.
    */
   protected int currentPosition;
   /**
    * Set only when a positive schema_option id is passed.
    */
   protected SchemaOption schema;

    ProgressBar progressBar;

    /**
     * Pixel heights of the title bar and of the button bar plus main layout. They stay zero until
     * measured, and onPageSelected hands a page only positive values.
     */
    int topBufferHeight;
    int bottomBufferHeight;

    /**
     * Panel shown: 0 none, 1 text, 2 Waite, 3 notes, 4 associations, 6 keywords. Value 5
     * (Wikipedia) is never stored; this value survives instance-state saves.
     */
    int cardState = 0;
    /**
     * True when there is neither a schema option nor a reading, so the deck is chosen by category;
     * the indicator is then hidden and never faded in.
     */
    boolean standalone = false;
    /**
     * While true, onCreate resets the overlay instead of reapplying cardState, then clears it.
     */
    boolean firstLaunch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        hasCardPager = true;
    	super.onCreate(savedInstanceState);
        
        EasyTracker.getInstance().setContext(this);
        tracker = EasyTracker.getTracker();
        
        setContentView(LayoutIds.card_view_pager);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
        
        // initViews must run first, because loadCardData changes the visibility of textButton and
        // keywordsButton. loadCardData may call finish() when there are no extras, and the return
        // then stops before the adapter would get null lists.
        initViews(true);
        loadCardData();
        if (isFinishing()) return;
        
        // Screen width and height are passed to the adapter for sizing the card pages.
        final Display display = getWindowManager().getDefaultDisplay();
        final int dWidth = display.getWidth();
        final int dHeight = display.getHeight();

        //create adapter to display the cards
        adapter = new CardPagerAdapter(this, viewPager, dealtCards, cards, dWidth, dHeight);
        
        adapter.setBottomBufferHeight(bottomBufferHeight);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);

        //if page count is greater than 18 use the pager itself as listener and hide the indicator
        if (standalone || dealtCards.size() > 18) {
        	viewPager.setOnPageChangeListener(this);
        	indicator.setVisibility(View.GONE);
        } else {
        	// setViewPager makes the indicator the pager's page-change listener, so this activity
        	// registers on the indicator, which forwards the events.
        	indicator.setViewPager(viewPager);
        	indicator.setOnPageChangeListener(this);
        	// INVISIBLE keeps the indicator's layout space; resetOverlay and onPageSelected fade
        	// it in later.
        	indicator.setVisibility(View.INVISIBLE);
        	AppManager.appSettings.styleIndicator(indicator);
        }

    	if (firstLaunch) { //reset overlay on first launch
    		firstLaunch = false;
    		resetOverlay(true);
    	} else {
    		showPanel(cardState); //keep current state
    	}
        
        
    }

    @Override
    public void hideLoading() {
    	progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }

    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();

        // viewPager is null when loadCardData finished the activity early, and the loop condition
        // covers that case; each child page is recycled.
        CardPageView childView = null;
    	for (int i = 0; viewPager != null && i < viewPager.getChildCount(); i++) {
    		childView = (CardPageView)viewPager.getChildAt(i);
    		childView.recycle();
    		}
    	
    	System.gc();
    }
    
	/**
	 * Each button gets a touch listener wrapping a panel click listener. Association, Waite and
	 * Wikipedia buttons are hidden here when their features are off. setCard later re-decides
	 * Waite, association and notes visibility per card, but not Wikipedia.
	 */
	@Override
	public void initViews(boolean cardPager) {
		super.initViews(cardPager);
        parentLayout = ((RelativeLayout) findViewById(ViewIds.parentLayout));
        

        keywordsButton = (ImageButton) findViewById(ViewIds.keywords_button);
        keywordsButton.setOnTouchListener(new ImageButtonTouchListener(new KeywordsPanelClickListener(this)));
        keywordsButton.setOnLongClickListener(new InfoDialogLongClickListener(this));

		textButton = (ImageButton) findViewById(ViewIds.text_button);
	    textButton.setOnTouchListener(new ImageButtonTouchListener(new TextPanelClickListener(this)));
	    textButton.setOnLongClickListener(new InfoDialogLongClickListener(this));
				
		associationButton = (ImageButton) findViewById(ViewIds.association_button);
		if (AppManager.associationsEnabled) {
			associationButton.setOnTouchListener(new ImageButtonTouchListener(new AssociationsPanelClickListener(this)));
		} else {
			associationButton.setVisibility(View.GONE);
		}

	    waiteButton = (ImageButton) findViewById(ViewIds.waite_button);
		if (AppPreferences.isAEWaiteEnabled(this)) {
		    waiteButton.setVisibility(View.VISIBLE);
		    waiteButton.setOnTouchListener(new ImageButtonTouchListener(new WaitePanelClickListener(this)));
		} else {
			waiteButton.setVisibility(View.GONE);
		}	
		    
		    //wikipedia button
		wikipediaButton = (ImageButton) findViewById(ViewIds.wikipedia_button);
		if (AppPreferences.isWikipediaEnabled(this)) {
			wikipediaButton.setVisibility(View.VISIBLE);
			wikipediaButton.setOnTouchListener(new ImageButtonTouchListener(new WikipediaPanelClickListener(this)));
		} else {
			wikipediaButton.setVisibility(View.GONE);
		}

		notesButton = (ImageButton) findViewById(ViewIds.notes_button);
		notesButton.setOnTouchListener(new ImageButtonTouchListener(new NotesPanelClickListener(this)));
		notesButton.setOnLongClickListener(new CardViewPagerNotesLongClickListener(this));
	}    
    
    /**
     * For n 5, opens Wikipedia in another activity and leaves cardState and the button selection
     * untouched. Any other n is stored, applied to the current page through the adapter, and for 1
     * to 4 and 6 logged with the overlay shown. For example, showPanel(3) stores 3, sets the notes
     * state on page currentPosition, sends "Notes", shows the overlay and selects notesButton.
     * With 0 or an unknown number, only the state is stored and all buttons are deselected.
     */
    public void showPanel (int n)
    {   
    	if (n==5) {
    		tracker.sendEvent("Card", "Information", "Wikipedia", (long) 0);
    		openWikipedia();
    	} else {
    		    		
    		cardState = n;
    		
    		//set state on view
    		adapter.setCardStateByTag(n, currentPosition);
    		
    		switch(n) {
    		case 1: 
    		   tracker.sendEvent("Card", "Information", "Text", (long) 0);
    			showOverlay();
    			break;
    		case 2: 
    			tracker.sendEvent("Card", "Information", "Waite", (long) 0);
    			showOverlay();
    			break;
    		case 3: 
    		   tracker.sendEvent("Card", "Information", "Notes", (long) 0);
    			showOverlay();
    			break;
    		case 4: 
    		   tracker.sendEvent("Card", "Information", "Association", (long) 0);
    			showOverlay();
    			break;
    		case 6: tracker.sendEvent("Card", "Information", "Keywords", (long) 0);
    		   showOverlay();
    		   break;
    		default:
    			break;
    		}
    		
    		updateSelectedButton(n);
    	}    		
    }

    @Override
    public void showOverlay() {
    	// The indicator is hidden while a panel overlay covers the page, and any pending task kept
    	// by the superclass is cancelled.
    	super.showOverlay();
    	indicator.setVisibility(View.INVISIBLE);
    	if (pendingTask != null) pendingTask.cancel();
    }
    
    /**
     * All five stateful buttons are cleared first, so at most one stays selected. n of 0 or 5
     * leaves none selected, since Wikipedia has no button state.
     */
    public void updateSelectedButton(int n) {
    	associationButton.setSelected(false);
    	waiteButton.setSelected(false);
    	notesButton.setSelected(false);
    	textButton.setSelected(false); 
    	keywordsButton.setSelected(false); 

    	switch(n) {
    	case 1: textButton.setSelected(true); break;
    	case 2: waiteButton.setSelected(true); break;
    	case 3: notesButton.setSelected(true); break;
        case 4: associationButton.setSelected(true); break;
        case 6: keywordsButton.setSelected(true); break;
        default: { }
    	}    			
    }
    
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onTitleHeightChanged(int height) {
		// The title bar height is stored as the top buffer height and passed to the adapter together
		// with the current position.
		topBufferHeight = height;
		// onPageSelected reapplies the stored height to each page once it becomes current.
		adapter.setTopBufferHeight(height, currentPosition);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) { }

    /**
     * Three card sources are chosen by the extras. A positive schema_option gives the cards
     * matching that option. Otherwise a restored Spread gives either the rule-filtered cards or
     * all its cards. With no spread, the deck is chosen by category and standalone is set.
     */
    protected void loadCardData()
    {
    	final Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		currentPosition = extras.getInt("position");
    	    final long schemaId = extras.getLong("schema_option"); //use this to show a specific single schema;
    	    if (schemaId > 0) {
    	        schema = TarotDatabase.database.getSchemaOptionById(schemaId);
    	        dealtCards = TarotDatabase.cardManager.cardsMatching(schema);
    	    } else {
        		reading = Spread.restoreState(this, extras);
        		if (reading != null) {
        			final long ruleId = extras.getLong("spread_rule");
        			// The dealt list is rebuilt from the filtered SpreadCards. The page whose card
        			// id equals card_id becomes current, and the last one wins if several match.
        			// For example, three filtered cards with card_id matching the third give
        			// currentPosition 2. With no match, the "position" extra still applies,
        			// indexing the filtered list.
        			if (ruleId > 0) { //retrieve rule associated with selected card
                  	   spreadRule = TarotDatabase.database.getSpreadRule(ruleId);
                  	   cards = spreadRule.filterCards(reading);
        			   final long card_id = extras.getLong("card_id");
        			   dealtCards = new ArrayList();
        			   SpreadCard spreadCard;
        			   
        			   for (int i=0; i<cards.size(); i++){
        				   spreadCard = (SpreadCard) cards.get(i);
        				   if (spreadCard.card.cardId == card_id) currentPosition = i;
        				   dealtCards.add(spreadCard.card);
        			   }
        			} else {
        			   cards = reading.getCards();
        			   dealtCards = reading.getDealtCards();
        			}        		
        		} else { //launched without a reading
                	final int deckId = AppManager.shareHelper.handler.getCardCategory(this);
                	dealtCards = TarotDatabase.cardManager.selectCards(deckId);
                	standalone = true;
        		}
        		
        		// This check runs only on the reading branches, so schema-option launches keep the
        		// text button.
        		if (reading != null && ! AppManager.readingInterpretationsEnabled) textButton.setVisibility(View.GONE);  
    	    }

    		// A position outside dealtCards makes List.get throw here.
    		card = (Card) dealtCards.get(currentPosition);
            if (cards != null) readingCard = (SpreadCard) cards.get(currentPosition);
            
            viewPager = (ViewPager) findViewById(ViewIds.viewPager);
            indicator = (LinePageIndicator) findViewById(ViewIds.indicator);           
            
            //calculate available space once layout is complete
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
    			
    			@Override
    			public void onGlobalLayout() {
                    int spaceHeight = findViewById(ViewIds.button_bar).getHeight();
                    bottomBufferHeight = findViewById(ViewIds.main_layout).getHeight() + spaceHeight;

                    if (AppManager.PRE_HONEYCOMB) {
                      rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                      rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                  }
    		});
        
        } else {
        	// Without extras the activity finishes and nothing below runs.
        	finish();
        	return;
        }
        
      // Keywords exist only for cards in a reading, matching the info dialog.
      if (reading == null) keywordsButton.setVisibility(View.GONE);

        // The swipe hint appears only with more than one card. It is shown once, because the
        // swipeToast flag in this activity's private preferences is set false after the first
        // showing.
        if (dealtCards.size() > 1) {
	        final SharedPreferences sPrefs = getPreferences(MODE_PRIVATE);
			if (sPrefs.getBoolean("swipeToast", true)) {
				showToast("Swipe for next card and touch for text interpretations.", Toast.LENGTH_LONG);
				final SharedPreferences.Editor editor = sPrefs.edit();
				editor.putBoolean("swipeToast", false);
				editor.commit();
			}
        }
    }
    

    
    /**
     * The subtitle puts the numeral before the name when there is one, e.g. "X" and "Name" give "X
     * Name". The second title is the rule title with " in Your Spread", or "parent-option" titles
     * for a schema when there is no reading or reading id is 1, or nothing.
     */
    public void setCard(Card card, SpreadCard readingCard) {
    	this.card = card;
    	this.readingCard = readingCard;
    	
    	String subtitle = this.card.name;
    	final String numeral = this.card.getNumeral();
    	if (numeral != null) 
    		subtitle = numeral+" "+subtitle;
        
        if (spreadRule != null) {
        	titleBar.setTitles(subtitle, Utils.formatTitle(spreadRule.title) + " in Your Spread");
        } else if (reading == null || reading.id == 1) {
            if (schema != null) {
              final Schema parent = schema.getSchema();
        	  titleBar.setTitles(subtitle, parent.title+"-"+schema.title);
            } else {
              titleBar.setTitles(subtitle, null);
            }
        } else {        	
            titleBar.setTitles(subtitle, null);
		}
        
        // The notes button is shown only when the card has a personal note.
        if (this.card.getNote("personal") == null) {
        	notesButton.setVisibility(View.GONE);
        } else {
        	notesButton.setVisibility(View.VISIBLE);
        }
        
        //don't show waite button if no waite data
        if (AppManager.editionHooks.hasWaiteText(this, this.card)) {
        	waiteButton.setVisibility(View.VISIBLE);
        } else {
        	waiteButton.setVisibility(View.GONE);
        }
        
        // Cards of type 6, and every card when associations are disabled, never show the button.
        if (this.card.type == 6 || !AppManager.associationsEnabled) {
        	associationButton.setVisibility(View.GONE);
        } else {
        	associationButton.setVisibility(View.VISIBLE);
        }
    }
   
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
	    // The panel is saved under "card_state". On restore, showPanel runs before the superclass
	    // and falls back to the current cardState if the key is absent.
	    bundle.putInt("card_state", cardState);
	    super.onSaveInstanceState(bundle);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		int newCardState = savedInstanceState.getInt("card_state", cardState);
		showPanel(newCardState);
		super.onRestoreInstanceState(savedInstanceState);
	}

    /**
     * Out-of-range indices throw, as List.get does.
     */
    public Card getCard(int index)
    {
        return(Card) dealtCards.get(index);
    }
    
    /**
     * Returns null in schema-option and standalone modes, where there are no SpreadCards.
     */
    public SpreadCard getReadingCard(int index)
    {
    	if (cards != null) {
    	   return (SpreadCard) cards.get(index);
    	} else {
    		return null;
    	}
    }

    public void openWikipedia()
    {
		final Intent webViewIntent = new Intent(this, WebViewActivity.class);
		// The current card's id tells WebViewActivity which card to show.
		webViewIntent.putExtra("card_id", card.getCardId());
		startActivity(webViewIntent);
    }
    
    /**
     * Request code 3 is matched in onActivityResult. The current note is passed as text and is
     * null when adding a first note.
     */
    protected void editNotes() {
		final Intent myIntent = new Intent(this, EditCardTextActivity.class);
		
		myIntent.putExtra("card_id", card.cardId);
		myIntent.putExtra("text_type", "personal");
		myIntent.putExtra("text", card.getNote("personal"));
		
        startActivityForResult(myIntent, 3);    	
    }

	@Override
	public void onStateChanged(boolean isVisible) {
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // An open panel is collapsed and the key is consumed. Otherwise the activity finishes, and
        // the key still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	//collapse panel if it's showing, otherwise close activity
        	if (adapter != null && adapter.getCardState() != 0) {
        		resetOverlay(true);
        		return true;
        	}
        	finish();
        }
             
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Labels and runnables are appended in step, so the item index the user picks selects the
     * runnable at the same index. Keywords appear only with a reading. Interpretation appears
     * unless a reading has interpretations disabled. Waite appears when there is data,
     * associations always, Wikipedia when enabled, and notes when present.
     */
    public void showInfoDialog()
    {
		final List labels = new ArrayList();
		final List runnables = new ArrayList();
		Resources res = getResources();
		
		if (reading != null) {
			labels.add(res.getString(StringIds.card_keywords));        	
			runnables.add(new KeywordsPanelRunnable(this));
		}
		
		if (reading == null || AppManager.readingInterpretationsEnabled) {
			labels.add(res.getString(StringIds.card_interpretation));        	
			runnables.add(new TextPanelRunnable(this));
		}
		
		if (AppManager.editionHooks.hasWaiteText(this, card)) {
        	labels.add(res.getString(StringIds.card_waite_interpretation));        	        	
        	runnables.add(new WaitePanelRunnable(this));
        }   
        
    	labels.add(res.getString(StringIds.card_associations));	        	
    	runnables.add(new AssociationsPanelRunnable(this));
    	         
    	if (AppManager.wikipediaEnabled) {
        	labels.add(res.getString(StringIds.card_wikipedia));	        	
        	runnables.add(new WikipediaPanelRunnable(this));
    	}

    	if (card.getNote("personal") != null) {
    		labels.add(res.getString(StringIds.card_personal_notes));        	
    		runnables.add(new NotesPanelRunnable(this));
        }
        
        final CharSequence[] array = (CharSequence[]) labels.toArray(new CharSequence[0]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(res.getString(StringIds.card_information));
        builder.setIcon(DrawableIds.menu_info);
        builder.setItems(array, new RunnableChoiceListener(this, runnables));
        final AlertDialog alert = builder.create();
        alert.show();    	
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu is rebuilt each time it is prepared, so the add or edit notes item reflects the
        // current card's note. Item ids 8, 14, 15 and 6 are handled in onOptionsItemSelected.
        menu.clear();
        
        AppManager.menuHandler.setupMenu(this, menu);

        Resources res = getResources();
        menu.add(0, 8, 0, res.getString(StringIds.card_information));

        if (Prefs.isAllowSave(this)) {
        	if (card.getNote("personal") == null) {
        		menu.add(0, 14, 0, res.getString(StringIds.card_add_notes));
        	} else {
        		menu.add(0, 15, 0, res.getString(StringIds.card_edit_notes));
        	}
        }
        
        if (reading == null) menu.add(0, 6, 0, res.getString(StringIds.card_share));
        

        return true;
    }
    
    		
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        boolean result = true;
        switch(menuItem.getItemId()) {

        case 8: //show info dialog
        	showInfoDialog();
        	break;
          
		// Adding and editing notes open the same editor; only the menu label differs.
		case 14:case 15:
			editNotes();
        	break;

        case 6: //share card
        	AppManager.showShareCardDialog(this, card);
        	break;

        default:
        	result = super.onOptionsItemSelected(menuItem);
        	break;
        }
              
        return result;
    }  
    
    @Override
    public void resetOverlay(boolean animate) {
    	super.resetOverlay(animate);
    	// Panel 0 clears the state on the current page and deselects every button. The indicator
    	// fades in only when the overlay state is 0 and the pager is not standalone.
    	showPanel(0);

        if (overlayState == 0 && ! standalone) FadeAnimator.fadeInOut(indicator, 1000, 4000);
    }
    
    @Override
    public void handleAction(Class launchClass, String action, String data) {
		if ("show".equalsIgnoreCase(action)) {
			// The data is parsed as a panel number, so non-numeric text throws
			// NumberFormatException.
			showPanel(Integer.parseInt(data));
		} else if ("edit".equalsIgnoreCase(action)) {
			if ("notes".equalsIgnoreCase(data)) {
				editNotes();
			}
        } else {
    	   super.handleAction(launchClass, action, data);
        }
		
		// An "edit" action is also passed up once it is handled here; other actions reach the
		// superclass once, through the else branch above.
		if ("edit".equalsIgnoreCase(action)) {
		   super.handleAction(launchClass, action, data);
		}
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A notes edit that returns RESULT_OK either removes the note or changes it.
		super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
        	
    		if (requestCode == 3) { //notes edited				
    			// If the note was removed, the notes button is hidden and the page falls back to
    			// the text panel 1. Otherwise the current panel is redrawn on the current page.
    			if (card.getNote("personal") == null) {
    				notesButton.setVisibility(View.GONE);
    				showPanel(1); //default to text 
    			} else {
    				notesButton.setVisibility(View.VISIBLE);
    				adapter.refreshCardByTag(cardState, currentPosition);
    			}
    		}
        }
	}
	
	public void scrollToCard(int position) {
		// In standalone mode the pager is not moved; onPageSelected takes effect only if a page
		// tagged with this position already exists.
		if (standalone) {
			onPageSelected(position);
		} else {
		   // Outside standalone mode the pager scrolls to the given page, and a bound indicator
		   // follows it; the pager reports no selection of the page it is already on, so that card
		   // is selected here.
		   viewPager.setCurrentItem(position);
		   if (viewPager.getCurrentItem() == position) onPageSelected(position);
		}
	}
	
	@Override
	public void onPageSelected(int position) {

	   	// Pages are tagged with their position. If that page is not instantiated, nothing changes,
	   	// including currentPosition.
	   	CardPageView page = (CardPageView) viewPager.findViewWithTag(position);
	   	if (page != null) {  

	   		page.resetZoom();
	   		currentPosition = position;
			Card newCard = getCard(position);
			
			if (topBufferHeight > 0) {
				page.setTopBufferHeight(topBufferHeight);
			}
			
			if (bottomBufferHeight > 0) {
			  page.setBottomBufferHeight(bottomBufferHeight);
			}
			
			setCard(newCard, getReadingCard(position));
			// Each page keeps its own panel state, so the button selection follows the newly shown
			// page rather than cardState.
			updateSelectedButton(page.getCardState());
			
	        if (overlayState == 0 && ! standalone) FadeAnimator.fadeInOut(indicator, 1000, 4000);
	         
	   	}		
	}
  
}

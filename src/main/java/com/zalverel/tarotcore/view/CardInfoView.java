package com.zalverel.tarotcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.SpreadShareHelper;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Utils;

/**
 * Overlay panel for one card page: rebuilds its scrolling text from scratch for each state, with a
 * top buffer under the title bar and a bottom buffer above the button bar.
 */
public class CardInfoView extends RelativeLayout
    {
    public ButtonBarController controller;

    protected LinearLayout contentLayout;
    protected ScrollView scrollView;
    protected TextView titleView;
    protected Card card;
    protected SpreadCard spreadCard;
    protected JournalEntry savedSpread;

    protected View topBuffer;
    protected View bottomBuffer;
    protected int bottomBufferHeight = 0;

    public CardInfoView(Context context)
        {
        this(context, null);
        }

    public CardInfoView(Context context, AttributeSet attrs)
        {
        super(context, attrs);
        // Inflating must come first, because every findViewById below looks up a child of this
        // inflated layout.
        LayoutInflater.from(getContext()).inflate(LayoutIds.card_text_view, this);

        topBuffer = findViewById(ViewIds.titleBuffer);

        //Initialize the scroll view
        scrollView = (ScrollView) findViewById(ViewIds.scroll_view);

        //Clicking the scroll view asks the controller to show the panel
        scrollView.setOnClickListener(new ScrollClickListener(this));
        titleView = (TextView) findViewById(ViewIds.text_title_view);
        AppManager.appSettings.styleTitleText(titleView);
        // Both styles are applied to the same view, so whatever the subtitle style sets wins over
        // the title style where they overlap.
        AppManager.appSettings.styleSubtitle(titleView);
        }

    /**
     * Set the instance from which to call bottom bar and title visibility requests
     * @param controller    the button and title controller
     */
    public void setController(ButtonBarController controller)
        {
        this.controller = controller;
        }

    /**
     * Set the height in pixels of the top buffer view
     * @param height    the top bar height in pixels
     */
    public void setTopBufferHeight(int height)
        {
        // Only the existing params object is changed and setLayoutParams is not called, so the new
        // height takes effect on the next layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBuffer.getLayoutParams();
        layoutParams.height = height;
        }

    /**
     * Sets the height of the bottom buffer view, updating the buffer view if it has been created already
     * @param height the height of the bottom bar in pixels
     */
    public void setBottomBufferHeight(int height)
        {
        // The height is kept so that a buffer made later by addBottomBuffer uses it; a buffer that
        // already exists is resized in place.
        bottomBufferHeight = height;
        if (bottomBuffer != null)
            {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomBuffer.getLayoutParams();
            layoutParams.height = height;
            bottomBuffer.setLayoutParams(layoutParams);
            }
        }

    /**
     * Create a new content layout inside the scroll view
     */
    public void buildLayout()
        {
        //Initialize the content layout
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The ScrollView takes only one direct child, so callers must clear it before building
        // again, as setState does.
        scrollView.addView(contentLayout);

        //Set layout padding for phones vs tablets
        int padding;
        // A screenLayout of 4 or more gets 40dp of side padding; anything smaller gets 5dp.
        if (AppManager.appSettings.screenLayout >= 4)
            padding = Utils.dpToPx(getResources(), 40);
        else
            padding = Utils.dpToPx(getResources(), 5);
        contentLayout.setPadding(padding, 0, padding, 0);

        //Show the panel if the content area is clicked
        contentLayout.setOnClickListener(new ContentClickListener(this));
        }

    /**
     * Sets up the views for the passed state after building a new layout
     * @param state the state requiring the new text
     */
    public void setState(int state)
        {
        // Old content is removed before buildLayout, since adding a second child to the ScrollView
        // would throw.
        scrollView.removeAllViews();
        buildLayout();
        // State 5 shows notes and state 4 shows the Waite text; every other value goes to
        // setStateText, which only adds card-specific sections for 1 and 3.
        if (state == 5)
            showNotes();
        else if (state == 4)
            showWaiteText();
        else
            setStateText(state);
        // Each rebuilt page starts at the top, not at the scroll position of the previous content.
        scrollView.scrollTo(0, 0);
        }

    /**
     * Needs card and controller set beforehand; the note is looked up under DeckManager.waiteDeck.
     */
    protected void showWaiteText()
        {
        String waiteText = card.getNote(DeckManager.waiteDeck);
        ViewFactory.addText(getContext(), contentLayout, waiteText, false);
        addBottomBuffer(contentLayout);
        titleView.setVisibility(VISIBLE);
        titleView.setText("A.E. Waite:");
        // Actions are enabled for the Waite and notes pages and disabled on the interpretation
        // pages in setStateText.
        controller.setActionsEnabled(true);
        }

    /**
     * Add notes including edit button to the current contentLayout
     */
    protected void showNotes()
        {
        // Can be null or empty; the spread branch shows the card notes section only when this is
        // not empty.
        String cardNotes = card.getNote("personal");
        int padding = Utils.dpToPx(getResources(), 10);
        Context context = getContext();

        // Built-in saved spreads show reading notes with card notes below them; anything else
        // shows only the personal card notes under the shared title.
        if (savedSpread != null && SpreadShareHelper.isBuiltInSpread(savedSpread.spread))
            {
            titleView.setVisibility(GONE);
            ViewFactory.addTitle(context, contentLayout, "Reading Notes", Gravity.CENTER, true);
            ViewFactory.addInfoText(context, contentLayout, savedSpread.title, false);
            ViewFactory.addInfoText(context, contentLayout, TarotDatabase.dateFormat.format(savedSpread.timestamp), true);
            ViewFactory.addText(context, contentLayout, savedSpread.notes, false);
            ViewFactory.addSpacer(context, contentLayout, padding);
            ViewFactory.addButton(context, contentLayout, "Edit Reading", new EditSpreadListener(this));
            if (!Utils.isEmpty(cardNotes))
                {
                ViewFactory.addGradientDivider(context, contentLayout, 2, 10, 10);
                ViewFactory.addTitle(context, contentLayout, "Card Notes", Gravity.CENTER, true);
                ViewFactory.addText(context, contentLayout, cardNotes, false);
                ViewFactory.addSpacer(context, contentLayout, padding);
                ViewFactory.addButton(context, contentLayout, "Edit Notes", new EditCardNotesListener(this));
                }

            }
        else
            {
            titleView.setVisibility(VISIBLE);
            titleView.setText("Your Notes:");
            ViewFactory.addText(context, contentLayout, cardNotes, false);
            ViewFactory.addSpacer(context, contentLayout, padding);
            ViewFactory.addButton(context, contentLayout, "Edit Notes", new EditYourNotesListener(this));
            }
        // The buffer is added last so it stays below all content and the last lines can scroll
        // clear of the bottom bar.
        addBottomBuffer(contentLayout);
        controller.setActionsEnabled(true);
        }

    /**
     * Add a buffer view to the bottom of the passed LinearLayout to allow the content to scroll up above the bottom bar
     * @param layout    the LinearLayout to add the buffer to
     */
    public void addBottomBuffer(LinearLayout layout)
        {
        //Now add a spacer at the bottom to make sure the content can scroll above the bottom bar
        bottomBuffer = new View(getContext());
        // Uses the stored height, so a height set before the layout is built still applies here.
        LinearLayout.LayoutParams bottomLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomBufferHeight);
        layout.addView(bottomBuffer, bottomLayout);
        }

    /**
     * Adds the banner view, if there is one
     * @param layout    the LinearLayout to add the banner to
     */
    public void addBannerView(LinearLayout layout)
        {
        //Create the banner view
        View bannerView = AppManager.editionHooks.createAdView(getContext(), (byte) 2);

        //If there is one, add it to the layout
        if (bannerView != null)
            {
            LinearLayout.LayoutParams bannerLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bannerLayout.topMargin = Utils.dpToPx(getResources(), 20);
            layout.addView(bannerView, bannerLayout);
            }
        }

    /**
     * Add a button to show the interpretation
     * @param context   the context to build views
     * @param layout    the LinearLayout to add the button
     */
    public void addInterpretation(Context context, LinearLayout layout)
        {
        String text = getResources().getString(StringIds.view_card_interpretation);
        ShowInterpretationListener listener = new ShowInterpretationListener(this);
        ViewFactory.addButton(context, layout, text, listener);
        }

    /**
     * Add a button to show the associations
     * @param context   the context to build views
     * @param layout    the layout to add the views
     */
    public void addAssociations(Context context, LinearLayout layout)
        {
        // When associations are disabled no button is added, leaving the preceding spacer at the
        // end of the section.
        if (AppManager.associationsEnabled)
            {
            String text = getResources().getString(StringIds.view_card_associations);
            ShowAssociationsListener listener = new ShowAssociationsListener(this);
            ViewFactory.addButton(context, layout, text, listener);
            }
        }

    /**
     * Sets the text of this view to the correct info for the passed state
     * @param state The InfoView state
     */
    protected void setStateText(int state)
        {
        titleView.setVisibility(GONE);
        // Actions are disabled for interpretation content, unlike the notes and Waite pages.
        controller.setActionsEnabled(false);
        Context context = getContext();

        // Without a spread card the full upright text plus a collapsible reverse section is shown,
        // whatever the state.
        if (spreadCard == null)
            {
            ViewFactory.addLabel(context, contentLayout, card.getNote("keywords"));
            ViewFactory.addGradientDivider(context, contentLayout, 1, 5, 5);
            ViewFactory.addText(context, contentLayout, card.getNote("interp"), false);
            ViewFactory.addGradientDivider(context, contentLayout, 2, 10, 10);

            LinearLayout reverseLayout = ViewFactory.createColumn(context);
            // The section is added to contentLayout before being filled, and reverseLayout is
            // filled after it is attached.
            ViewFactory.addExpandableSection(context, scrollView, contentLayout, "Reverse Interpretation", reverseLayout, true, Gravity.CENTER);
            ViewFactory.addLabel(context, reverseLayout, card.getNote("keywordsReverse"));
            ViewFactory.addGradientDivider(context, reverseLayout, 1, 5, 5);
            ViewFactory.addText(context, reverseLayout, card.getNote("interpReverse"), false);

            addAssociations(context, contentLayout);
            }
        else
            {
            // A marked card is treated as reversed, so its reverse keywords and interpretation are
            // shown in place of the upright ones.
            if (card.isMarked())
                {
                if (state == 1)
                    {
                    ViewFactory.addGradientDivider(context, contentLayout, 2, 0, 20);
                    ViewFactory.addTitle(context, contentLayout, "Position: " + spreadCard.positionTitle, Gravity.CENTER, false);
                    ViewFactory.addText(context, contentLayout, spreadCard.description, true);
                    ViewFactory.addGradientDivider(context, contentLayout, 2, 20, 20);
                    ViewFactory.addTitle(context, contentLayout, "Reverse Keywords", Gravity.CENTER, false);
                    ViewFactory.addLabel(context, contentLayout, card.getNote("keywordsReverse"));
                    ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 5));
                    addInterpretation(context, contentLayout);
                    }
                else if (state == 3)
                    {
                    //Show the reverse interpretation text
                    ViewFactory.addGradientDivider(context, contentLayout, 2, 0, 20);
                    ViewFactory.addTitle(context, contentLayout, "Reverse Interpretation", Gravity.CENTER, true);
                    ViewFactory.addText(context, contentLayout, card.getNote("interpReverse"), false);
                    ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 5));
                    addAssociations(context, contentLayout);
                    }
                }
            else
                {
                if (state == 1)
                    {
                    ViewFactory.addGradientDivider(context, contentLayout, 2, 0, 20);
                    ViewFactory.addTitle(context, contentLayout, "Position: " + spreadCard.positionTitle, Gravity.CENTER, false);
                    ViewFactory.addText(context, contentLayout, spreadCard.description, true);
                    ViewFactory.addGradientDivider(context, contentLayout, 2, 20, 20);
                    ViewFactory.addTitle(context, contentLayout, "Card Keywords", Gravity.CENTER, false);
                    ViewFactory.addLabel(context, contentLayout, card.getNote("keywords"));
                    ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 5));
                    addInterpretation(context, contentLayout);
                    }
                else if (state == 3)
                    {
                    //Show the interpretation text
                    ViewFactory.addGradientDivider(context, contentLayout, 2, 0, 20);
                    ViewFactory.addTitle(context, contentLayout, "Interpretation", Gravity.CENTER, true);
                    ViewFactory.addText(context, contentLayout, card.getNote("interp"), false);
                    ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 5));
                    addAssociations(context, contentLayout);
                    }
                }
            }
        // The banner goes below the section content and above the bottom buffer, so the buffer
        // stays last.
        addBannerView(contentLayout);
        addBottomBuffer(contentLayout);

        // Needs a controller that can return an activity; every call to setStateText reaches this
        // line.
        AppManager.runEncyclopedia(controller.getActivity());
        }

    /**
     * Update the cards that can currently be edited
     * @param card      the Card to use for card names, keywords, and interpretations
     * @param spreadCard    the card and position in the active spread, or null if no spread is active
     */
    public void setCards(Card card, SpreadCard spreadCard)
        {
        // The spread card is always replaced, even with null, and that null switches setStateText
        // to the no-spread layout.
        this.spreadCard = spreadCard;
        if (this.card != card)
            this.card = card;
        }

    public void setSavedSpread(JournalEntry existingSpread)
        {
        // Null means no saved spread, and showNotes then uses the plain notes layout.
        this.savedSpread = existingSpread;
        }
    }

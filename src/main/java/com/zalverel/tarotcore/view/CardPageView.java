/*
 * Hosts one pager page: a zoomable card image under an overlay that swaps among lazily built info
 * views according to an integer card state. setCardState maps state codes to show methods (0 hide,
 * 1 upright, 2 image text, 3 notes, 4 detail, 6 spread). Each show method records the state, fills
 * the overlay with its view and sets the overlay and activity alpha. hideCard saves the old state
 * in previousState, which the card click listener reads to reopen it. Buffer heights are cached in
 * fields and pushed to info views when they are built or when their state is active.
 */
package com.zalverel.tarotcore.view;

import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.CardViewPagerActivity;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;

/**
 * A holder view for the ZoomableCardView and the CardInfoView overlays
 */
public class CardPageView extends RelativeLayout
    {
    public CardPageView(CardViewPagerActivity activity)
        {
        super(activity);
        init(activity, null);
        }

    /**
     * Inflates the page layout, then sets up the card view with edition padding, bitmap recycling
     * and the rider deck type before wiring its click listener.
     */
    private void init(CardViewPagerActivity activity, AttributeSet attrs)
        {
        this.activity = activity;
        LayoutInflater.from(getContext()).inflate(LayoutIds.card_view_pager_view, this);

        //Initialize buffers
        topBuffer = findViewById(ViewIds.topBuffer);
        // A zero global height is skipped, so the layout's own buffer height stays until a
        // positive height is set later.
        if (AppManager.topBarHeight > 0)
            setTopBufferHeight(AppManager.topBarHeight);
        bottomBuffer = findViewById(ViewIds.bottomBuffer);

        cardView = (ZoomableCardView) findViewById(ViewIds.cardView);
        AppManager.editionHooks.setCardPadding(activity, cardView);
        cardView.recycleBitmaps = true;
        cardView.setCardType(DeckManager.riderDeck);
        overlayView = (OverlayView) findViewById(ViewIds.overlayView);

        cardView.setOnClickListener(new CardClickListener(this));
        }

    /**
     * Forwards the placeholder bitmap to the card view; the pager adapter calls this once for each
     * newly built page.
     */
    public void setLoadAsynch(Bitmap loadingBitmap)
        {
        cardView.setLoadAsynch(loadingBitmap);
        }

    /**
     * Cancels the card view's pending image load and clears the detail view's option views, if a
     * detail view was ever built.
     */
    public void recycle()
        {
        cardView.cancelLoad();
        if (detailView != null)
            detailView.clearOptionViews();
        }

    public void resetZoom()
        {
        // Zooms back only when scaled, so an unzoomed card sees no zoom call.
        if (cardView.getScale() != 1.0f)
            cardView.zoomTo(1.0f, 1.0f, 1.0f);
        }

    /**
     * Hides the overlay first, which resets cardState to 0. A following setCardState with the
     * pager's state therefore rebuilds the overlay for the new card, while setCardState(0) does
     * nothing.
     */
    public void setCard(Card card, SpreadCard spreadCard, int width, int height)
        {
        this.card = card;
        this.spreadCard = spreadCard;

        hideCard();

        cardView.setCard(card, width, height);
        cardView.setSpreadCardInfo(spreadCard);
        }

    /**
     * Falls back to the spread card's card when no plain card was set and caches it in card;
     * returns null when both are null.
     */
    public Card getCard()
        {
        if (card == null && spreadCard != null)
            card = spreadCard.card;
        return card;
        }

    public SpreadCard getSpreadCard()
        {
        return spreadCard;
        }

    public int getCardState()
        {
        return cardState;
        }

    /**
     * Sets the state to the desired state constant and makes the appropriately associated changes to the OverlayView
     * @param state   the state constant value
     */
    public void setCardState(int state)
        {
        // Asking for the current state does nothing, so repeated pager-wide calls don't rebuild
        // overlays. For example, with cardState 3, setCardState(3) returns at once; refreshNotes
        // is the way to rebuild.
        if (cardState != state)
            {
            switch (state)
                {
                case 0:
                    hideCard();
                    break;
                case 1:
                    showUprightInfo();
                    break;
                case 2:
                    showImageInfo();
                    break;
                case 3:
                    showNotesInfo();
                    break;
                case 4:
                    showDetail();
                    break;
                case 6:
                    showSpreadInfo();
                    break;
                // Unlisted values, including 5, leave cardState and the overlay unchanged.
                default:
                    break;
                }
            }
        }

    /**
     * Updates the views displayed by the current state if they need to change after a card editor update
     * @param state   the state constant value
     */
    public void updateForState(int state)
        {
        // Only the notes state is rebuilt after an editor update; every other state keeps the
        // views it already built.
        switch (state)
            {
            case 3:
                refreshNotes();
                break;
            default:
                break;
            }
        }

    /**
     * With cardState 3, a call leaves previousState 3 and cardState 0; a second call then stores 0
     * as previousState.
     */
    public void hideCard()
        {
        previousState = cardState;
        cardState = 0;
        overlayView.removeAllViews();
        overlayView.setVisibility(View.INVISIBLE);
        }

    /**
     * Builds the spread info view once and reuses it; it always uses CardInfoView state 1, whose
     * content also depends on whether spreadCard is null.
     */
    public void showSpreadInfo()
        {
        cardState = 6;

        //Initialize the scroll view
        if (spreadInfoView == null)
            {
            spreadInfoView = AppManager.editionHooks.createCardInfoView(getContext());
            spreadInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            spreadInfoView.setController(activity);

            if (bottomBufferHeight > 0)
                spreadInfoView.setBottomBufferHeight(bottomBufferHeight);
            }

        // The view is attached to the overlay before setCards and setState rebuild its content.
        overlayView.removeAllViews();
        overlayView.addView(spreadInfoView);
        spreadInfoView.setCards(card, spreadCard);
        spreadInfoView.setState(1);

        setTopBufferVisible(true);
        overlayView.setAlpha(ThemeManager.alphaDark);
        activity.setOverlayAlpha(ThemeManager.alphaDark);
        activity.setBarAlpha(ThemeManager.alphaMedium);
        overlayView.setVisibility(View.VISIBLE);
        }

    /**
     * Chooses the CardInfoView text by spread context. Example: with spreadCard null, setState(2)
     * shows keywords, interpretation and a collapsible reverse section; with a spread card,
     * setState(3) shows the reverse interpretation for marked cards and the upright one otherwise.
     */
    public void showUprightInfo()
        {
        cardState = 1;

        //Initialize the scroll view
        if (uprightInfoView == null)
            {
            uprightInfoView = AppManager.editionHooks.createCardInfoView(getContext());
            uprightInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            uprightInfoView.setController(activity);

            if (bottomBufferHeight > 0)
                uprightInfoView.setBottomBufferHeight(bottomBufferHeight);
            }

        overlayView.removeAllViews();
        overlayView.addView(uprightInfoView);
        uprightInfoView.setCards(card, spreadCard);
        if (spreadCard == null)
            uprightInfoView.setState(2);
        else
            uprightInfoView.setState(3);

        setTopBufferVisible(true);
        overlayView.setAlpha(ThemeManager.alphaDark);
        activity.setOverlayAlpha(ThemeManager.alphaDark);
        activity.setBarAlpha(ThemeManager.alphaMedium);
        overlayView.setVisibility(View.VISIBLE);
        }

    /**
     * Defers to DetailLoadTask, which sets cardState to 4 before its background work and attaches
     * the detail view when done; nothing is set here.
     */
    public void showDetail()
        {
        new DetailLoadTask(this).execute();
        }

    /**
     * Only cards with Waite text reach state 2; otherwise it falls back to showUprightInfo, so
     * cardState ends at 1.
     */
    public void showImageInfo()
        {
        Card card = getCard();
        if (AppManager.editionHooks.hasWaiteText(getContext(), card))
            {
            cardState = 2;
            if (imageInfoView == null)
                {
                imageInfoView = AppManager.editionHooks.createCardInfoView(getContext());
                imageInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageInfoView.setController(activity);

                if (bottomBufferHeight > 0)
                    imageInfoView.setBottomBufferHeight(bottomBufferHeight);
                }

            imageInfoView.setCards(card, spreadCard);
            imageInfoView.setState(4);

            overlayView.removeAllViews();
            overlayView.addView(imageInfoView);
            overlayView.setAlpha(ThemeManager.alphaDark);
            activity.setOverlayAlpha(ThemeManager.alphaDark);
            activity.setBarAlpha(ThemeManager.alphaMedium);

            setTopBufferVisible(true);
            overlayView.setVisibility(View.VISIBLE);
            }
        else
            showUprightInfo();
        }

    /**
     * A null personal note falls back to the upright view, leaving cardState 1; an empty but
     * non-null note still opens the notes view.
     */
    public void showNotesInfo()
        {
        Card card = getCard();
        if (card.getNote("personal") != null)
            {
            cardState = 3;
            if (notesInfoView == null)
                {
                notesInfoView = AppManager.editionHooks.createCardInfoView(getContext());
                notesInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                notesInfoView.setController(activity);

                if (bottomBufferHeight > 0)
                    notesInfoView.setBottomBufferHeight(bottomBufferHeight);
                }
            notesInfoView.setCards(card, spreadCard);
            notesInfoView.setState(5);

            overlayView.removeAllViews();
            overlayView.addView(notesInfoView);
            overlayView.setAlpha(ThemeManager.alphaDark);
            activity.setOverlayAlpha(ThemeManager.alphaDark);
            activity.setBarAlpha(ThemeManager.alphaMedium);

            setTopBufferVisible(true);
            overlayView.setVisibility(View.VISIBLE);
            }
        else
            showUprightInfo();
        }

    /**
     * Rebuilds the notes only when the notes view already exists and a note exists; it neither
     * changes cardState nor attaches the view.
     */
    public void refreshNotes()
        {
        Card card = getCard();
        if (card.getNote("personal") != null && notesInfoView != null)
            {
            notesInfoView.setCards(card, spreadCard);
            notesInfoView.setState(5);
            }
        }

    public void setTopBufferVisible(boolean visible)
        {
        if (visible)
            topBuffer.setVisibility(View.VISIBLE);
        else
            topBuffer.setVisibility(View.GONE);
        }

    /**
     * The detail view gets the height at once whenever state 4 is showing, even if the height is
     * unchanged. The page's own buffer updates only on a change.
     */
    public void setTopBufferHeight(int height)
        {
        if (cardState == 4 && detailView != null)
            detailView.setTopBufferHeight(height);
        if (topBufferHeight != height)
            {
            // The posted BufferHeightRunnable reads this field when it runs, so when several
            // heights are posted quickly, the latest one is what gets applied.
            topBufferHeight = height;
            //Post a runnable to set the top buffer height on the UI thread
            post(new BufferHeightRunnable(this));
            }
        }

    /**
     * Sets the height of the bottom buffer view, and sets the buffer values for the detail, upright, image and notes views if they currently exist
     * @param height    the desired height in pixels
     */
    public void setBottomBufferHeight(int height)
        {
        bottomBufferHeight = height;
        // Updates just the view matching cardState 1 to 4; views built later pick up
        // bottomBufferHeight in their show methods.
        switch (cardState)
            {
            case 1:
                if (uprightInfoView != null)
                    uprightInfoView.setBottomBufferHeight(height);
                break;
            case 2:
                if (imageInfoView != null)
                    imageInfoView.setBottomBufferHeight(height);
                break;
            case 3:
                if (notesInfoView != null)
                    notesInfoView.setBottomBufferHeight(height);
                break;
            case 4:
                if (detailView != null)
                    detailView.setBottomBufferHeight(height);
                break;
            default:
                break;
            }
        }

    ZoomableCardView cardView;
    /**
     * Holds whichever info or detail view is showing; hideCard empties it and makes it invisible.
     */
    OverlayView overlayView;
    /**
     * Built by DetailLoadTask rather than by this class.
     */
    protected SchemaOptionsLayout detailView;
    /**
     * These info views are created on first use and reused across cards; each is null until its
     * show method runs.
     */
    protected CardInfoView spreadInfoView;
    protected CardInfoView uprightInfoView;
    protected CardInfoView notesInfoView;
    protected CardInfoView imageInfoView;
    protected Card card;
    protected SpreadCard spreadCard;

    CardViewPagerActivity activity;
    /**
     * Current state code; 0 means the overlay is hidden.
     */
    int cardState = 0;
    /**
     * State saved by the last hideCard; CardClickListener reads it to reopen the prior panel.
     */
    int previousState = 0;

    View topBuffer;
    View bottomBuffer;
    int bottomBufferHeight = 0;
    int topBufferHeight = 0;
    boolean recycled = false;

    Bitmap bitmap = null;
    }

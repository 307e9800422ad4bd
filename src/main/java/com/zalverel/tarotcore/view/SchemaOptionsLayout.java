package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every association of a card as rows of option views; its constructor sets the static
 * sizes that SchemaGroupView and CardOptionView read.
 */
public class SchemaOptionsLayout extends RelativeLayout
{
    // /////////////////////////////////////////////////////////////
    // ...Construction & Members
    // /////////////////////////////////////////////////////////////

    public SchemaOptionsLayout(Context context)
    {
        this(context, null);
    }

    public SchemaOptionsLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // default sizes
        if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            // Static fields, so the last instance constructed sets the row width for all of them.
            optionsPerRow = AppManager.appSettings.isLandscape ? 6 : 4;
        }
        else if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE && AppManager.appSettings.screenDensity < DisplayMetrics.DENSITY_XHIGH)
        {
            optionsPerRow = AppManager.appSettings.isLandscape ? 6 : 4;
        }
        else if (AppManager.appSettings.screenDensity < DisplayMetrics.DENSITY_HIGH)
        {
            optionsPerRow = AppManager.appSettings.isLandscape ? 4 : 3;
        }
        else
        {
            optionsPerRow = AppManager.appSettings.isLandscape ? 5 : 3;
        }

        LayoutInflater.from(context).inflate(LayoutIds.schema_options_view, this);

        // views
        scroll = (ScrollView) findViewById(ViewIds.scroll_view);
        browseLayout = (ViewGroup) findViewById(ViewIds.browse_layout);

        // set this instead of each child to make sure whole area is clickable
        setOnClickListener(new OptionsLayoutClickListener(this));

        // calc option width
        int gap = Utils.dpToPx(getResources(), 10);

        if (AppManager.appSettings.screenDensity <= DisplayMetrics.DENSITY_HIGH)
        {
            gap = Utils.dpToPx(getResources(), 2);
        }

        // Splits the screen width into equal slots after taking out one gap per slot; for example,
        // 1080 px at 4 per row with 30 px gaps gives (1080 - 120) / 4 = 240 px.
        optionWidth = (AppManager.appSettings.screenWidth - (gap * optionsPerRow)) / optionsPerRow;

        // cache a default placeholder
        if (placeholderBitmap == null)
        {
            int w = 100;
            int h = 100;
            w = Utils.dpToPx(getResources(), w);
            h = Utils.dpToPx(getResources(), h);

            placeholderBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
    }

    public void clearOptionViews()
    {
        for (SchemaGroupView o : (List<SchemaGroupView>) optionViews)
        {
            o.clearOptionViews();
        }

        optionViews.clear();
    }

    // /////////////////////////////////////////////////////////////
    // ...Public Methods
    // /////////////////////////////////////////////////////////////

    public void setTopBufferHeight(int topBufferHeight)
    {
        this.topBufferHeight = topBufferHeight;
        if (topBuffer != null)
        {
            // Posted so the height changes after layout; before the first setCard there is no
            // buffer, and the stored height is used when it is created.
            post(new TopBufferRunnable(this, topBufferHeight));
        }
    }

    public void setBottomBufferHeight(int bottomBufferHeight)
    {
        this.bottomBufferHeight = bottomBufferHeight;
        if (bottomBuffer != null)
        {
            // The new height is written to the existing parameters and set back, which requests a
            // new layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomBuffer.getLayoutParams();
            params.height = bottomBufferHeight;
            bottomBuffer.setLayoutParams(params);
        }
    }

    public void setController(ButtonBarController controller)
    {
        this.controller = controller;
    }

    /**
     * Sets the card which determines the list of associations to be displayed in this view. <br/>
     * 
     * @param card
     *            the card to be associated
     */
    public void setCard(Card card)
    {
        // Rebuilds only when the card reference changes, so passing the same card again keeps the
        // current views.
        if (card != this.card)
        {
            this.card = card;

            browseLayout.removeAllViews();
            clearOptionViews();

            // load the list of associations we want to show for this card
            List schemas = card.getSchemaKeys();

            if (schemas != null)
            {
                // set a buffer at the top of the list for docked spread
                addTopBuffer();

                // build rows
                List rowList = new ArrayList<Schema>();
                // True while the current row is still empty; a schema with more options than a row
                // can hold then gets a row of its own.
                boolean endRow = true;
                int cardCount = 0;

                for (Schema s : (List<Schema>) schemas)
                {
                    // add the available options for this card to the schema
                    // object
                    s.cachedList = card.getAssociations(s);

                    // Schemas without associations are logged and skipped, so they never reach
                    // addRow, which requires cards to be set.
                    if (s.cachedList != null)
                    {
                        int optionCount = s.cachedList.size();

                        // add options to the current row while they fit
                        if ((cardCount + optionCount) <= optionsPerRow)
                        {
                            rowList.add(s);
                            endRow = false;
                            cardCount += optionCount;
                        }
                        else
                        {
                            // options that don't fit an empty row get a row of their own
                            if (endRow)
                            {
                                rowList.add(s);
                                addRow(rowList);
                                cardCount = 0;
                                rowList.clear();
                            }
                            else
                            {
                                addRow(rowList);
                                rowList.clear();
                                rowList.add(s);
                                endRow = false;
                                cardCount = optionCount;
                            }
                        }
                    }
                    else
                    {
                        Utils.logWarning(this, "doInBackground", "schema.cardOptions=null for card " + card.name);
                    }
                }

                // finish the last row
                if (!rowList.isEmpty())
                {
                    addRow(rowList);
                }
                
                // add footer
                addFooter();

                // add a bottom buffer for insets
                addBottomBuffer();
            }
        }
    }

    // /////////////////////////////////////////////////////////////
    // ...Private Methods
    // /////////////////////////////////////////////////////////////

    public void addFooter()
    {
        View footer = AppManager.editionHooks.createAdView(getContext(), (byte) 3);
        
        if ( footer != null )
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            browseLayout.addView(footer, params);
        }
    }
    
    private void addTopBuffer()
    {
        topBuffer = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, topBufferHeight);
        browseLayout.addView(topBuffer, params);
    }

    private void addBottomBuffer()
    {
        bottomBuffer = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, bottomBufferHeight);
        browseLayout.addView(bottomBuffer, params);
    }

    /**
     * Adds a row of card options to the schema options list.
     * 
     * @param options
     */
    private void addRow(List options)
    {
        Context context = getContext();

        // base layout
        LinearLayout optLayout = new LinearLayout(context);
        optLayout.setOrientation(LinearLayout.HORIZONTAL);

        // settings
        int baseMargin = Utils.dpToPx(getResources(), 1);
        int totalOptions = 0;

        // iterate through options, creating the stuff
        for (Schema option : (List<Schema>) options)
        {
            SchemaGroupView optionView = new SchemaGroupView(context);

            optionView.setController(controller);
            optionView.bind(card, option, option.cachedList);

            optionViews.add(optionView);

            // The view width is capped at one row's worth, since larger schemas wrap into a grid
            // inside their view.
            int optionCount = option.cachedList.size();
            totalOptions += optionCount;
            optionCount = Math.min(optionsPerRow, optionCount);

            // determine image size based on however many are displayed per row
            int viewWidth = optionCount * (optionWidth + baseMargin * 4);

            if (AppManager.appSettings.isLandscape)
            {
                viewWidth = optionCount * (optionWidth + baseMargin * 3);
            }
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT);
            params.leftMargin = baseMargin;
            params.topMargin = baseMargin;
            params.bottomMargin = baseMargin;

            optLayout.addView(optionView, params);
        }

        // Short rows are padded with a clickable empty slot so the leftover space still expands
        // the controller.
        if (totalOptions < optionsPerRow)
        {
            int emptySlots = optionsPerRow - totalOptions;
            
            // add an empty view to soak up extra space
            ImageView empty = new ImageView(context);
            AppManager.appSettings.styleFlatFrame(empty);

            initEmptySlot(context, optLayout, baseMargin, emptySlots, empty);
        }

        // add our row to the main layout
        LinearLayout.LayoutParams optParams = new LinearLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        browseLayout.addView(optLayout, optParams);
    }

    /**
     * Adds an empty slot to a row of options. <br/>
     * <br/>
     * Why? To soak up extra space when provided.
     * 
     * @param context
     * @param optLayout
     * @param baseMargin
     * @param emptySlots
     * @param empty
     */
    private void initEmptySlot(Context context, LinearLayout optLayout,
                               int baseMargin, int emptySlots, ImageView empty)
    {
        // Widens the filler by one slot per missing option; for example, 2 empty slots with a 240
        // px width and 3 px margin give 2 × (240 + 6) = 492 px.
        int viewWidth = emptySlots * (optionWidth + baseMargin * 2);
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(viewWidth, LayoutParams.MATCH_PARENT);
        emptyParams.leftMargin = baseMargin;
        emptyParams.topMargin = baseMargin;
        emptyParams.bottomMargin = baseMargin;
        optLayout.addView(empty, emptyParams);
        empty.setOnClickListener(new EmptySlotClickListener(this));
    }

    // /////////////////////////////////////////////////////////////
    // ...Members
    // /////////////////////////////////////////////////////////////

    // views
    ScrollView scroll;
    ViewGroup browseLayout;
    View topBuffer;
    View bottomBuffer;
    List optionViews = new ArrayList<>();

    // data
    ButtonBarController controller;
    Card card;
    int topBufferHeight=0;
    int bottomBufferHeight=0;
    boolean busy = false;
    public static Bitmap placeholderBitmap;
    public static int optionsPerRow;
    public static int optionWidth;
}

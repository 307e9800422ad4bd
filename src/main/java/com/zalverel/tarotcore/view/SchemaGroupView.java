/*
 * Shows one schema as a titled frame holding a single option, one row, or a grid of CardOptionView
 * cells, chosen by comparing the option count with SchemaOptionsLayout.optionsPerRow. bind stores
 * the card, schema and options, then either rebuilds the cells through buildGrid and buildRow,
 * which both end in buildOptionView, or rebinds the existing cells in place when their count
 * matches. Every cell built is recorded in optionViews, and that record decides whether the next
 * bind can reuse cells. The title button opens the associations browser, and a click on the frame
 * expands the controller given through setController.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * View containing the name of this Associations as well as card(s) if they exist for this option.
 */
public class SchemaGroupView extends RelativeLayout
{
    public SchemaGroupView(Context context)
    {
        this(context, null);
    }

    public SchemaGroupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int padding = Utils.dpToPx(getResources(), 2);

        setPadding(padding, padding, padding, padding);

        // The inflated layout must contain option_layout and schema_button, because schemaButton
        // is styled and given a listener right away.
        inflater.inflate(LayoutIds.schema_option_view, this);

        optionLayout = (ViewGroup) findViewById(ViewIds.option_layout);
        AppManager.appSettings.styleFlatFrameTwoTone(this);

        // schema title button
        schemaButton = (Button) findViewById(ViewIds.schema_button);
        AppManager.appSettings.styleAltButton(schemaButton);
        // The touch listener wraps OpenAssociationsListener, which acts only once bind has set a
        // schema.
        schemaButton.setOnTouchListener(new PressFeedbackListener(new OpenAssociationsListener(this)));

        //set this instead of each child to make sure whole area is clickable
        setOnClickListener(new ControllerClickListener(this));
    }

    /**
     * Resets each recorded cell and empties the record, so the next bind finds no cells and
     * rebuilds. It does not detach the cells from optionLayout; bind does that first.
     */
    public void clearOptionViews()
    {
        for (CardOptionView optionView : (List<CardOptionView>) optionViews)
        {
            optionView.reset();
        }
        
        optionViews.clear();
    }

    public void setController(ButtonBarController controller)
    {
        this.controller = controller;
    }

    /**
     * Returns 0 before any bind or when the last bind passed a null list.
     */
    public int getNumOptions()
    {
        return options != null ? options.size() : 0;
    }

    /**
     *
     * @param schema the {@link Schema} pertaining to this {@link com.zalverel.tarotcore.view.SchemaGroupView}
     * @param options the list of associated {@link SchemaOption}s
     */
    public void bind(Card card, Schema schema, List options)
    {
        this.schema = schema;
        this.card = card;
        this.options = options;
        // schema must be non-null, because its title is read at once.
        schemaButton.setText(schema.title);

        Resources res = getResources();

        // create or rebind the art view(s) if there are options; a different count is built anew
        if (optionViews.isEmpty() || optionViews.size() != getNumOptions())
        {
            // Example: two cells from an earlier bind and three new options differ in count, so
            // the old cells are detached and a new set is built. A null list gives a count of 0,
            // so any old cells are cleared and nothing is added.
            optionLayout.removeAllViews();
            clearOptionViews();
            Context context = getContext();

            if ((options != null))
            {
                int optionsPerRow = SchemaOptionsLayout.optionsPerRow;

                // a single option is added directly with its own margins
                if (options.size() == 1)
                {
                    // buildOptionView also records the cell. The cast below needs optionLayout to
                    // be a FrameLayout, since addView without params gives the child that parent's
                    // default params.
                    View optView = buildOptionView(context, res, (SchemaOption) options.get(0));
                    optionLayout.addView(optView);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) optView.getLayoutParams();
                    int marg = Utils.dpToPx(res, 1);
                    params.bottomMargin = marg;
                    params.topMargin = marg;
                    params.leftMargin = marg;
                }

                // if there's a line length's worth just put a row
                else if ( options.size() < optionsPerRow+1 )
                {
                    // Example: with optionsPerRow 3, counts of 2 and 3 come here and 4 goes to the
                    // grid. An empty list also lands here and adds an empty row.
                    View rowLayout = buildRow(context, res, options);
                    optionLayout.addView(rowLayout);
                }
                
                // otherwise, we need to build the whole ultilayout thing
                else
                {
                    View gridLayout = buildGrid(context, res, options, optionsPerRow);
                    optionLayout.addView(gridLayout);
                }
            }
        }
        else
        {
            // Reached only when options has as many entries as optionViews.
            for (int i=0; i<options.size(); i++)
            {
                // optionViews holds only CardOptionView cells, as buildOptionView adds them; each
                // cell rebinds only if its option object changed.
                CardOptionView optionView = (CardOptionView) optionViews.get(i);
                optionView.bind(res, (SchemaOption) options.get(i));
            }
        }
    }

    private View buildGrid(Context context, Resources res, List options, int optionsPerRow)
    {
        // base layout
        LinearLayout optGridLayout = new LinearLayout(context);
        optGridLayout.setOrientation(LinearLayout.VERTICAL);

        int numOptions = options.size();
        // Example: 7 options at 3 per row give ceil(7/3) = 3 rows of 3, 3 and 1. opt carries over
        // between rows, so no option repeats.
        int numRows = (int) Math.ceil(((double) numOptions) / optionsPerRow);
        int opt = 0;

        for (int i=0; i<numRows; i++)
        {
            // make a list of options for this row
            List subList = new ArrayList<SchemaOption>();

            for (int j=0; j<optionsPerRow && opt < numOptions; j++,opt++)
            {
                subList.add((SchemaOption) options.get(opt));
            }
            
            // fill the row with options
            View rowLayout = buildRow(context, res, subList);

            optGridLayout.addView(rowLayout, new LinearLayout.LayoutParams
                    (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        return optGridLayout;
    }
    
    private View buildRow(Context context, Resources res, List subList)
    {
        // base layout
        LinearLayout optLayout = new LinearLayout(context);
        optLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Every cell in the row shares this one params object, so changing it affects every cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (SchemaOptionsLayout.optionWidth, LinearLayout.LayoutParams. MATCH_PARENT);

        // 1 dp margins are added only above high density, 240 dpi; CardOptionView drops its own
        // margins at 240 dpi or lower.
        if (AppManager.appSettings.screenDensity > DisplayMetrics.DENSITY_HIGH)
        {
            int merg = Utils.dpToPx(res, 1);
            params.bottomMargin = merg;
            params.rightMargin = merg;
            params.leftMargin = merg;
        }

        for (SchemaOption option : (List<SchemaOption>) subList)
        {
            View optView = buildOptionView(context, res, option);
            optLayout.addView(optView, params);
        }

        return optLayout;
    }

    private CardOptionView buildOptionView(Context context, Resources res, SchemaOption option)
    {
        // The cell is recorded after binding, in build order, row by row, so the index match used
        // by bind's rebind loop holds.
        CardOptionView optionView = new CardOptionView(this, context, res);
        optionView.bind(res, option);

        optionViews.add(optionView);
        
        return optionView;
    }

    // /////////////////////////////////////////////////////////////
    // ...Members
    // /////////////////////////////////////////////////////////////

    // views
    Button schemaButton;
    /**
     * Holds the built row or grid; bind clears it before a rebuild.
     */
    ViewGroup optionLayout;

    // data
    ButtonBarController controller;
    /**
     * Read by OpenAssociationsListener, which ignores clicks while it is null.
     */
    Schema schema;
    List options;
    Card card;
    /**
     * Its size, compared with getNumOptions, decides between a rebuild and a rebind.
     */
    List optionViews = new ArrayList<>();
}

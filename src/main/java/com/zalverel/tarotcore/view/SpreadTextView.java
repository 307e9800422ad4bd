/*
 * Shows a spread's interpretations as a scrolling list of rule blocks. Each block has the schema
 * option's icon, the rule text wrapped around it with a linked keyword, and a row of the spread
 * cards the rule applies to. setSpread rebuilds the whole list and stores the spread that card
 * rows and card taps later read. Taps on empty areas, and plain taps on text, go to the overlay
 * activity if one was set. The list ends with a footer: either a view from the edition hook or a
 * blank spacer whose height setFooterHeight controls.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.OverlayActivity;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Utils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A view for displaying a set of spread interpretations as text.
 */
public class SpreadTextView extends RelativeLayout {

    /**
     * Created in init and reused to inflate every rule block.
     */
    LayoutInflater inflater;

    TextView textView;
    TextView spreadTitle;
    ViewGroup rulesLayout;

    OverlayActivity overlayActivity;
    SpreadListener spreadControls;

    Spread spread;
    LinearLayout footerLayout;
    View footerView;

    /**
     * Height given to the blank footer spacer when setSpread creates it. Later setFooterHeight
     * calls resize whichever footer exists.
     */
    int footerHeight = 0;

    ScrollView scrollView;

    public SpreadTextView(Context c) {
        super(c);
        init(c);
    }

    /**
     * Inflates the layout into this view and looks up its parts by id, so those ids must exist in
     * that layout. Both the scroll view and the inner layout send taps to the overlay.
     */
    public void init(Context c) {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutIds.spread_text_view, this);

        scrollView = (ScrollView)findViewById(ViewIds.scroll_view);
        scrollView.setOnClickListener(new LayoutClickListener(this));

        textView = (TextView)findViewById(ViewIds.text_view);
        AppManager.appSettings.styleInverseText(textView, true);

        spreadTitle = (TextView)findViewById(ViewIds.in_spread_title);
        AppManager.appSettings.styleTitleText(spreadTitle);
        AppManager.appSettings.setPrimaryTextColor(spreadTitle);

        rulesLayout = (ViewGroup)findViewById(ViewIds.rules_layout);

        findViewById(ViewIds.layout).setOnClickListener(new LayoutClickListener(this));
    }

    public void setOverlayActivity(OverlayActivity overlayActivity) {
        this.overlayActivity = overlayActivity;
    }

    public void setSpreadControls(SpreadListener spreadControls) {
        this.spreadControls = spreadControls;
    }

    public void setSpread(Spread spread) {
        // Get reference variables
        this.spread = spread;
        Context c = getContext();

        // Get the rules
        List<Interpretation> rules = spread.getAvailableFilters(c);

        // Reset
        rulesLayout.removeAllViews();

        // Now format all rules in sequence
        for (Interpretation r : rules) {
            // Each rule gets its own inflated block, added in the order getAvailableFilters
            // returns.
            View rView = createRuleView(r);
            rulesLayout.addView(rView);
        }

        // If there are no rules, show the default no-rules view instead
        if (rules.isEmpty()) {
            // With no rules, the no-rules message fills the list and textView is hidden. Otherwise
            // textView is shown again, because an earlier setSpread call may have hidden it.
            View noRules = getNoRulesView();
            rulesLayout.addView(noRules);
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        // Add the footer view if available
        View spreadDetail = AppManager.editionHooks.createAdView(getContext(), (byte) 4);
        // The edition hook may return null. In that case a blank spacer of footerHeight takes the
        // footer's place.
        if (spreadDetail != null) {
            // 20 dp of space separates the hook's view from the last rule above it.
            int margin = Utils.dpToPx(getResources(), 20);
            footerLayout = new LinearLayout(getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            // Bottom gravity in a column that matches its parent pushes the view to the bottom of
            // the remaining space.
            footerLayout.setGravity(Gravity.BOTTOM);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.topMargin = margin;
            footerLayout.addView(spreadDetail, p);

            p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rulesLayout.addView(footerLayout, p);
        } else {
            footerView = new View(c);
            ViewGroup.LayoutParams vgp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
            rulesLayout.addView(footerView, vgp);
        }
    }

    /**
     * Sets the height of the space kept below the rules.
     */
    public void setFooterHeight(int h) {
        // In landscape the call is ignored entirely, and footerHeight keeps its old value.
        if (!AppManager.appSettings.isLandscape) {
            footerHeight = h;

            // footerView is checked first. The blank spacer takes the value as its height, while
            // the hook footer takes it as a bottom margin below its content.
            if (footerView != null) {
                footerView.getLayoutParams().height = footerHeight;
            } else if (footerLayout != null){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)footerLayout.getLayoutParams();
                lp.bottomMargin = footerHeight;
            }

            // Changing layout params in place does not start a layout pass by itself, so the rules
            // layout is asked to lay out again.
            rulesLayout.requestLayout();
        }
    }

    private View getNoRulesView() {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        // rulesLayout gives it default params when it is added.
        View newR = inflater.inflate(LayoutIds.spread_text_view_rule, null);
        TextView rText = (TextView)newR.findViewById(ViewIds.rule_text);

        rText.setText(getResources().getString(StringIds.no_rules_text));
        AppManager.appSettings.styleInverseText(rText, true);
        return newR;
    }

    private View createRuleView(Interpretation r) {
        View newR = inflater.inflate(LayoutIds.spread_text_view_rule, null);
        View layout = newR.findViewById(ViewIds.parent_layout);
        AppManager.appSettings.setShadowBackground(layout, 2);
        TextView rText = (TextView)newR.findViewById(ViewIds.rule_text);
        AsyncImageView ruleImg = (AsyncImageView)newR.findViewById(ViewIds.rule_image);

        SchemaOption option = r.getSchemaOption();
        Resources res = getResources();
        // The icon is square, 80 dp on each side, converted to pixels.
        int size = Utils.dpToPx(res, 80);
        ruleImg.loadImage(option.getIconId(res), size, size);
        ruleImg.setOnTouchListener(new ScaleTouchListener(new CardInfoClickListener(this, option)));

        addCardsToRule((LinearLayout)newR.findViewById(ViewIds.card_layout), r);

        // This indent is 85 dp, 5 dp more than the 80 dp icon.
        int margin = Utils.dpToPx(getResources(), 85);

        SpannableString rSText = new SpannableString(r.text.trim());
        // Styling comes before the line count below, so getTextSize reads the styled size.
        AppManager.appSettings.styleInverseText(rText, true);
        AppManager.appSettings.styleLinkColor(rText);

        // Counts how many text lines fit beside the icon by dividing the icon height by the text
        // size, both in pixels. For example, a 240 px icon with 42 px text gives 5 after
        // truncation. That count goes to IndentedLeadingMarginSpan along with the 85 dp margin.
        int numOfLines = (int)(size/rText.getPaint().getTextSize());
        rSText.setSpan(new IndentedLeadingMarginSpan(numOfLines, margin), 0, rSText.length(), 0);
        rText.setText(rSText);

        // Link the rule's keyword to the browse page of its schema option
        Linkify.addLinks(rText, Pattern.compile("\\b" + r.linkWord + "\\b"),
                AppManager.contentAuthority + AppManager.browsePathPrefix + r.getSchemaOption().getSchema().title + "/" +
                        r.getSchemaOption().title + "/");

        // TextSelectionClickListener checks for selected text before passing the tap to the
        // overlay.
        rText.setOnClickListener(new TextSelectionClickListener(this, rText));
        return newR;
    }


    /**
     * Adds one CardView for each spread card the rule matches. It reads this.spread, so setSpread
     * must have set it first. A single listener serves the whole row and reads the tapped card
     * from the view.
     */
    public void addCardsToRule(LinearLayout wrapLayout, Interpretation r) {

        RuleCardClickListener ccl = new RuleCardClickListener(this, r);

        List<SpreadCard> scs = r.filterCards(spread); // Get the cards from this rule

        for (SpreadCard sc : scs) {
            addCardView(wrapLayout, sc, ccl);
        }

        // Taps on the row's empty space go to the overlay, like other background taps.
        wrapLayout.setOnClickListener(new LayoutClickListener(this));

    }

    private void addCardView(LinearLayout wrapLayout, SpreadCard sc, View.OnClickListener cl) {
        CardView cv = new CardView(getContext());
        // The card is added before it is sized, so getLayoutParams returns the LinearLayout params
        // the parent generated; before the add it would be null.
        wrapLayout.addView(cv);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)cv.getLayoutParams();
        // Cards are shown at three quarters of the card manager's default size, truncated. For
        // example, 200 by 340 becomes 150 by 255.
        lp.width = (int)(TarotDatabase.cardManager.defaultWidth*0.75);
        lp.height = (int)(TarotDatabase.cardManager.defaultHeight*0.75);

        cv.setCard(sc.card, lp.width, lp.height);
        cv.setSpreadCardInfo(sc);

        // Add a small space on each side
        int margin = Utils.dpToPx(getResources(), 2);
        cv.setPadding(margin, margin, margin, margin);
        // The shared rule-card listener is wrapped in ScaleTouchListener, the same way the rule
        // icon is.
        cv.setOnTouchListener(new ScaleTouchListener(cl));
    }
}

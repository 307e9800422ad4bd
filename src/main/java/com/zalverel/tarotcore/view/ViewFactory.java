/*
 * Static helpers that build simple styled views in code and append them to a given LinearLayout,
 * plus a parser for rule strings separated by '|'. Each add method creates one view, styles it
 * through the app settings, gives it layout params and adds it at the end of the parent, so the
 * order of calls sets the on-screen order. addExpandableSection joins a title row and a hidden
 * content block to ExpandToggleListener, which runs the expand and collapse.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ViewFactory {

    /**
     * Splits the text on '|' into StringPair entries. A non-empty first segment becomes a pair
     * with only second set. Later non-empty segments are paired as first, then second. For
     * example, "intro|A|a| |B|b|C" gives (unset, intro), (A, a) and (B, b); the trailing C has no
     * partner and is dropped. A null string throws.
     */
    public static List parseRules(String mString) {
        List list = new ArrayList();

        // Break the string by symbol
        String[] rules = mString.split("[|]");


        // If the first rule is valid, add it
        if (!Utils.isEmpty(rules[0].trim())) {
            // An empty string splits into one empty segment, so it gives an empty list.
            StringPair pair = new StringPair();
            pair.second = rules[0].trim();
            list.add(pair);
        }

        // Now loop through the rest of the rules two by two.
        StringPair pair = null;
        // A pair is added only when its second non-empty segment arrives. Blank segments are
        // skipped and do not break up a pair.
        for (int i=1; i<rules.length; i++) {
            String rule = rules[i].trim();
            if (!Utils.isEmpty(rule)) { // If the rule is not empty
                if (pair == null) {
                    pair = new StringPair();
                    pair.first = rule;
                } else {
                    pair.second = rule;
                    list.add(pair);
                    pair = null;
                }
            }
        }

        return list;
    }

    /**
     * Adds centered, hint-styled text that spans the parent's width, with 5 dp margins on both
     * sides.
     */
    public static void addLabel(Context context, LinearLayout parent, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        AppManager.appSettings.styleHintText(textView);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = Utils.dpToPx(context.getResources(), 5);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        parent.addView(textView, lp);
    }

    /**
     * Same as addTextWithGravity, but without centering.
     */
    public static void addText(Context context, LinearLayout parent, String text, boolean smallish) {
        addTextWithGravity(context, parent, text, smallish, false);
    }

    public static void addTextWithGravity(Context context, LinearLayout parent, String text, boolean smallish, boolean center) {
        TextView textView = new TextView(context);
        // The text is trimmed here, unlike in addLabel, addTitle and addInfoText.
        textView.setText(text.trim());
        // smallish selects the small style; otherwise the inverse style is used, the same one the
        // rule text uses.
        if (smallish) {
            AppManager.appSettings.styleSmallText(textView);
        } else {
            AppManager.appSettings.styleInverseText(textView, true);
        }

        if (center) textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(textView, lp);
    }

    /**
     * Height, above and below are in dp.
     */
    public static void addGradientDivider(Context context, LinearLayout parent, int height, int above, int below) {
        Resources res = context.getResources();

        ImageView divider = new ImageView(context);
        divider.setBackgroundResource(DrawableIds.black_white_gradient);

        // All three dp values go through Utils.dpToPx. The divider fills the parent's width and
        // shows the gradient as its background.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(res, height));
        lp.topMargin = Utils.dpToPx(res, above);
        lp.bottomMargin = Utils.dpToPx(res, below);
        parent.addView(divider, lp);
    }

    /**
     * Returns a vertical LinearLayout with no layout params; the caller adds it to a parent.
     */
    public static LinearLayout createColumn(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    /**
     * Unlike addGradientDivider, this height is used as raw pixels and not converted from dp.
     */
    public static void addSpacer(Context context, LinearLayout parent, int height) {
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        parent.addView(view, lp);
    }

    /**
     * The button is sized to its content and centered. Touches go through PressFeedbackListener,
     * which is given the click listener.
     */
    public static void addButton(Context context, LinearLayout parent, String name, View.OnClickListener clickListener) {
        Button button = new Button(context);
        button.setText(name);
        AppManager.appSettings.styleButtonWithState(button, true);
        button.setOnTouchListener(new PressFeedbackListener(clickListener));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        parent.addView(button, lp);
    }

    public static void addTitle(Context context, LinearLayout parent, String text, int gravity, boolean bold) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(25);
        // This gravity centers the text inside the view, while the gravity argument places the
        // content-sized view within the parent.
        textView.setGravity(Gravity.CENTER);
        AppManager.appSettings.styleTitleText(textView);
        if (bold) AppManager.appSettings.setPrimaryTextColor(textView);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        lp.bottomMargin = Utils.dpToPx(context.getResources(), 10);
        parent.addView(textView, lp);
    }

    public static void addInfoText(Context context, LinearLayout parent, String text, boolean titleStyle) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // titleStyle uses muted text in the primary color; otherwise small text is used.
        if (titleStyle) {
            AppManager.appSettings.styleMutedText(textView);
            AppManager.appSettings.setPrimaryTextColor(textView);
        } else {
            AppManager.appSettings.styleSmallText(textView);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        parent.addView(textView, lp);
    }

    /**
     * Adds a title row made of an arrow icon and text, then the content below it, hidden at first.
     * A tap on either the text or the arrow toggles the content. content must not already have a
     * parent, or addView throws.
     */
    public static void addExpandableSection(Context context, ScrollView scrollView, LinearLayout parent, String title, LinearLayout content, boolean bold, int bottomMargin) {
        Resources res = context.getResources();

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.LEFT);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(context);
        // Each call takes the next value from the shared counter, so title ids differ from section
        // to section.
        textView.setId(nextId++);
        textView.setText(title);
        AppManager.appSettings.styleTitleText(textView);
        if (bold) AppManager.appSettings.setPrimaryTextColor(textView);

        ImageView iView = new ImageView(context);
        iView.setImageResource(DrawableIds.system_expand);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = Utils.dpToPx(res, 2);
        titleLayout.addView(iView, lp);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayout.addView(textView, lp);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = Utils.dpToPx(res, 5);
        parent.addView(titleLayout, lp);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = Utils.dpToPx(res, 10);
        // The content starts collapsed, matching the expand arrow; ExpandToggleListener reads GONE
        // as collapsed.
        content.setVisibility(View.GONE);
        parent.addView(content, lp);

        // The title row also serves as the header that the scroll view moves to after an expand.
        View.OnClickListener toggle = new ExpandToggleListener(content, scrollView, titleLayout, iView);
        textView.setOnClickListener(toggle);
        iView.setOnClickListener(toggle);
    }

    /**
     * Static and never reset, so it keeps counting up from 666 across every section built.
     */
    static int nextId = 666; // ids for special views
}

/*
 * Builds the text-based home screen: a vertical LinearLayout filled from the simple home layout.
 * It has four text buttons whose touches highlight the text, then run draw card, profile, spreads
 * or browse. Dividers and the top and bottom icons are optional in the layout and are themed only
 * when present. In portrait a layout animation staggers the children in. In landscape no layout
 * animation is installed, and animateIn schedules the buttons one by one, 300 ms apart.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;

public class SimpleHomeView extends LinearLayout implements HomeContent {

    TextView profileButton;
    TextView drawCardButton;
    TextView spreadsButton;
    TextView browseButton;

    ImageView divider1;
    ImageView divider2;
    ImageView divider3;
    ImageView homeIconBottom;

    boolean animated = false;

    /**
     * A 0.1 delay fraction starts each child 10% of the animation's duration after the one before
     * it.
     */
    LayoutAnimationController layoutAnimation =
            new LayoutAnimationController(ViewAnimations.createAnimation(), 0.1f);

    public SimpleHomeView(Activity activity) {
        super(activity);

        // Orientation is set before inflating, so the merged children stack vertically.
        setOrientation(VERTICAL);

        LayoutInflater.from(activity).inflate(LayoutIds.home_simple, this);

        // Only portrait gets the layout animation. animateIn's landscape branch does not use it.
        if (!AppManager.appSettings.isLandscape) setLayoutAnimation(layoutAnimation);

        setupViews(activity);
    }

    /**
     * Reapplies body text styling to all four buttons, and the icon image to whichever dividers or
     * bottom icon exist.
     */
    @Override
    public void showLabels(Activity activity) {

        AppManager.appSettings.styleBodyText(profileButton);
        AppManager.appSettings.styleBodyText(drawCardButton);
        AppManager.appSettings.styleBodyText(spreadsButton);
        AppManager.appSettings.styleBodyText(browseButton);

        if(divider1 != null) AppManager.appSettings.setIconImage(activity, divider1);
        if(divider2 != null) AppManager.appSettings.setIconImage(activity, divider2);
        if(divider3 != null) AppManager.appSettings.setIconImage(activity, divider3);

        if(homeIconBottom != null) AppManager.appSettings.setIconImage(activity, homeIconBottom);
    }

    @Override
    public void animateIn(Activity activity) {

        // Example: in landscape the draw card button is scheduled at 300 ms, spreads at 600,
        // browse at 900 and profile last at 1200.
        if(AppManager.appSettings.isLandscape) {

            ViewAnimations.showAfter(drawCardButton, 300);
            ViewAnimations.showAfter(spreadsButton, 600);
            ViewAnimations.showAfter(browseButton, 900);
            ViewAnimations.showAfter(profileButton, 1200);
        }
        else{

            // Portrait replays the layout animation installed by the constructor.
            startLayoutAnimation();
            invalidate();
        }
    }

    /**
     * Finds each element by id in layout order. Buttons are cast to TextView and must exist, while
     * dividers and home icons may be missing and are null-checked.
     */
    void setupViews(Activity activity) {

        ImageView homeIconTop = (ImageView)findViewById(ViewIds.home_icon);
        // The top icon is passed false and the bottom icon true for visibility.
        if(homeIconTop != null) AppManager.appSettings.setIconVisibility(activity, homeIconTop, false);

        ImageView homeIconBottom = (ImageView)findViewById(ViewIds.home_icon_bottom);
        if(homeIconBottom != null) AppManager.appSettings.setIconVisibility(activity, homeIconBottom, true);

        // Each button is styled, then given a TextHighlightTouchListener wrapping its action,
        // which runs only on UP.
        drawCardButton = (TextView)findViewById(ViewIds.draw_card_button);

        AppManager.appSettings.styleBodyText(drawCardButton);

        drawCardButton.setOnTouchListener(
                new TextHighlightTouchListener(
                        new SimpleDrawCardClickListener(this, activity)));

        divider1 = (ImageView)findViewById(ViewIds.divider_1);

        if(divider1 != null) AppManager.appSettings.setIconImage(activity, divider1);

        profileButton = (TextView)findViewById(ViewIds.profile_button);

        AppManager.appSettings.styleBodyText(profileButton);

        profileButton.setOnTouchListener(
                new TextHighlightTouchListener(
                        new SimpleProfileClickListener(this, activity)));

        divider2 = (ImageView)findViewById(ViewIds.divider_2);

        if(divider2 != null) AppManager.appSettings.setIconImage(activity, divider2);

        spreadsButton = (TextView)findViewById(ViewIds.spreads_button);

        AppManager.appSettings.styleBodyText(spreadsButton);

        spreadsButton.setOnTouchListener(
                new TextHighlightTouchListener(
                        new SimpleSpreadsClickListener(this, activity)));

        divider3 = (ImageView)findViewById(ViewIds.divider_3);

        if(divider3 != null) AppManager.appSettings.setIconImage(activity, divider3);

        browseButton = (TextView)findViewById(ViewIds.browse_button);

        AppManager.appSettings.styleBodyText(browseButton);

        browseButton.setOnTouchListener(
                new TextHighlightTouchListener(
                        new SimpleBrowseClickListener(this, activity)));
    }
}

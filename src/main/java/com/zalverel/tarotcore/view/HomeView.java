/*
 * Builds the graphic home screen. It inflates the home layout into this FrameLayout and wires four
 * image buttons to touch listeners that show a press effect and then open single card, spreads,
 * browsing or the profile. It sizes those buttons by screen class and density, and styles or hides
 * their labels by theme. On each layout pass where the bounds changed, it places the four icon
 * views itself, as a 2x2 grid or, in landscape on larger screens, as one row, by writing margins
 * into their params before the superclass lays them out. animateIn resets every button to its
 * unpressed icon and replays the layout animation.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.IntegerResources;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.util.Utils;

public class HomeView extends FrameLayout implements HomeContent {

    ImageView singleCardButton;
    ImageView profileButton;
    ImageView spreadsButton;
    ImageView browseCardButton;

    boolean animated = false;

    /**
     * A 0.3 delay fraction starts each child 30% of the animation's duration after the one before
     * it.
     */
    LayoutAnimationController layoutAnimation =
            new LayoutAnimationController(ViewAnimations.createAnimation(), 0.3f);

    /**
     * Raise margins are dp amounts subtracted from the gap-based top of the icon rows. The
     * constructor replaces these defaults with integer resources.
     */
    int raiseMargin1 = 20;
    int raiseMargin2 = 60;
    int raiseLandscapeMargin = 30;

    /**
     * Containers placed by onLayout. singleCardIcon's measured size sets the cell size for all
     * four.
     */
    View singleCardIcon;
    View spreadsIcon;
    View browseCardIcon;
    View profileIcon;

    LabelView singleCardLabel;
    LabelView profileLabel;
    LabelView spreadsLabel;
    LabelView browseCardLabel;


    public HomeView(Activity activity) {
        super(activity);

        final LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflates into this view itself, so every later findViewById looks through the inflated
        // children.
        layoutInflater.inflate(LayoutIds.home, this);

        setLayoutAnimation(layoutAnimation);

        // Must come after inflation, because setupButtons finds the buttons by id.
        setupButtons(activity);

        final Resources res = getResources();

        // Resource values override the field defaults, so they can differ by configuration.
        raiseMargin1 = res.getInteger(IntegerResources.home_raise_1);
        raiseMargin2 = res.getInteger(IntegerResources.home_raise_2);

        raiseLandscapeMargin = res.getInteger(IntegerResources.home_raise_landscape);

        singleCardIcon = findViewById(ViewIds.single_card_icon);
        spreadsIcon = findViewById(ViewIds.spreads_icon);
        browseCardIcon = findViewById(ViewIds.browse_card_icon);
        profileIcon = findViewById(ViewIds.profile_icon);

        // Button size depends on screen size, density and orientation.
        if (AppManager.appSettings.screenLayout >= 4) {

            // Worked example: screenLayout 4 or more gives 300 dp in portrait and 250 in
            // landscape. Layout 3 with density under 320 gives 240 or 200. Layout 1 or less gives
            // 120 or 110. Any other screen gets 140 or 115 at density 240 or less, else 160 or
            // 140.
            setButtonSize(AppManager.appSettings.isLandscape ? 250 : 300);
        }
        else if (AppManager.appSettings.screenLayout >= 3 && AppManager.appSettings.screenDensity < 320) {

            // Branch order matters: a screenLayout 3 screen at density 320 or more skips this
            // branch and the next two, and ends in the last branch with 160 dp in portrait.
            setButtonSize(AppManager.appSettings.isLandscape ? 200 : 240);
        }
        else if(AppManager.appSettings.screenLayout <= 1){

            setButtonSize(AppManager.appSettings.isLandscape ? 110 : 120);
        }
        else if(AppManager.appSettings.screenDensity <= 240){

            setButtonSize(AppManager.appSettings.isLandscape ? 115 : 140);
        }
        else{

            setButtonSize(AppManager.appSettings.isLandscape ? 140 : 160);
        }

        singleCardLabel = (LabelView)findViewById(ViewIds.single_card_label);
        profileLabel = (LabelView)findViewById(ViewIds.profile_label);
        spreadsLabel = (LabelView)findViewById(ViewIds.spreads_label);
        browseCardLabel = (LabelView)findViewById(ViewIds.browse_card_label);

        // Hidden labels are set to GONE only here. showLabels styles labels but never makes them
        // visible again.
        if(AppManager.appSettings.theme.showHomeLabel) {
            AppManager.appSettings.styleLabel(singleCardLabel);
            AppManager.appSettings.styleLabel(profileLabel);
            AppManager.appSettings.styleLabel(spreadsLabel);
            AppManager.appSettings.styleLabel(browseCardLabel);
        }
        else{
            singleCardLabel.setVisibility(View.GONE);
            profileLabel.setVisibility(View.GONE);
            spreadsLabel.setVisibility(View.GONE);
            browseCardLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Reapplies label styling only when the theme shows labels. Otherwise it leaves them
     * untouched, including any the constructor set to GONE.
     */
    @Override
    public void showLabels(Activity activity) {

        if(AppManager.appSettings.theme.showHomeLabel) {
            AppManager.appSettings.styleLabel(singleCardLabel);
            AppManager.appSettings.styleLabel(profileLabel);
            AppManager.appSettings.styleLabel(spreadsLabel);
            AppManager.appSettings.styleLabel(browseCardLabel);
        }
    }

    @Override
    public void animateIn(Activity activity) {
        // Type codes must match those in setupButtons: 1 single card, 2 spreads, 3 browse, 4
        // profile. Passing false shows each normal, unpressed image.
        AppManager.appSettings.setHomeButtonIcon(activity, (byte) 4, profileButton, false);
        AppManager.appSettings.setHomeButtonIcon(activity, (byte) 1, singleCardButton, false);
        AppManager.appSettings.setHomeButtonIcon(activity, (byte) 2, spreadsButton, false);
        AppManager.appSettings.setHomeButtonIcon(activity, (byte) 3, browseCardButton, false);

        // Replays the controller set in the constructor, staggering the children in.
        startLayoutAnimation();

        invalidate();
    }

    /**
     * Stores each button in its field for animateIn, and gives it a HomeButtonTouchListener. That
     * listener wraps the button's click action and carries the same type code used for its icon.
     */
    void setupButtons(Activity activity) {

        singleCardButton = (ImageView)this.findViewById(ViewIds.single_card_button);

        singleCardButton.setOnTouchListener(
                new HomeButtonTouchListener(
                        this,
                        activity,
                        (byte) 1,
                        singleCardButton,
                        new SingleCardClickListener(this, activity)));

        profileButton = (ImageView)this.findViewById(ViewIds.profile_button);

        profileButton.setOnTouchListener(
                new HomeButtonTouchListener(
                        this,
                        activity,
                        (byte) 4,
                        profileButton,
                        new ProfileClickListener(this, activity)));

        spreadsButton = (ImageView)this.findViewById(ViewIds.spreads_button);

        spreadsButton.setOnTouchListener(
                new HomeButtonTouchListener(
                        this,
                        activity,
                        (byte) 2,
                        spreadsButton,
                        new SpreadsClickListener(this, activity)));

        browseCardButton = (ImageView)this.findViewById(ViewIds.browse_card_button);

        browseCardButton.setOnTouchListener(
                new HomeButtonTouchListener(
                        this,
                        activity,
                        (byte) 3,
                        browseCardButton,
                        new BrowseCardClickListener(this, activity)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Positions are recomputed only when the bounds changed. They are written before
        // super.onLayout, so FrameLayout reads the new margins in this same pass.
        if(changed) {

            // Small screens (screenLayout 1 or less) always use the 2x2 grid, even in landscape.
            if(AppManager.appSettings.screenLayout <= 1)
                layoutPortrait(changed, l, t, r, b);
            else if(AppManager.appSettings.isLandscape)
                layoutLandscape(changed, l, t, r, b);
            else
                layoutPortrait(changed, l, t, r, b);
        }

        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Splits free space into three equal gaps on each axis around a 2x2 grid. Each cell is the
     * icon's measured width by its measured height plus 20 dp.
     */
    protected void layoutPortrait(boolean changed, int l, int t, int r, int b) {

        final int w = singleCardIcon.getMeasuredWidth();
        final int h = singleCardIcon.getMeasuredHeight() + Utils.dipToPixels(getResources(), 20);

        // Example: width 1080 with icon width 300 gives hGap (1080 - 600) / 3 = 160, so the
        // columns start at 160 and 160*2 + 300 = 620.
        final int hGap = (r - l - w * 2) / 3;
        final int vGap = (b - t - h * 2) / 3;

        // Row 1 starts one gap from the top, lifted by raiseMargin1 dp. If the lift exceeds the
        // gap, the top margin goes negative.
        final int top1 = vGap - Utils.dipToPixels(getResources(), raiseMargin1);

        // Row 1.
        positionView(singleCardIcon, top1, hGap, w, h);
        positionView(spreadsIcon, top1, hGap * 2 + w, w, h);

        // Row 2 sits two gaps plus one cell height down, lifted by its own raiseMargin2 dp.
        final int top2 = vGap * 2 + h - Utils.dipToPixels(getResources(), raiseMargin2);

        // Row 2.
        positionView(browseCardIcon, top2, hGap, w, h);
        positionView(profileIcon, top2, hGap * 2 + w, w, h);
    }

    /**
     * Places all four icons in one row with five equal gaps, centred vertically and then lifted by
     * raiseLandscapeMargin dp.
     */
    protected void layoutLandscape(boolean changed, int l, int t, int r, int b) {

        final int w = singleCardIcon.getMeasuredWidth();
        final int h = singleCardIcon.getMeasuredHeight() + Utils.dipToPixels(getResources(), 20);

        // Example: width 1920 with icon width 250 gives hGap (1920 - 1000) / 5 = 184. That yields
        // lefts of 184, 618, 1052 and 1486.
        final int hGap = (r - l - w * 4) / 5;

        final int top = (b - t - h) / 2 - Utils.dipToPixels(getResources(), raiseLandscapeMargin);

        positionView(singleCardIcon, top, hGap, w, h);
        positionView(spreadsIcon, top, hGap * 2 + w, w, h);
        positionView(browseCardIcon, top, hGap * 3 + w * 2, w, h);
        positionView(profileIcon, top, hGap * 4 + w * 3, w, h);
    }

    /**
     * Writes a top-gravity margin position and a fixed size into the view's params. The params
     * must already be FrameLayout.LayoutParams or the cast throws. No layout request is made, so
     * this takes effect only on the parent's next layout.
     */
    public void positionView(View view, int top, int left, int w, int h) {

        FrameLayout.LayoutParams lp;

        lp = (FrameLayout.LayoutParams)view.getLayoutParams();

        lp.gravity = Gravity.TOP;
        lp.topMargin = top;
        lp.leftMargin = left;
        lp.width = w;
        lp.height = h;
    }

    /**
     * Converts the dp size to pixels once, then makes all four buttons that square size. The
     * params are edited in place without a layout request, which works from the constructor
     * because nothing has been measured yet.
     */
    public void setButtonSize(int dpSize){

        // These locals shadow the button fields of the same names and are found by the same ids.
        final View singleCardButton = findViewById(ViewIds.single_card_button);
        final View profileButton = findViewById(ViewIds.profile_button);
        final View spreadsButton = findViewById(ViewIds.spreads_button);
        final View browseCardButton = findViewById(ViewIds.browse_card_button);

        final int size = Utils.dipToPixels(getResources(), dpSize);

        ViewGroup.LayoutParams lp = singleCardButton.getLayoutParams();

        lp.height = size;
        lp.width = size;

        lp = profileButton.getLayoutParams();

        lp.height = size;
        lp.width = size;

        lp = spreadsButton.getLayoutParams();

        lp.height = size;
        lp.width = size;

        lp = browseCardButton.getLayoutParams();

        lp.height = size;
        lp.width = size;
    }
}

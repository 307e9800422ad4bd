/*
 * A title bar that inflates its content lazily in setTitles, using a title-only layout or a
 * title-and-subtitle layout. It styles itself through the shared app settings. The home button's
 * drawable is chosen from whether a spread is being shared and whether the bar is an overlay or
 * the theme is dark, and the same four-way choice appears in refresh, setOverlay and setTitles.
 * Setters called before the first setTitles only record their values, which the next inflate then
 * applies. Each layout change that alters the bar's size is reported to the controller and stored
 * in AppManager.topBarHeight.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.util.Utils;

public class TitleView extends RelativeLayout {
    LayoutInflater inflater;
    ButtonBarController controller;
    TextView titleText, subtitleText;
    ImageView divider;
    ImageButton homeButton;
    String title = "Galaxy Tarot";
    String subtitle;
    boolean listTitle = false;
    boolean homeVisible = true;
    int alpha = ThemeManager.alphaLight;
    /**
     * In scaled pixels, since it is applied with COMPLEX_UNIT_SP.
     */
    int textSize = 24;
    boolean compact = false;
    boolean overlay = false;

    /**
     * Pixel values applied to the title text on each inflate; the constructor sets all four sides
     * to the same value.
     */
    int paddingBottom;
    int paddingTop;
    int paddingRight;
    int paddingLeft;

    public TitleView(Context context) {
        this(context,null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Converts the theme's title padding from dp to pixels once, at construction.
        paddingTop = paddingBottom = paddingLeft = paddingRight
                = Utils.dpToPx(getResources(), AppManager.appSettings.theme.titlePadding);

        // Styled right away with listTitle still false; setListTitle restyles it later if needed.
        AppManager.appSettings.styleTitleBar(this, listTitle);
        inflater = LayoutInflater.from(getContext());
    }

    public void setListTitle(boolean listTitle) {
        // The bar is restyled only when the flag actually changes.
        if (this.listTitle != listTitle) {
            this.listTitle = listTitle;
            AppManager.appSettings.styleTitleBar(this, listTitle);
        }
    }

    /**
     * Must follow the first setTitles, because it reads titleText and homeButton, which only exist
     * after an inflate.
     */
    public void refresh() {
        AppManager.appSettings.styleTitleBar(this, listTitle);
        AppManager.appSettings.styleSecondaryText(titleText, overlay);
        if (homeButton.getVisibility()==View.VISIBLE) {
            // The spread variants are used while a spread is being shared; the plain drawables go
            // with an overlay or a dark theme, the _dark ones with a light, non-overlay bar.
            if (AppManager.shareHelper.getSpread()!=null) {
                if (overlay || AppManager.appSettings.theme.darkTheme)
                    homeButton.setBackgroundResource(DrawableIds.button_home_spread);
                else
                    homeButton.setBackgroundResource(DrawableIds.button_home_spread_dark);
            } else {
                if (overlay || AppManager.appSettings.theme.darkTheme)
                    homeButton.setBackgroundResource(DrawableIds.button_home);
                else
                    homeButton.setBackgroundResource(DrawableIds.button_home_dark);
            }
        }
        // An overlay bar hides its divider; otherwise the divider is restyled as a thick divider.
        if (divider!=null) {
            if (overlay)
                divider.setVisibility(GONE);
            else
                AppManager.appSettings.styleThickDivider(divider);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Reported only when the layout changed, so repeated layout passes at the same size do not
        // call the controller again.
        if (changed) {
            if (controller != null) {
                // The value passed on is the view's height in pixels (bottom minus top).
                int height = b-t;
                // Without a controller, neither the callback nor the shared
                // AppManager.topBarHeight is updated.
                controller.onTitleHeightChanged(height);
                AppManager.topBarHeight = height;
            }
        }
    }

    public void setOverlay(boolean overlay) {
        // A repeated value changes nothing; a new one is stored even before any inflate, so the
        // next setTitles applies it.
        if (overlay != this.overlay) {
            this.overlay = overlay;
            // homeButton is found by the same inflate as titleText, so it is set whenever
            // titleText is.
            if (titleText!=null) {
                AppManager.appSettings.styleSecondaryText(titleText, this.overlay);

                if (AppManager.shareHelper.getSpread()!=null) {
                    if (this.overlay || AppManager.appSettings.theme.darkTheme)
                        homeButton.setBackgroundResource(DrawableIds.button_home_spread);
                    else
                        homeButton.setBackgroundResource(DrawableIds.button_home_spread_dark);
                } else {
                    if (this.overlay || AppManager.appSettings.theme.darkTheme)
                        homeButton.setBackgroundResource(DrawableIds.button_home);
                    else
                        homeButton.setBackgroundResource(DrawableIds.button_home_dark);
                }
            }
            // A non-null subtitle means the subtitle layout is in place, so subtitleText is set.
            if (subtitle!=null)
                AppManager.appSettings.styleLinkText(subtitleText,true,this.overlay);
            if (divider!=null) {
                if (this.overlay)
                    divider.setVisibility(GONE);
                else
                    AppManager.appSettings.styleThickDivider(divider);
            }
        }
    }

    public void setHomeButtonVisible(boolean homeVisible) {
        this.homeVisible = homeVisible;
        // When the home button is disabled in settings or there is no controller, the requested
        // visibility is still recorded for the next inflate.
        if (homeButton!=null && controller!=null && AppManager.appSettings.homeButtonEnabled) {
            // Hiding uses INVISIBLE, which keeps the button's space, while setTitles uses GONE
            // when the button should not appear at all.
            if (homeVisible)
                homeButton.setVisibility(VISIBLE);
            else
                homeButton.setVisibility(INVISIBLE);
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // Rebuilds the rounded background at the new alpha at once, whether or not the content has
        // been inflated.
        AppManager.appSettings.createRoundedBackground(this,alpha,0,false);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Before the first inflate the size is only stored, and setTitles applies it.
        if (titleText != null)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,this.textSize);
    }

    public void setTitles(String title, String subtitle) {
        this.title = title;

        // Re-inflates only when nothing has been inflated yet or when the subtitle switches
        // between null and non-null. For example, setTitles("A", null) and then setTitles("B",
        // null) reuse the views, but a following setTitles("B", "x") inflates the subtitle layout.
        if (titleText == null || (subtitle == null && this.subtitle!=null)
                || (subtitle!=null && this.subtitle==null)) {
            View v;
            // Clears the old children first, since inflating with this view as root attaches the
            // new ones to it.
            removeAllViews();
            if (subtitle == null)
                v = inflater.inflate(LayoutIds.title_view, this);
            else {
                v = inflater.inflate(LayoutIds.title_subtitle_view, this);
                subtitleText = (TextView)v.findViewById(ViewIds.subtitle_text);
            }
            divider = (ImageView)v.findViewById(ViewIds.titleDivider);
            if (overlay)
                divider.setVisibility(GONE);
            else
                AppManager.appSettings.styleThickDivider(divider);

            titleText = (TextView)v.findViewById(ViewIds.title_text);
            titleText.setOnClickListener(new TitleClickListener(this));
            titleText.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
            // With zero padding, font padding is dropped as well, so the text sits flush.
            if (paddingTop == 0) titleText.setIncludeFontPadding(false);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);

            // Looked up on this view, which is the same as v, because inflate with a non-null root
            // returns that root.
            homeButton = (ImageButton)findViewById(ViewIds.home_button);
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onHomeClicked();
                }
            });

            // The button shows only with a controller, a visible request and the setting enabled,
            // so setController must come before the inflating setTitles call.
            if (controller != null && homeVisible && AppManager.appSettings.homeButtonEnabled) {
                homeButton.setVisibility(VISIBLE);
                if (AppManager.shareHelper.getSpread()!=null) {
                    if (overlay || AppManager.appSettings.theme.darkTheme)
                        homeButton.setBackgroundResource(DrawableIds.button_home_spread);
                    else
                        homeButton.setBackgroundResource(DrawableIds.button_home_spread_dark);
                } else {
                    if (overlay || AppManager.appSettings.theme.darkTheme)
                        homeButton.setBackgroundResource(DrawableIds.button_home);
                    else
                        homeButton.setBackgroundResource(DrawableIds.button_home_dark);
                }
            } else
                homeButton.setVisibility(GONE);
        }

        // Stored only after the inflate check, so the check above compares against the previous
        // subtitle.
        this.subtitle = subtitle;

        // titleText is set here, either by the inflate above or by an earlier one.
        titleText.setText(title);

        AppManager.appSettings.styleSecondaryText(titleText,overlay);

        if (subtitle!=null) {
            subtitleText.setText(subtitle);
            AppManager.appSettings.styleLinkText(subtitleText, true, overlay);
        }
    }

    public void setInvisible(boolean invisible) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        if (invisible)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
    }

    /**
     * The home button is not updated here; a new controller takes effect at the next inflate or
     * setHomeButtonVisible call.
     */
    public void setController(ButtonBarController controller) {
        this.controller = controller;
    }

    public ButtonBarController getController() {
        return controller;
    }
}

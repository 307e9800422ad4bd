/*
 * Keeps the app's current Theme together with the screen metrics and turns them into styling calls
 * on Android views: typefaces, text sizes, colours, backgrounds, button state drawables, dividers
 * and icon margins. Setup order matters: initFromActivity runs updateMetrics first, then loads the
 * theme from AppPreferences and scales its sizes once with scaleForDensity, which reads the
 * metrics fields that updateMetrics fills. switchTheme swaps in a new theme but keeps the old one
 * in previousTheme until setBackgroundBitmap recycles its background after the new one is shown.
 * Four card sounds live in a SoundPool that reloadSounds rebuilds and that playSound and stopSound
 * use. Option lists, card pickers and labels come from an optional ScreenFactory provider.
 */
package com.zalverel.tarotcore;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalverel.tarotcore.view.BackgroundView;
import com.zalverel.tarotcore.view.CardBinder;
import com.zalverel.tarotcore.view.LabelView;
import com.zalverel.tarotcore.view.ShadowImageView;
import com.zalverel.tarotcore.view.TitleView;
import com.zalverel.tarotcore.view.drawable.InsetRoundRectDrawable;
import com.zalverel.tarotcore.view.drawable.RoundRectDrawable;
import com.zalverel.tarotcore.view.drawable.ShadowCardDrawable;
import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;
import com.zalverel.tarotdb.util.Utils;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeManager {

    /**
     * Shared alpha levels used for gradients such as setCardBackground. The literals are only
     * defaults: every constructor call overwrites all four from integer resources, and being
     * static, the last instance built sets them for all.
     */
    public static int alphaNone = 0;
    public static int alphaLight = 80;
    public static int alphaMedium = 160;
    public static int alphaDark = 235;
    /**
     * Pixel size of the default display, written by updateMetrics. screenHeight also serves as its
     * change check, so the metrics are recomputed only when the height differs from the stored
     * value.
     */
    public int screenHeight;
    public int screenWidth;
    public boolean isLandscape;
    /**
     * Stays true until the first updateMetrics call ends. While it is true, an orientation flip
     * keeps the theme's background bitmap.
     */
    public boolean firstRun;
    /**
     * Decided once in the constructor from the API level and ViewConfiguration.
     */
    public boolean hasMenuKey = true;
    /** TitleView shows its home button only while this is on. */
    public boolean homeButtonEnabled = true;
    /**
     * densityDpi of the display, for example 240 for high or 320 for extra-high, compared against
     * DisplayMetrics constants throughout.
     */
    public int screenDensity;
    /**
     * Only the size-class bits of Configuration.screenLayout: small 1, normal 2, large 3, xlarge
     * 4.
     */
    public int screenLayout;
    /**
     * Null until initTheme or initFromActivity runs. Nearly every style method dereferences it, so
     * those must come first.
     */
    public Theme theme;
    /**
     * Optional source of card styles, option keys, card pickers and labels. getStyle,
     * createCardPicker and getThemeOptions return null or an empty list while it is null.
     */
    public ScreenFactory provider;
    /** This edition is not Pro; nothing may change that. */
    public final boolean isPro = false;
    /**
     * Sound code (1 to 4) to sample. playSound and stopSound look codes up here, so any other code
     * finds no entry.
     */
    Map<Byte, SoundSample> sounds;
    SoundPool soundPool;
    /**
     * The theme replaced by the last switchTheme, held only until setBackgroundBitmap recycles its
     * background.
     */
    Theme previousTheme;
    Context context;
    /**
     * Top and bottom margins in pixels for home icons (large) and icon rows (small). Set by
     * updateMetrics and applied by setIconImage and setIconVisibility.
     */
    int iconMarginSmall;
    int iconMarginLarge;

    public ThemeManager(Context context) {
        this.isLandscape = false;
        this.firstRun = true;
        this.provider = null;
        this.sounds = new HashMap(4);
        this.soundPool = null;
        this.previousTheme = null;
        this.context = context;
        Resources resources = context.getResources();
        // Writes the static alpha fields, so the values are in place before any setCardBackground
        // call that follows construction.
        alphaNone = resources.getInteger(IntegerResources.alpha_none);
        alphaLight = resources.getInteger(IntegerResources.alpha_light);
        alphaMedium = resources.getInteger(IntegerResources.alpha_medium);
        alphaDark = resources.getInteger(IntegerResources.alpha_dark);
        // Registers the four sound codes with raw resource names that reloadSounds resolves. No
        // sound is loaded here.
        this.sounds.put((byte) 1, new SoundSample(this, (byte) 1, "shuffling_cards"));
        this.sounds.put((byte) 2, new SoundSample(this, (byte) 2, "card_deal"));
        this.sounds.put((byte) 3, new SoundSample(this, (byte) 3, "cards_layout"));
        this.sounds.put((byte) 4, new SoundSample(this, (byte) 4, "single_card"));
        // From API 14 the device is asked whether it has a permanent menu key. On API 11 to 13 it
        // is assumed to have none. Below API 11 hasMenuKey keeps its default of true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
                this.hasMenuKey = false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.hasMenuKey = false;
        }
    }

    public CardStyle getStyle(String key) {
        return this.provider != null ? this.provider.getIconStyle(key) : null;
    }

    public CardBinder createCardPicker(Context context, ThemeOption themeOption) {
        return this.provider != null ? this.provider.createCardPicker(context, themeOption) : null;
    }

    /**
     * Walks the provider's option keys in order and keeps only those the current theme has a
     * setting for. It returns an empty list, never null, when there is no provider or the provider
     * gives no keys. It needs theme to be set whenever keys exist.
     */
    public List getThemeOptions() {
        ThemeOption option;
        List arrayList = new ArrayList();
        if (this.provider != null) {
            List<String> options = this.provider.getOptions();
            if (options != null) {
                for (String key : options) {
                    option = this.theme.getSetting(key);
                    if (option != null) {
                        arrayList.add(option);
                    }
                }
                return arrayList;
            }
        }
        return arrayList;
    }

    /**
     * Goes through the provider's style for the key and asks that style to pick its option from
     * the current theme. It returns null when either is missing.
     */
    public ThemeOption getThemeOption(String key) {
        CardStyle style = getStyle(key);
        return style != null ? style.findOption(this.theme) : null;
    }

    /** Premium (richer upgrade banners) is a Pro-edition state: never in this edition. */
    public boolean isPremium() {
        return isPro;
    }

    /**
     * True for a large or xlarge size class, or for any density of 320 dpi or more. For example, a
     * normal-size phone at 320 dpi counts as a tablet here.
     */
    public boolean isTablet() {
        return this.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE || this.screenDensity >= DisplayMetrics.DENSITY_XHIGH;
    }

    // Scales the theme's text sizes to the screen size class and density.
    public void scaleForDensity(Context context, Theme theme) {
        // Each scaling call also reports the theme title to the analytics tracker as custom
        // dimension 2.
        com.google.analytics.tracking.android.EasyTracker.getInstance().setContext(context);
        com.google.analytics.tracking.android.EasyTracker.getTracker().setCustomDimension(2, theme.title);
        // Branches are exclusive and checked in order. Size class xlarge wins first, then
        // large, then density alone. For example, an xlarge screen at 240 dpi gets only the
        // enlargement, never the 0.85 shrink.
        if (this.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Sizes change in place and casts truncate, so a second call on the same Theme
            // compounds the change. For example, 15 × 1.5 = 22.5 becomes 22, and a second call
            // turns that into 33.
            theme.medLabelSize = (int) (theme.medLabelSize * 1.5d);
            theme.medLabelLandscapeSize = (int) (theme.medLabelLandscapeSize * 1.5d);
            // themeType 1 gets a milder ×1.5 on headers and lists. Other types get ×1.9 or ×2, for
            // example header2Size 12 becomes 24.
            if (theme.themeType == 1) {
                theme.header1Size = (int) (theme.header1Size * 1.5d);
                theme.header2Size = (int) (theme.header2Size * 1.5d);
                theme.header3Size = (int) (theme.header3Size * 1.5d);
                theme.list1Size = (int) (theme.list1Size * 1.5d);
            } else {
                theme.header1Size = (int) (theme.header1Size * 1.9d);
                theme.header2Size *= 2;
                theme.header3Size *= 2;
                theme.list1Size *= 2;
            }
            theme.buttonSize *= 2;
            theme.schemaButtonSize *= 2;
            theme.buttonLargeSize = (int) (theme.buttonLargeSize * 1.5d);
            theme.galaxyHeaderSize *= 2;
            theme.homeSimpleTextSize *= 2;
            theme.homeSimpleTextLandscapeSize *= 2;
            theme.galaxyProSize *= 2;
            // Body, keyword, highlight and small sizes grow by fixed steps rather than factors,
            // for example normalSize 14 becomes 21.
            theme.normalSize += 7;
            theme.keywordsSize += 15;
            theme.highlightSize += 7;
            theme.smallSize += 5;
        } else if (this.screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            theme.medLabelSize = (int) (theme.medLabelSize * 1.3d);
            theme.medLabelLandscapeSize = (int) (theme.medLabelLandscapeSize * 1.3d);
            if (theme.themeType == 1) {
                theme.header1Size = (int) (theme.header1Size * 1.4d);
                theme.header2Size = (int) (theme.header2Size * 1.4d);
                theme.header3Size = (int) (theme.header3Size * 1.4d);
                theme.list1Size = (int) (theme.list1Size * 1.4d);
            } else {
                theme.header1Size = (int) (theme.header1Size * 1.7d);
                theme.header2Size = (int) (theme.header2Size * 1.4d);
                theme.header3Size = (int) (theme.header3Size * 1.4d);
                theme.list1Size = (int) (theme.list1Size * 1.6d);
            }
            theme.buttonSize = (int) (theme.buttonSize * 1.6d);
            theme.schemaButtonSize = (int) (theme.schemaButtonSize * 1.6d);
            theme.buttonLargeSize = (int) (theme.buttonLargeSize * 1.4d);
            theme.galaxyHeaderSize = (int) (theme.galaxyHeaderSize * 1.6d);
            theme.galaxyProSize = (int) (theme.galaxyProSize * 1.6d);
            theme.homeSimpleTextSize = (int) (theme.homeSimpleTextSize * 1.6d);
            theme.homeSimpleTextLandscapeSize = (int) (theme.homeSimpleTextLandscapeSize * 1.6d);
            theme.normalSize += 3;
            theme.keywordsSize += 5;
            theme.highlightSize += 4;
            theme.smallSize += 3;
        } else if (this.screenDensity == DisplayMetrics.DENSITY_XHIGH) {
            // On extra-high density only the landscape home text changes, and only when the stored
            // height is under 1000 px. For example, a landscape height of 720 turns a size of 20
            // into 17.
            if (this.screenHeight < 1000) {
                theme.homeSimpleTextLandscapeSize = (int) (theme.homeSimpleTextLandscapeSize * 0.85d);
            }
        } else if (this.screenDensity == DisplayMetrics.DENSITY_HIGH) {
            theme.medLabelSize = (int) (theme.medLabelSize * 0.85d);
            theme.medLabelLandscapeSize = (int) (theme.medLabelLandscapeSize * 0.85d);
            theme.header1Size = (int) (theme.header1Size * 0.85d);
            theme.header2Size = (int) (theme.header2Size * 0.85d);
            theme.header3Size = (int) (theme.header3Size * 0.8d);
            theme.list1Size = (int) (theme.list1Size * 0.85d);
            // list2Size is computed from list1Size after list1Size has been scaled, so whatever
            // list2Size held before is replaced. For example, list1Size 20 becomes 17, and
            // list2Size becomes (int) 15.3 = 15.
            theme.list2Size = (int) (theme.list1Size * 0.9d);
            theme.schemaButtonSize = (int) (theme.schemaButtonSize * 0.85d);
            theme.buttonSize = (int) (theme.buttonSize * 0.85d);
            // buttonLargeSize is set one step above the already shrunk buttonSize rather than
            // scaled on its own.
            theme.buttonLargeSize = theme.buttonSize + 1;
            theme.galaxyHeaderSize = (int) (theme.galaxyHeaderSize * 0.85d);
            theme.homeSimpleTextSize = (int) (theme.homeSimpleTextSize * 0.85d);
            theme.homeSimpleTextLandscapeSize = (int) (theme.homeSimpleTextLandscapeSize * 0.85d);
            theme.normalSize--;
            theme.keywordsSize--;
            theme.highlightSize--;
        } else if (this.screenDensity <= DisplayMetrics.DENSITY_HIGH) {
            theme.medLabelSize = (int) (theme.medLabelSize * 0.85d);
            // Small screens shrink the landscape label to 0.8, all other size classes to 0.75.
            // buttonSize is not scaled here, and buttonLargeSize follows it plus one.
            if (this.screenLayout <= Configuration.SCREENLAYOUT_SIZE_SMALL) {
                theme.medLabelLandscapeSize = (int) (theme.medLabelLandscapeSize * 0.8d);
            } else {
                theme.medLabelLandscapeSize = (int) (theme.medLabelLandscapeSize * 0.75d);
            }
            theme.header1Size = (int) (theme.header1Size * 0.85d);
            theme.header2Size = (int) (theme.header2Size * 0.85d);
            theme.header3Size = (int) (theme.header3Size * 0.8d);
            theme.list1Size = (int) (theme.list1Size * 0.85d);
            theme.list2Size = (int) (theme.list1Size * 0.9d);
            theme.buttonLargeSize = theme.buttonSize + 1;
            theme.galaxyHeaderSize = (int) (theme.galaxyHeaderSize * 0.8d);
            theme.homeSimpleTextSize = (int) (theme.homeSimpleTextSize * 0.8d);
            theme.homeSimpleTextLandscapeSize = (int) (theme.homeSimpleTextLandscapeSize * 0.8d);
            theme.normalSize--;
            theme.keywordsSize--;
            theme.highlightSize--;
        }
    }

    public void switchTheme(Activity activity, Theme theme) {
        // Switching to a theme with the same id does nothing. Otherwise the old theme is kept for
        // setBackgroundBitmap to recycle, the choice is saved, the new theme is scaled once, and
        // the card manager's bitmaps are recycled. The current theme must not be null.
        if (theme.id != this.theme.id) {
            this.previousTheme = this.theme;
            AppPreferences.setTheme(activity, theme);
            this.theme = theme;
            scaleForDensity(activity, this.theme);
            TarotDatabase.cardManager.recycleBitmaps();
        }
    }

    public void initTheme(Context context) {
        // Loads and scales the saved theme only on first use. It reads the metrics fields but does
        // not set them, and it loads no sounds.
        if (this.theme == null) {
            this.theme = AppPreferences.getTheme(context);
            this.theme.loadTheme(context);
            scaleForDensity(context, this.theme);
        }
    }

    public void initFromActivity(Activity activity) {
        // STREAM_SYSTEM is the same stream that playSound reads its volume from and that the
        // SoundPool is created on, so the hardware volume keys control these effects.
        activity.setVolumeControlStream(AudioManager.STREAM_SYSTEM);
        // Metrics must be current before scaleForDensity below, which reads screenLayout,
        // screenDensity and screenHeight.
        updateMetrics(activity);
        if (this.theme == null) {
            this.theme = AppPreferences.getTheme(activity);
            if (this.theme == null) {
                Utils.log(this, "init", "no theme");
            }
            this.theme.loadTheme(activity);
            scaleForDensity(activity, this.theme);
            // Sounds are loaded only when the theme is first loaded here and audio is enabled in
            // preferences. Later calls leave the existing SoundPool alone.
            if (AppPreferences.isPlayAudioEnabled(activity)) {
                reloadSounds(activity);
            }
        }
        // Runs on every call because each activity needs its own theme. Activity.setTheme affects
        // only views created afterwards, so this has to happen before the activity's content is
        // inflated.
        applyActivityTheme(activity);
    }

    public void updateMetrics(Activity activity) {
        boolean actionBarShowing = false;
        Configuration configuration;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Recomputes only when the height in pixels changed, which a rotation normally causes. For
        // example, 720 × 1280 portrait to landscape moves the height from 1280 to 720. firstRun is
        // cleared below either way.
        if (this.screenHeight != displayMetrics.heightPixels) {
            boolean landscape;
            Resources resources = activity.getResources();
            this.screenHeight = displayMetrics.heightPixels;
            this.screenWidth = displayMetrics.widthPixels;
            configuration = resources.getConfiguration();
            // A null configuration counts as portrait.
            if (configuration == null || configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                landscape = false;
            } else {
                landscape = true;
            }
            if (landscape != this.isLandscape) {
                this.isLandscape = landscape;
                // After the first run, an orientation flip drops the theme's background bitmap
                // reference. On the first run the bitmap is kept.
                if (!(this.firstRun || this.theme.backgroundBitmap == null)) {
                    this.theme.backgroundBitmap = null;
                }
            }
            this.screenDensity = resources.getDisplayMetrics().densityDpi;
            // The mask keeps only the size-class bits, so the comparisons elsewhere work on 1 to
            // 4.
            this.screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null && actionBar.isShowing()) {
                    actionBarShowing = true;
                }
            }
            // AppManager.storeType 2 takes precedence and gives 30/30 dp or 15/20 dp depending on
            // largeMargins. Otherwise a showing action bar or a density of 240 or less gives 20 dp
            // large and 25 dp small margins, and anything else gives 30/30 dp, all converted with
            // Utils.toPixels.
            if (AppManager.storeType == 2) {
                if (AppManager.largeMargins) {
                    this.iconMarginLarge = Utils.toPixels(resources, 30);
                    this.iconMarginSmall = Utils.toPixels(resources, 30);
                } else {
                    this.iconMarginLarge = Utils.toPixels(resources, 15);
                    this.iconMarginSmall = Utils.toPixels(resources, 20);
                }
            } else if (actionBarShowing) {
                this.iconMarginLarge = Utils.toPixels(resources, 20);
                this.iconMarginSmall = Utils.toPixels(resources, 25);
            } else if (this.screenDensity <= DisplayMetrics.DENSITY_HIGH) {
                this.iconMarginLarge = Utils.toPixels(resources, 20);
                this.iconMarginSmall = Utils.toPixels(resources, 25);
            } else {
                this.iconMarginLarge = Utils.toPixels(resources, 30);
                this.iconMarginSmall = Utils.toPixels(resources, 30);
            }
        }
        this.firstRun = false;
    }

    public void applyActivityTheme(Activity activity) {
        // Theme type 3 runs the activity on the system wallpaper theme. isNotWallpaper tests the
        // same type.
        if (this.theme.type == 3) {
            activity.setTheme(android.R.style.Theme_Wallpaper);
        }
    }

    public void setBackgroundBitmap(ImageView imageView, int width, int height, byte type) {
        // Uses the theme's bitmap for the requested size and type when there is one, and falls
        // back to the theme's plain background colour otherwise.
        Bitmap backgroundBitmap = this.theme.getBackgroundBitmap(imageView.getResources(), width, height, type);
        if (backgroundBitmap != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getResources(), backgroundBitmap));
        } else {
            imageView.setBackgroundColor(getDefaultColor());
        }
        // The previous theme's background is recycled only after the view has its new background,
        // and only once, because the reference is cleared afterwards.
        if (this.previousTheme != null) {
            this.previousTheme.recycleBackground();
            this.previousTheme = null;
        }
    }

    public boolean isNotWallpaper() {
        // With no theme loaded this still reports true.
        return this.theme == null || this.theme.type != 3;
    }

    /**
     * Draws an inset rounded frame in the theme's button colour, with the border given in dp.
     * setShadowBackground does the same with a black shadow colour in front.
     */
    public void setFrameBackground(View view, int borderDp) {
        int color = this.theme.buttonFromColor;
        view.setBackgroundDrawable(new InsetRoundRectDrawable(color, Utils.toPixels(view.getResources(), borderDp)));
        view.invalidate();
    }

    public void setShadowBackground(View view, int borderDp) {
        int color = this.theme.buttonFromColor;
        view.setBackgroundDrawable(new InsetRoundRectDrawable(Color.BLACK, color, Utils.toPixels(view.getResources(), borderDp)));
        view.invalidate();
    }

    /**
     * The divider height goes into the existing layout params and needs them to be non-null. The
     * change shows at the next layout pass. The other three divider methods differ only in colour
     * source and height, 1 dp or 3 dp.
     */
    public void styleThinDivider(ImageView imageView) {
        imageView.setBackgroundColor(this.theme.dividerColor);
        imageView.getLayoutParams().height = Utils.toPixels(imageView.getResources(), 1);
    }

    public void styleThickDivider(ImageView imageView) {
        imageView.setBackgroundColor(this.theme.dividerColor);
        imageView.getLayoutParams().height = Utils.toPixels(imageView.getResources(), 3);
    }

    public void setThinDividerColor(ImageView imageView, int color) {
        imageView.setBackgroundColor(color);
        imageView.getLayoutParams().height = Utils.toPixels(imageView.getResources(), 1);
    }

    public void setThickDividerColor(ImageView imageView, int color) {
        imageView.setBackgroundColor(color);
        imageView.getLayoutParams().height = Utils.toPixels(imageView.getResources(), 3);
    }

    /**
     * Scales the list size by screen class here. xlarge gives ×1.5 for themeType 1 and ×2
     * otherwise. Large-or-bigger in the shared AppManager.appSettings below 320 dpi gets the same
     * factors. 240 or 120 dpi gets ×0.85. For example, 18 on xlarge with themeType 1 becomes 27.
     */
    public void applyTextStyle(Theme theme, TextView textView) {
        textView.setTypeface(theme.listTypeface);
        int size = theme.list1Size;
        if (this.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            if (theme.themeType == 1) {
                size = (int) (size * 1.5d);
            } else {
                size *= 2;
            }
        } else if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE && AppManager.appSettings.screenDensity < DisplayMetrics.DENSITY_XHIGH) {
            if (theme.themeType == 1) {
                size = (int) (size * 1.5d);
            } else {
                size *= 2;
            }
        } else if (this.screenDensity == DisplayMetrics.DENSITY_HIGH) {
            size = (int) (size * 0.85d);
        } else if (this.screenDensity == DisplayMetrics.DENSITY_LOW) {
            size = (int) (size * 0.85d);
        }
        textView.setTextSize(size);
        // Applies the theme font colour and a transparent background after the size is set.
        styleBaseText(textView);
        if (theme.textSpace) {
            CharSequence text = textView.getText();
            // Non-empty text gets one leading and two trailing spaces. The padding is added again
            // on every call, so each text should be styled once.
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + "  ");
            }
        }
    }

    /**
     * Requires provider to be set. Unlike getStyle and createCardPicker, there is no null check here.
     */
    public String resolveString(String str) {
        return this.provider.getThemeLabel(this.context, this.theme, str);
    }

    public int getDefaultColor() {
        return this.theme.backgroundColor;
    }

    public void styleIndicator(LinePageIndicator linePageIndicator) {
        // Either colour is applied only when it differs from -9999999. Otherwise the indicator
        // keeps its own colour.
        if (this.theme.indicatorSelectedColor != -9999999) {
            linePageIndicator.setSelectedColor(this.theme.indicatorSelectedColor);
        }
        if (this.theme.indicatorColor != -9999999) {
            linePageIndicator.setUnselectedColor(this.theme.indicatorColor);
        }
    }

    public void styleCaptionText(TextView textView) {
        // Upper-cases when either capitalisation flag is set. The size comes from styleBodyText,
        // which depends on orientation.
        if (this.theme.capitalizeTitles || this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        styleBaseText(textView);
        styleBodyText(textView);
    }

    public void setIconImage(Context context, ImageView imageView) {
        // When home icons are hidden the view is set to GONE and its margins are left
        // untouched. When shown, the view's layout params must be LinearLayout params or the cast
        // fails.
        if (AppManager.showHomeIcons) {
            if (this.theme.homeDivider != null) {
                imageView.setImageResource(ImageManager.getDrawableId(context.getResources(), this.theme.homeDivider));
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.bottomMargin = layoutParams.topMargin = this.iconMarginLarge;
            return;
        }
        imageView.setVisibility(View.GONE);
    }

    /**
     * Non-toggleable icons keep their visibility and always get the small margin. Toggleable ones
     * follow AppManager.showIconRows and get the margin only when shown. The params must be
     * LinearLayout params.
     */
    public void setIconVisibility(Context context, ImageView imageView, boolean toggleable) {
        boolean visible = true;
        if (toggleable) {
            if (AppManager.showIconRows) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                visible = false;
            }
        }
        if (visible) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.bottomMargin = layoutParams.topMargin = this.iconMarginSmall;
        }
    }

    /**
     * Colour precedence is the overlay colour when overlay is requested and set, then
     * header1Color, then the plain font colour. The background is made transparent only in that
     * last case.
     */
    public void styleSecondaryText(TextView textView, boolean overlay) {
        if (this.theme.capitalizeTitles || this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        if (overlay && this.theme.overlayFontColor != -9999999) {
            textView.setTextColor(this.theme.overlayFontColor);
        } else if (this.theme.header1Color != -9999999) {
            textView.setTextColor(this.theme.header1Color);
        } else {
            styleBaseText(textView);
        }
        textView.setTextSize(this.theme.header1Size);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    /**
     * Same case and padding rules as styleSecondaryText, but always uses the plain font colour.
     */
    public void styleSubtitle(TextView textView) {
        if (this.theme.capitalizeTitles || this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        styleBaseText(textView);
        textView.setTextSize(this.theme.header1Size);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    /**
     * Only capitalizeAll upper-cases here, unlike the caption and subtitle styles, which also
     * honour capitalizeTitles.
     */
    public void styleMutedText(TextView textView) {
        if (this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        styleBaseText(textView);
        textView.setTextSize(this.theme.header2Size);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    /**
     * The caller picks the colour. The background is cleared to transparent and the header2 size
     * is used.
     */
    public void styleColoredText(TextView textView, int color) {
        if (this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        textView.setTextColor(color);
        textView.setBackgroundColor(0);
        textView.setTextSize(this.theme.header2Size);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    public void styleBodyText(TextView textView) {
        // In landscape, screens shorter than 1200 px trim the landscape size by 5%, for example 20
        // becomes 19. Portrait uses homeSimpleTextSize unchanged.
        if (this.isLandscape) {
            int size = this.theme.homeSimpleTextLandscapeSize;
            if (this.screenHeight < 1200) {
                size = (int) (size * 0.95d);
            }
            textView.setTextSize(size);
            return;
        }
        textView.setTextSize(this.theme.homeSimpleTextSize);
    }

    /**
     * Changes only the size. Typeface and colour are left as they are.
     */
    public void styleSmallText(TextView textView) {
        textView.setTextSize(this.theme.galaxyHeaderSize);
    }

    /**
     * Uses the highlight font colour and leaves the view's background untouched.
     */
    public void styleHintText(TextView textView) {
        if (this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        setPrimaryTextColor(textView);
        textView.setTextSize(this.theme.header2Size);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    /**
     * The size comes from styleLargeText, which is header3Size.
     */
    public void styleTitleText(TextView textView) {
        if (this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        styleBaseText(textView);
        styleLargeText(textView);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    public void styleLinkText(TextView textView, boolean primary, boolean overlay) {
        if (this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        textView.setTypeface(this.theme.mainTypeface);
        // The overlay colour wins only when overlay is requested and the colour is set. Otherwise
        // primary links get the highlight colour and others get the plain font colour with a
        // transparent background.
        if (!overlay || this.theme.overlayFontColor == -9999999) {
            if (primary) {
                setPrimaryTextColor(textView);
            } else {
                styleBaseText(textView);
            }
        } else {
            textView.setTextColor(this.theme.overlayFontColor);
        }
        styleLargeText(textView);
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + " ");
            }
        }
    }

    public void styleEditText(EditText editText) {
        editText.setTypeface(this.theme.normalTypeface);
        styleBaseText(editText);
        editText.setTextSize(this.theme.normalSize);
        // Edit fields get a fixed white background whatever the theme.
        editText.setBackgroundColor(Color.WHITE);
    }

    public void styleLargeText(TextView textView) {
        textView.setTextSize(this.theme.header3Size);
    }

    /**
     * The gradient is built from the theme's alphaColor or from black, installed on the view and
     * also returned so the caller can change it later. alpha is 0 to 255, and cornerRadius is in
     * pixels.
     */
    public Drawable createRoundedBackground(View view, int alpha, int cornerRadius, boolean useThemeColor) {
        GradientDrawable gradient;
        if (useThemeColor) {
            gradient = LabelView.createGradient(this.theme.alphaColor, GradientDrawable.Orientation.TOP_BOTTOM);
            gradient.setCornerRadius(cornerRadius);
            gradient.setAlpha(alpha);
            view.setBackgroundDrawable(gradient);
        } else {
            gradient = LabelView.createGradient(Color.BLACK, GradientDrawable.Orientation.TOP_BOTTOM);
            gradient.setCornerRadius(cornerRadius);
            gradient.setAlpha(alpha);
            view.setBackgroundDrawable(gradient);
        }
        return gradient;
    }

    public void styleTitleBar(TitleView titleView, boolean flag) {
        // Background only: the theme's title colour as a top-to-bottom gradient at the theme's
        // title alpha.
        GradientDrawable gradient = LabelView.createGradient(this.theme.titleAlphaColor, GradientDrawable.Orientation.TOP_BOTTOM);
        gradient.setAlpha(this.theme.titleAlpha);
        titleView.setBackgroundDrawable(gradient);
    }

    /**
     * Shared by most text styles: sets the theme font colour and a fully transparent background.
     */
    public void styleBaseText(TextView textView) {
        textView.setTextColor(this.theme.fontColor);
        textView.setBackgroundColor(0);
    }

    /**
     * White text when inverse is requested or the theme is dark, black otherwise, at the normal
     * size. styleAltInverseText applies the same rule at the small size.
     */
    public void styleInverseText(TextView textView, boolean inverse) {
        textView.setTypeface(this.theme.normalTypeface);
        if (inverse || this.theme.darkTheme) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        textView.setTextSize(this.theme.normalSize);
    }

    public void styleLinkColor(TextView textView) {
        // The link colour falls back to the regular font colour when the theme leaves it at
        // -9999999.
        if (this.theme.linkColor != -9999999) {
            textView.setLinkTextColor(this.theme.linkColor);
        } else {
            textView.setLinkTextColor(this.theme.fontColor);
        }
    }

    public void styleAltInverseText(TextView textView, boolean inverse) {
        textView.setTypeface(this.theme.normalTypeface);
        if (this.theme.darkTheme || inverse) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        textView.setTextSize(this.theme.smallSize);
    }

    public void styleCardText(TextView textView) {
        textView.setTypeface(this.theme.normalTypeface);
        styleBaseText(textView);
        textView.setTextSize(this.theme.smallSize);
    }

    /**
     * Keyword text uses the keyword colour and size. styleWideText pairs the highlight colour with
     * the highlight size.
     */
    public void styleNarrowText(TextView textView) {
        textView.setTypeface(this.theme.normalTypeface);
        setAccentTextColor(textView);
        textView.setTextSize(this.theme.keywordsSize);
    }

    public void styleWideText(TextView textView) {
        textView.setTypeface(this.theme.normalTypeface);
        setPrimaryTextColor(textView);
        textView.setTextSize(this.theme.highlightSize);
    }

    public void setAccentTextColor(TextView textView) {
        textView.setTextColor(this.theme.keywordFontColor);
    }

    public void setPrimaryTextColor(TextView textView) {
        textView.setTextColor(this.theme.highlightFontColor);
    }

    public void setSecondaryTextColor(TextView textView) {
        textView.setTextColor(this.theme.sectionHeaderColor);
    }

    public void setHomeButtonIcon(Context context, byte buttonType, ImageView imageView, boolean pressed) {
        // Codes 1 to 3 map straight to the theme's drawable ids for the normal and pressed states.
        // Any code outside 1 to 4 leaves the image unchanged.
        switch (buttonType) {
            case 1:
                if (pressed) {
                    imageView.setImageResource(this.theme.homeDrawPressedIcon);
                    return;
                } else {
                    imageView.setImageResource(this.theme.homeDrawIcon);
                    return;
                }
            case 2:
                if (pressed) {
                    imageView.setImageResource(this.theme.homeSpreadsPressedIcon);
                    return;
                } else {
                    imageView.setImageResource(this.theme.homeSpreadsIcon);
                    return;
                }
            case 3:
                if (pressed) {
                    imageView.setImageResource(this.theme.homeEncyclopediaPressedIcon);
                    return;
                } else {
                    imageView.setImageResource(this.theme.homeEncyclopediaIcon);
                    return;
                }
            case 4:
                // Any provider style named "profile" must implement ProfileIconProvider, or the
                // cast fails. When it exists, pressed shows its default icon and unpressed its own
                // profile icon. Without it the theme's profile icons are used.
                ProfileIconProvider profileIconProvider = (ProfileIconProvider) getStyle("profile");
                if (profileIconProvider != null) {
                    if (pressed) {
                        profileIconProvider.applyDefaultProfileIcon(context, imageView);
                        return;
                    } else {
                        profileIconProvider.applyProfileIcon(context, imageView);
                        return;
                    }
                } else if (pressed) {
                    imageView.setImageResource(this.theme.homeProfilePressedIcon);
                    return;
                } else {
                    imageView.setImageResource(this.theme.homeProfileIcon);
                    return;
                }
            default:
                return;
        }
    }

    public void styleLabel(LabelView labelView) {
        if (this.theme.capitalizeAll) {
            labelView.setText(labelView.getText().toString().toUpperCase());
        }
        labelView.setTypeface(this.theme.mainTypeface);
        styleBaseText(labelView);
        // Landscape and portrait have separate label sizes. Padding is added only in portrait.
        if (this.isLandscape) {
            labelView.setTextSize(this.theme.medLabelLandscapeSize);
        } else {
            labelView.setTextSize(this.theme.medLabelSize);
        }
        if (this.theme.textSpace && !this.isLandscape) {
            padText(labelView);
        }
    }

    public void styleAltFontText(TextView textView) {
        textView.setTypeface(this.theme.listTypeface);
        styleBaseText(textView);
        textView.setTextSize(this.theme.list1Size);
    }

    /**
     * Falls back to list1Size when list2Size is -9999999.
     */
    public void styleAltFontSized(TextView textView) {
        textView.setTypeface(this.theme.listTypeface);
        styleBaseText(textView);
        if (this.theme.list2Size != -9999999) {
            textView.setTextSize(this.theme.list2Size);
        } else {
            textView.setTextSize(this.theme.list1Size);
        }
    }

    /**
     * Ignores the theme completely: a fixed serif face, white text, transparent background and 25
     * sp.
     */
    public void styleSerifHeading(TextView textView) {
        textView.setTypeface(Typeface.SERIF);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0);
        textView.setTextSize(25.0f);
    }

    /**
     * Hands the theme's list overlay alpha to the BackgroundView. clearBackgroundAlpha below
     * passes 0 instead.
     */
    public void setBackgroundAlpha(BackgroundView backgroundView) {
        backgroundView.setAlpha(this.theme.listOverlayAlpha);
    }

    public void clearBackgroundAlpha(BackgroundView backgroundView) {
        backgroundView.setAlpha(0);
    }

    public void styleCenteredLabel(LabelView labelView) {
        if (this.theme.capitalizeAll) {
            labelView.setText(labelView.getText().toString().toUpperCase());
        }
        // Centred text with 5 dp padding on all sides, the section header colour, and a gradient
        // built from the theme's section alpha.
        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView.setTypeface(this.theme.mainTypeface);
        int pixels = Utils.toPixels(labelView.getResources(), 5);
        labelView.setPadding(pixels, pixels, pixels, pixels);
        setSecondaryTextColor(labelView);
        labelView.applyGradient(this.theme.sectionAlpha, 0);
        labelView.setTextSize(this.theme.list1Size);
    }

    /**
     * Only upper-cases and pads the text. Typeface, colour and size are left alone. Repeated calls
     * add spaces again.
     */
    public void formatText(TextView textView) {
        if (this.theme.capitalizeAll) {
            textView.setText(textView.getText().toString().toUpperCase());
        }
        if (this.theme.textSpace) {
            CharSequence text = textView.getText();
            if (!Utils.isNullOrEmpty(text)) {
                textView.setText(" " + text + "  ");
            }
        }
    }

    public void enableWhiteShadow(ShadowImageView shadowImageView) {
        // Only ever turns the white shadow on. For a light theme the view keeps whatever shadow
        // setting it already had.
        if (this.theme.darkTheme) {
            shadowImageView.setWhiteShadow(true);
        }
    }

    private void padText(TextView textView) {
        CharSequence text = textView.getText();
        if (!Utils.isNullOrEmpty(text)) {
            // Non-empty text gets one leading space plus four trailing spaces at 320 dpi or more,
            // and two trailing spaces below that.
            textView.setText(this.screenDensity >= DisplayMetrics.DENSITY_XHIGH ? " " + text + "    " : this.screenDensity == DisplayMetrics.DENSITY_HIGH ? " " + text + "  " : " " + text + "  ");
        }
    }

    public void styleButton(Button button) {
        // The dark look of the state drawables follows the theme's darkTheme flag.
        styleButtonWithState(button, this.theme.darkTheme);
    }

    public void styleButtonWithState(Button button, boolean inverted) {
        int pixels;
        if (this.theme.capitalizeAll) {
            button.setText(button.getText().toString().toUpperCase());
        }
        // The button font colour falls back to the normal font colour when it is -9999999.
        if (this.theme.buttonFontColor != -9999999) {
            button.setTextColor(this.theme.buttonFontColor);
        } else {
            button.setTextColor(this.theme.normalFontColor);
        }
        button.setTypeface(this.theme.mainTypeface);
        button.setTextSize(this.theme.buttonSize);
        if (this.theme.textSpace) {
            padText(button);
        }
        // Reads the shared manager's size class rather than this instance's. The two are the same
        // only when this object is AppManager.appSettings.
        if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            pixels = Utils.toPixels(button.getResources(), 30);
        } else {
            pixels = Utils.toPixels(button.getResources(), 20);
        }
        button.setPadding(pixels, pixels, pixels, pixels);
        // StateListDrawable picks the first entry that matches. The pressed entry must therefore
        // come before the empty state set, which matches every state and would otherwise always
        // win.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int fromColor = this.theme.buttonFromColor;
        int toColor = this.theme.buttonToColor;
        ShadowCardDrawable buttonStateDrawable = new ShadowCardDrawable(Color.BLACK, fromColor, toColor, true);
        buttonStateDrawable.setDark(inverted);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, buttonStateDrawable);
        buttonStateDrawable = new ShadowCardDrawable(Color.BLACK, fromColor, toColor, false);
        buttonStateDrawable.setDark(inverted);
        stateListDrawable.addState(new int[0], buttonStateDrawable);
        button.setBackgroundDrawable(stateListDrawable);
    }

    public void styleAltButton(Button button) {
        if (this.theme.capitalizeAll) {
            button.setText(button.getText().toString().toUpperCase());
        }
        // Differs from styleButtonWithState in using the association colours, falling back to the
        // button colours. It prefers the normal typeface, uses a fixed 20 dp padding on every
        // screen, and never sets the dark look.
        if (this.theme.buttonFontColor != -9999999) {
            button.setTextColor(this.theme.buttonFontColor);
        } else {
            button.setTextColor(this.theme.normalFontColor);
        }
        if (this.theme.normalTypeface == null) {
            button.setTypeface(this.theme.mainTypeface);
        } else {
            button.setTypeface(this.theme.normalTypeface);
        }
        button.setTextSize(this.theme.schemaButtonSize);
        if (this.theme.textSpace) {
            padText(button);
        }
        int pixels = Utils.toPixels(button.getResources(), 20);
        button.setPadding(pixels, pixels, pixels, pixels);
        StateListDrawable stateListDrawable = new StateListDrawable();
        int fromColor = this.theme.associationFromColor;
        if (fromColor == -9999999) {
            fromColor = this.theme.buttonFromColor;
        }
        int toColor = this.theme.associationToColor;
        if (toColor == -9999999) {
            toColor = this.theme.buttonToColor;
        }
        Drawable buttonStateDrawable = new ShadowCardDrawable(Color.BLACK, fromColor, toColor, true);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, buttonStateDrawable);
        buttonStateDrawable = new ShadowCardDrawable(Color.BLACK, fromColor, toColor, false);
        stateListDrawable.addState(new int[0], buttonStateDrawable);
        button.setBackgroundDrawable(stateListDrawable);
    }

    public void styleOutlineButton(Button button) {
        // Same as styleButton except the text uses buttonLargeSize.
        styleOutlineButtonWithState(button, this.theme.darkTheme);
    }

    public void styleOutlineButtonWithState(Button button, boolean inverted) {
        int pixels;
        if (this.theme.capitalizeAll) {
            button.setText(button.getText().toString().toUpperCase());
        }
        if (this.theme.buttonFontColor != -9999999) {
            button.setTextColor(this.theme.buttonFontColor);
        } else {
            button.setTextColor(this.theme.normalFontColor);
        }
        button.setTypeface(this.theme.mainTypeface);
        button.setTextSize(this.theme.buttonLargeSize);
        if (this.theme.textSpace) {
            padText(button);
        }
        // The padding follows the shared AppManager.appSettings size class: 30 dp on large or
        // bigger, 20 dp otherwise.
        if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            pixels = Utils.toPixels(button.getResources(), 30);
        } else {
            pixels = Utils.toPixels(button.getResources(), 20);
        }
        button.setPadding(pixels, pixels, pixels, pixels);
        StateListDrawable stateListDrawable = new StateListDrawable();
        int fromColor = this.theme.buttonFromColor;
        int toColor = this.theme.buttonToColor;
        ShadowCardDrawable buttonStateDrawable = new ShadowCardDrawable(Color.BLACK, fromColor, toColor, true);
        buttonStateDrawable.setDark(inverted);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, buttonStateDrawable);
        buttonStateDrawable = new ShadowCardDrawable(Color.BLACK, fromColor, toColor, false);
        buttonStateDrawable.setDark(inverted);
        stateListDrawable.addState(new int[0], buttonStateDrawable);
        button.setBackgroundDrawable(stateListDrawable);
    }

    public void styleFlatFrame(View view) {
        int pixels = Utils.toPixels(view.getResources(), 1);
        // A 1 dp black-bordered rounded rectangle filled with the association colour, or the
        // button colour when that is -9999999. The last argument is 0.
        Drawable inset = new RoundRectDrawable(pixels, Color.BLACK, this.theme.associationFromColor != -9999999 ? this.theme.associationFromColor : this.theme.buttonFromColor, 0);
        view.setBackgroundDrawable(inset);
    }

    public void styleFlatFrameTwoTone(View view) {
        int pixels = Utils.toPixels(view.getResources(), 1);
        // Like styleFlatFrame, but the last argument is the second colour, resolved with the same
        // fallback.
        Drawable inset = new RoundRectDrawable(pixels, Color.BLACK, this.theme.associationFromColor != -9999999 ? this.theme.associationFromColor : this.theme.buttonFromColor, this.theme.associationToColor != -9999999 ? this.theme.associationToColor : this.theme.buttonToColor);
        view.setBackgroundDrawable(inset);
    }

    public void styleListSelector(ListView listView) {
        // Without a selector colour the list keeps its existing selector. Otherwise only the
        // pressed state gets the colour, at alpha 180 of 255.
        if (this.theme.selectorColor != -9999999) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.setAlpha(180);
            Drawable colorDrawable = new ColorDrawable(this.theme.selectorColor);
            colorDrawable.setAlpha(180);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
            listView.setSelector(stateListDrawable);
        }
    }

    public void setCardBackground(View view, boolean dark) {
        // A black gradient at the shared alphaDark or alphaMedium level, whose values come from
        // resources in the constructor.
        Drawable gradient = LabelView.createGradient(Color.BLACK, GradientDrawable.Orientation.TOP_BOTTOM);
        if (dark) {
            gradient.setAlpha(alphaDark);
        } else {
            gradient.setAlpha(alphaMedium);
        }
        view.setBackgroundDrawable(gradient);
    }

    public void reloadSounds(Context context) {
        // The old pool is released first and every sample is reset, so nothing from the previous
        // pool counts as loaded or keeps an old id.
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        for (SoundSample sample : this.sounds.values()) {
            sample.reset();
        }
        // Up to 5 simultaneous streams on STREAM_SYSTEM. Samples are looked up by name in the
        // raw resources of TarotDatabase.packageName. Loading is asynchronous, and
        // SoundLoadListener sets the ready state when a load completes.
        this.soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        Resources resources = context.getResources();
        for (SoundSample soundSample : this.sounds.values()) {
            // Each sample's resource id is looked up by name, and getIdentifier returns 0 when the
            // name is not found. The new sound id is stored at once, but the sample becomes
            // playable only after the load listener fires.
            soundSample.soundId = this.soundPool.load(context, resources.getIdentifier(TarotDatabase.packageName + ":raw/" + soundSample.soundName, null, null), 1);
        }
    }

    public void playSound(Context context, byte sound) {
        // Volume is the system stream's current level over its maximum and goes to both channels.
        // For example, 5 of 7 gives about 0.71. The sound code must be one of the four registered
        // codes. A sample that has not finished loading is skipped without playing.
        if (this.soundPool != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float streamVolume = ((float) audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)) / ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
            SoundSample soundSample = this.sounds.get(sound);
            if (soundSample.loaded) {
                // The stream id is stored so stopSound can stop this playback later. Priority is
                // 1, there is no looping, and the rate is normal.
                soundSample.streamId = this.soundPool.play(soundSample.soundId, streamVolume, streamVolume, 1, 0, 1.0f);
                return;
            }
            return;
        }
        // Reached only when no SoundPool exists yet, for example when audio was disabled at
        // startup.
        Utils.log(this, "playSnd", "sound unloaded: " + sound);
    }

    public void stopSound(byte sound) {
        // Stops the last stream started for that code. It does nothing when there is no pool.
        if (this.soundPool != null) {
            this.soundPool.stop(this.sounds.get(sound).streamId);
        }
    }
}

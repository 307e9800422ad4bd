/*
 * Holds the application's process-wide state in static fields and offers static entry points that
 * screens call to open other screens, share spreads, run the rating reminder and bind ads.
 * initialize runs once per process, guarded by packageName being null, and builds the database,
 * share helper, settings and data manager that later calls read. onActivityResume then loads cards
 * and swaps in the action-bar menu handler when needed. The navigation methods check
 * shareHelper.getSpread to decide whether to ask before leaving an open spread. keepOpen lets a
 * registered BackHandler stop the current activity from finishing.
 */
package com.zalverel.tarotcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalverel.tarotcore.activity.AppPreferenceActivity;
import com.zalverel.tarotcore.activity.ArtistActivity;
import com.zalverel.tarotcore.activity.BrowseCardsActivity;
import com.zalverel.tarotcore.activity.ZalveRelActivity;
import com.zalverel.tarotcore.activity.HtmlFileActivity;
import com.zalverel.tarotcore.activity.ItemSelectionListener;
import com.zalverel.tarotcore.activity.LearningActivity;
import com.zalverel.tarotcore.activity.NewsletterActivity;
import com.zalverel.tarotcore.activity.RateActivity;
import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.activity.SpreadListActivity;
import com.zalverel.tarotcore.dialog.NotificationPromptDialog;
import com.zalverel.tarotcore.dialog.ShareDialog;
import com.zalverel.tarotcore.view.BackHandler;
import com.zalverel.tarotcore.view.NavigationHandler;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.util.Utils;

/**
 * Static shared logic class.
 * 
 */
public class AppManager
{
    /**
     * Assigned in initialize; null until then.
     */
    public static CoreMarker dataManager;

    /**
     * When true, openSpreadList and openBrowseCards both divert to runSpreads instead of starting
     * their activities.
     */
    public static boolean limited = false;
    public static String packageName;
    public static ThemeManager appSettings;
    public static SpreadShareHelper shareHelper;
    /**
     * Optional hooks called through handleBack by runDrawCard, runSpreads and runEncyclopedia;
     * each run method does nothing while its hook is null.
     */
    public static BackHandler drawCardHandler;
    public static BackHandler spreadHandler;
    public static BackHandler encyclopediaHandler;
    /**
     * Consulted by keepOpen; a true result from its handleBack stops the calling activity from
     * being finished after it navigates away.
     */
    public static BackHandler keepOpenCheck;
    public static String tarotPackage = "com.zalverel.tarot";
    public static String websiteUrl = "http://novabell.example";
    public static String marketSearchUrl = "market://search?q=pub:Nova Bell Software";
    
    public static String contentAuthority = "content://com.zalverel.tarotcore";

    public static String webPathPrefix = ".web/";
    public static String browsePathPrefix = ".browse/";
    public static String amazonPathPrefix = ".amazon/";
    public static boolean priceCheckEnabled = false;

    public static String marketDetailsUrl = "market://details?id=";
    public static String versionSuffix = "Pro";
    public static String brandName = "novabell";
    /**
     * Read by storeName: 2 and 3 select the two alternative store names, and any other value gives
     * the default market name.
     */
    public static byte storeType = 1;
    
    public static boolean showWelcome = true;
    public static boolean showTips = true;
    public static boolean paidEdition = false;
    public static boolean useAmazon = false;
    public static boolean useSamsung = false;
    public static boolean hideAds = false;
    public static boolean forceOffline = false;
    public static boolean legacyLayout = false;
    public static boolean showSplash = true;
    public static boolean skipIntro = false;
    public static boolean enableSearch = true;
    public static boolean enableBrowse = true;
    public static boolean enableSpreads = true;
    public static boolean enableCards = true;
    public static boolean enableDecks = true;
    public static boolean hideLinks = false;
    
    public static boolean enableShare = true;
    public static boolean enableFacebook = true;
    public static boolean enableTwitter = true;
    public static boolean enableNewsletter = true;
    
    /** Height of the title bar, stored by TitleView and read by CardPageView as its top buffer. */
    public static int topBarHeight = 0;
    
    // Edition switches: GalaxyMarseille sets the first five; the screens read the others.
    public static boolean adsEnabled = false;
    public static boolean showUpgradeLinks = false;
    public static boolean freeEdition = false;
    public static boolean showSpreadNotes = false;
    public static boolean reviewEnabled = false;
    public static boolean useThemeSettings = true;
    public static boolean associationsEnabled = true;
    public static boolean readingInterpretationsEnabled = true;
    public static boolean wikipediaEnabled = true;
    public static boolean fullScreen = false;
    public static boolean multiColumn = false;
    public static boolean scaleByWidth = false;
    public static boolean largeMargins = false;
    public static boolean showHomeIcons = false;
    public static boolean showIconRows = false;
    /**
     * Fixed at class load from the running SDK level; true below API 11.
     */
    public static final boolean PRE_HONEYCOMB = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB;
    
    public static EditionHooks editionHooks = new LearningItemProvider();

    /**
     * Target of openRatePage, openUpgradePage and openMoreApps, which forward to its shutdown,
     * sendEvent and initialize methods respectively.
     */
    public static NavigationHandler navigation = new ExternalLinkHandler();
    
    public static int maxZoomLevel = 4;
    public static boolean showRateReminder = true;
    public static boolean debugMode = false;
    public static boolean trialMode = false;
    public static boolean offlineMode = false;
    
    /**
     * Starts as a handler that adds nothing and handles nothing; onActivityResume replaces it with
     * ActionBarMenuHandler once the settings report no menu key.
     */
    public static MenuHandler menuHandler = new NoOpMenuHandler();
    
    public static ItemSelectionListener schemaOpener = new SchemaCardOpener();
    
    /**
     * For example, the default storeType of 1 falls through both checks and returns "Android
     * Market".
     */
    public static String storeName()
    {
        String name = "Android Market";
        
        if (storeType == 2)
        {
            name = "Amazon";
        }
        
        else if (storeType == 3)
        {
            name = "Samsung";
        }
        
        return name;
    }

    /**
     * Returns false when no keepOpenCheck is registered, so by default the callers finish the
     * current activity.
     */
    public static boolean keepOpen(Activity activity)
    {
        boolean keepOpen = false;
        if (AppManager.keepOpenCheck != null) keepOpen = AppManager.keepOpenCheck.handleBack(activity);
        return keepOpen;
    }
    
    private AppManager() {}
    
    public static synchronized void initialize(final Context context)
    {
        // Repeat calls do nothing once packageName is set. Because packageName is assigned before
        // TarotDatabase.init, an exception later in the block still leaves it set, and initialize
        // will not run the setup again.
        if (packageName == null)
        {
            try
            {
                // Set before TarotDatabase.init so that the database has its theme option factory when it
                // loads.
                TarotDatabase.themeOptionFactory = new ThemeOptionFactoryAdapter();
                
                packageName = context.getPackageName();
                
                TarotDatabase.init(context);
                
                shareHelper = new SpreadShareHelper(context);
                appSettings = new ThemeManager(context);
                
                dataManager = new CoreMarker();
                
                // The daily notification is scheduled only when the preference is on, and this
                // happens once per process start.
                if (AppPreferences.isNotificationEnabled(context)) NotificationReceiver.scheduleDailyNotification(context);
            }
            catch (Exception e)
            {
                // Any setup exception is logged and swallowed, so fields assigned after the
                // failing step stay null.
                Utils.logException("Tarot", "init", e);
            }
        }
    }
    
    /**
     * Synchronized on the class like initialize, so reopening the database cannot interleave with
     * initialization.
     */
    public static synchronized void updateDatabase(final Context context)
    {
        TarotDatabase.openDatabase(context);
    }

    public static synchronized void onActivityResume(final Activity activity)
    {
        // Settings are refreshed from the activity only when loadCards returns true; on false the
        // settings and menu handler keep their previous state.
        if (TarotDatabase.loadCards(activity))
        {
            appSettings.initFromActivity(activity);
            
            if (!appSettings.hasMenuKey) menuHandler = new ActionBarMenuHandler();
        }
    }
    
    public static void onAppTerminate(final Context context)
    {
    }

    public static void selectSingleCard(Activity activity)
    {
        try
        {
            // With no spread in progress, spread id 1 is shuffled at once. Otherwise the user is
            // asked before leaving the open spread, and SelectSingleCardRunnable calls this method
            // again when it runs.
            if (AppManager.shareHelper.getSpread() == null)
            {
                Spread quickSpread = TarotDatabase.database.getSpread(1L);
    
                // Each override still null on the spread is filled from the saved preference, so
                // values already set on the spread take precedence.
                if (quickSpread.reverseOverride == null) quickSpread.reverseOverride = Prefs.isReverseCard(activity);
                if (quickSpread.majorsOverride == null) quickSpread.majorsOverride = Prefs.isMajorsOnly(activity);
                if (quickSpread.blankOverride == null) quickSpread.blankOverride = Prefs.isBlankCard(activity);
                
                AppManager.shareHelper.startShuffle(activity, quickSpread);
                
                // keepOpen is checked before finish, so a keepOpenCheck handler can keep the
                // current screen in the back stack.
                if (!AppManager.keepOpen(activity)) activity.finish();
                
                // Zero enter and exit animations make the switch to the shuffle immediate.
                activity.overridePendingTransition(0, 0);
            }
            else
            {
                SpreadShareHelper.confirmLeaveSpread(activity, new SelectSingleCardRunnable(activity));
            }
        }
        catch (Exception e)
        {
            Utils.logException("Tarot", "selectSingleCard", e);
        }
    }
    
    /**
     * First run: loadCards reads the books into the empty database in one transaction.
     */
    public static void installCards(final Activity activity)
    {
        TarotDatabase.loadCards(activity);
    }
    
    public static void runDrawCard(final Activity activity)
    {
        if (drawCardHandler != null) drawCardHandler.handleBack(activity);
    }

    /**
     * In limited mode the spreadHandler hook replaces the list screen. Otherwise the list opens
     * directly when no spread is active; if one is, the user confirms first and SpreadListRunnable
     * reruns this method.
     */
    public static void openSpreadList(final Activity activity)
    {
        if (limited)
        {
            runSpreads(activity);
        }
        else
        {
            if (AppManager.shareHelper.getSpread() == null)
            {
                activity.startActivity(new Intent(activity, SpreadListActivity.class));
                
                if (!AppManager.keepOpen(activity)) activity.finish();
            }
            else
            {
                SpreadShareHelper.confirmLeaveSpread(activity, new SpreadListRunnable(activity));
            }
        }
    }

    public static void runSpreads(final Activity activity)
    {
        if (spreadHandler != null) spreadHandler.handleBack(activity);
    }

    /**
     * In limited mode this also calls runSpreads rather than runEncyclopedia, so the spread hook
     * serves both entry points.
     */
    public static void openBrowseCards(final Activity activity)
    {
        if (limited)
        {
            runSpreads(activity);
        }
        else
        {
            if (AppManager.shareHelper.getSpread() == null)
            {
                activity.startActivity(new Intent(activity, BrowseCardsActivity.class));
                
                if (!AppManager.keepOpen(activity)) activity.finish();
            }
            else
            {
                SpreadShareHelper.confirmLeaveSpread(activity, new BrowseCardsRunnable(activity));
            }
        }
    }

    public static void runEncyclopedia(final Activity activity)
    {
        if (encyclopediaHandler != null) encyclopediaHandler.handleBack(activity);
    }
    
    /**
     * Only delegates to the navigation handler's shutdown method; what actually opens depends on
     * the installed NavigationHandler.
     */
    public static void openRatePage(Context context)
    {   
        navigation.shutdown(context);
    }
        
    public static void openCredits(Context context)
    {
        // The screen title and the bundled HTML file name travel as the extras keyed "title" and
        // "file".
        Intent intent = new Intent(context, HtmlFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Sources & Credits");
        bundle.putString("file", "credits.html");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    public static void sendFeedbackEmail(Context context)
    {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the address and
        // subject come from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        
        Resources resources = context.getResources();
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { resources.getString(StringIds.feedback_email) });
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(StringIds.feedback_subject));
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }
    
    public static void openNewsletter(Context context)
    {
        context.startActivity(new Intent(context, NewsletterActivity.class));
    }
    
    public static void openTwitter(Context context)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/novabell")));
    }
    
    public static void openGooglePlus(Context context)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://plus.google.com/+NovaBell/posts")));
    }
    
    public static void openFacebook(Context context)
    {
        Intent intent;
        
        try
        {
            // getPackageInfo throws when the native app package is not installed, and the catch
            // then falls back to the web page URI.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
        }
        catch (Exception e)
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/NovaBell"));
        }
        
        context.startActivity(intent);
    }
    
    public static void openWebsite(Context context)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://novabell.example")));
    }

    public static void openUrl(Context context, String url)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUpgradePage(final Context context, final String anchor)
    {
        navigation.sendEvent(context, anchor);
    }
    
    public static void openMoreApps(final Context context)
    {
        navigation.initialize(context);
    }
        
    /**
     * Process-wide, so checkRateReminder does its work only on the first call in each process.
     */
    private static boolean firstRun = true;
    
    /**
     * Counts launches in default preferences. initDate2 is 0 when unset and -1 after the rate
     * screen has shown. Without remind2, the prompt needs more than 2 whole days and more than 4
     * launches. For example, a start 3 days ago with a stored count of 4 gives a new count of 5,
     * so both tests pass and RateActivity starts.
     */
    public static void checkRateReminder(final Activity activity)
    {
        if (firstRun)
        {
            firstRun = false;
            
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            final long initDate = sp.getLong("initDate2", 0);
            final int initCount = sp.getInt("initCount2", 0);
            
            sp.edit().putInt("initCount2", initCount + 1).commit();
            
            // Once initDate2 is -1 no prompt is considered, but the launch counter still
            // increments.
            if (initDate != -1)
            {
                if (initDate == 0)
                {
                    // The first recorded launch only stores the start time, so no prompt can
                    // appear in this process.
                    sp.edit().putLong("initDate2", System.currentTimeMillis()).commit();
                }
                else
                {
                    // Integer division gives whole days; for example, 71 hours gives 2, which does
                    // not pass the test of more than 2.
                    final int days = (int) ((System.currentTimeMillis() - initDate) / DateUtils.DAY_IN_MILLIS);
                    final boolean remind = sp.getBoolean("remind2", false);
                    
                    boolean initRate = false;
                    
                    if (remind)
                    {
                        // After resetRateReminder sets remind2, the thresholds rise to more than 4
                        // days and more than 8 launches.
                        if (days > 4 && initCount + 1 > 8) initRate = true;
                    }
                    else
                    {
                        if (days > 2 && initCount + 1 > 4) initRate = true;
                    }
                    
                    if (initRate)
                    {
                        // Writing -1 before starting the screen stops later processes from
                        // prompting again until resetRateReminder clears it.
                        sp.edit().putLong("initDate2", -1).commit();
                        activity.startActivity(new Intent(activity, RateActivity.class));
                    }
                }
            }
        }
    }

    /**
     * Clears the start date and counter and sets remind2. The next launch records a fresh start
     * date, and later checks use the longer thresholds.
     */
    public static void resetRateReminder(final Activity activity)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        sp.edit().putLong("initDate2", 0).commit();
        sp.edit().putInt("initCount2", 0).commit();
        sp.edit().putBoolean("remind2", true).commit();
    }
    
    public static void showNotificationPrompt(final Activity activity)
    {
        // getPreferences is private to the calling activity's class, so this once-only flag is
        // tracked per activity class.
        final SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
        
        if (sp.getBoolean("showNotificationDialog", true))
        {
            // The flag is cleared before the notification check, so the prompt is offered at most
            // once even when notifications are already on.
            sp.edit().putBoolean("showNotificationDialog", false).commit();
            
            if (!AppPreferences.isNotificationEnabled(activity))
            {
                //Ask the user if they want notifications to be enabled
                (new NotificationPromptDialog(activity)).show();
            }
        }
    } 

    /**
     * Both share options need the network; without it only a long toast appears. The first
     * option posts the spread and the entry to Facebook. The second e-mails them.
     */
    public static void showShareSpreadDialog(final SpreadActivity activity, Spread spread, final JournalEntry entry)
    {
        if (Utils.isNetworkAvailable(activity))
        {
            final ShareDialog dialog = new ShareDialog(activity);
            
            dialog.setFirstOptionListener(new FacebookSpreadClick(dialog, activity, spread, entry));
            
            dialog.setSecondOptionListener(new EmailSpreadClick(dialog, activity, spread, entry));
            
            dialog.show();
        }
        else
        {
            activity.showToast(activity.getResources().getString(StringIds.network_unavailable), Toast.LENGTH_LONG);
        }
    }
    
    public static void showShareCardDialog(final SpreadActivity activity, final Card card)
    {
        // Follows the same network check and dialog setup as showShareSpreadDialog, with
        // card-specific click handlers.
        if (Utils.isNetworkAvailable(activity))
        {
            final ShareDialog dialog = new ShareDialog(activity);
    
            dialog.setFirstOptionListener(new FacebookCardClick(dialog, activity, card));
            
            dialog.setSecondOptionListener(new EmailCardClick(dialog, activity, card));
            
            dialog.show();
        }
        else
        {
            activity.showToast(activity.getResources().getString(StringIds.network_unavailable), Toast.LENGTH_LONG);
        }
    }
    
    public static void openPreference(Context context, String preferenceName)
    {
        Intent intent = new Intent(context, AppPreferenceActivity.class);
        // The preference name travels as the extra keyed "preference".
        intent.putExtra("preference", preferenceName);
        context.startActivity(intent);
    }
    
    public static void openPublisherPage(Context context)
    {
        context.startActivity(new Intent(context, ZalveRelActivity.class));
    }

    public static void openLearning(Context context)
    {
        context.startActivity(new Intent(context, LearningActivity.class));
    }
    
    public static void openArtist(Context context)
    {
        context.startActivity(new Intent(context, ArtistActivity.class));
    }

    /**
     * The ids 900, 2, 233 and 234 must match the cases in onMenuItemSelected.
     */
    public static void addMenuItems(Menu menu)
    {
        menu.add(0, 900, 0, StringIds.using_the_tarot);
        menu.add(0, 2, 0, StringIds.about_the_artist);
        menu.add(0, 233, 0, "Nova Bell");
        menu.add(0, 234, 0, "Credits");
    }
    
    public static boolean onMenuItemSelected(Context activity, MenuItem item)
    {
        // Ids that addMenuItems did not add return false.
        switch(item.getItemId())
        {
        case 234:
            AppManager.openCredits(activity);
            return true;
            
        case 2:
            AppManager.openArtist(activity);
            return true;
            
        case 233:
            AppManager.openPublisherPage(activity);
            return true;
        
        case 900:
            AppManager.openLearning(activity);
            return true;
            
        default:
            return false;
        }
    }

    /**
     * Sizes the icon square, chooses the text, and shows the view only when some text was set;
     * otherwise the view is hidden. Nothing happens when view or adContent is null.
     */
    public static void bindSchemaAd(Context context, View view, Schema adContent, SchemaOption schemaOption)
    {
        if (view != null && adContent != null)
        {
            ImageView icon = (ImageView) view.findViewById(ViewIds.schema_image);
            
            int width;
            
            // Extra-large screens, and large screens below xhigh density, get a 100dp icon; all
            // others get 50dp. The height is set to the same value.
            if (appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE)
            {
                if (appSettings.isLandscape)
                {
                    width = Utils.dpToPx(context.getResources(), 100);
                }
                else
                {
                    width = Utils.dpToPx(context.getResources(), 100);
                }
            }
            
            else if (appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE && appSettings.screenDensity < DisplayMetrics.DENSITY_XHIGH)
            {
                if (appSettings.isLandscape)
                {
                    width = Utils.dpToPx(context.getResources(), 100);
                }
                else
                {
                    width = Utils.dpToPx(context.getResources(), 100);
                }
            }
            
            else
            {
                width = Utils.dpToPx(context.getResources(), 50);
            }
            
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = width;
            params.height = width;
            
            TextView iconText = (TextView) view.findViewById(ViewIds.schema_text);
            
            appSettings.styleSubtitle(iconText);
            
            int displayAd = 0;
            
            boolean crossSell = false;
            
            // Cross-sell text is used only when price checking is on and the installed version of
            // the intentTest package is at least intentVersion.
            if (adContent.intentTest != null)
            {
                //check for existence of intent package
                if (priceCheckEnabled)
                {
                    if (Utils.getInstalledVersion(context, adContent.intentTest) >= adContent.intentVersion)
                    {
                        iconText.setText(adContent.intentText);
                        
                        displayAd = 1;
                        
                        crossSell = true;
                    }
                }
            }
            
            // Plain ad text is the fallback when no cross-sell applies. For ads that name an
            // intentTest package it is used only while price checking is on, so with
            // priceCheckEnabled false, the default, such ads stay hidden.
            if (!crossSell && (adContent.intentTest == null || priceCheckEnabled))
            {
                if (adContent.adText != null)
                {
                    iconText.setText(adContent.adText);
                    displayAd = 1;
                }
            }
            
            final boolean enableAd = displayAd > 0;
            
            if (enableAd)
            {
                int drawableId = adContent.getAdIconId(context.getResources());
                // An icon id of zero or less leaves the layout's existing image.
                if (drawableId > 0) icon.setImageResource(drawableId);
                view.setVisibility(View.VISIBLE);
                view.setOnTouchListener(new TouchFeedbackListener(iconText));
                
                // The listener receives the cross-sell decision made above, so the click takes the
                // same path the displayed text describes.
                view.setOnClickListener(new SchemaAdClickListener(crossSell, adContent, schemaOption, context));
            }
            else
            {
                view.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows one web page, with a progress bar, chosen from the intent. A view intent loads the http or
 * https link found in its path. Otherwise the extras supply either a direct url, or a card or
 * schema option whose Wikipedia article opens on the mobile site. When an action extra is present,
 * a gift search for the card opens under a phone browser user agent instead. Several of these
 * paths finish the activity when they find nothing to load.
 */
package com.zalverel.tarotcore.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.List;

public class WebViewActivity extends SpreadActivity {
	
    SchemaOption wikiSchema;
    Card wikiCard;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	keepTitleBar = true;
    	fullScreen = false;

        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
    	super.onCreate(savedInstanceState);

        setTitle("Galaxy Tarot: Wikipedia");
        setContentView(LayoutIds.web);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        final WebView webHolder = (WebView) findViewById(ViewIds.web_holder);
        WebSettings settings = webHolder.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // A null user agent selects the WebView default. Only the gift search branch replaces it
        // later.
        settings.setUserAgentString(null);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        Intent intent = getIntent();
        final String appLinkAction = intent.getAction();
        // For a view intent, the second path segment is the target, and only http or https links
        // are loaded; anything else, or a path without a second segment, closes the activity.
        if (Intent.ACTION_VIEW.equals(appLinkAction)){
            Uri appLinkData = intent.getData();
            List<String> segments = appLinkData.getPathSegments();
            webHolder.setWebChromeClient(new PathChromeClient(this, this, segments));
            webHolder.setWebViewClient(new PathWebViewClient(this));
            String link = segments.size() > 1 ? segments.get(1) : null;
            if (isWebUrl(link)) webHolder.loadUrl(link);
            else finish();
        } else {
            webHolder.setWebChromeClient(new WikiChromeClient(this, this));
            webHolder.setWebViewClient(new ErrorToastWebViewClient(this, this));
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A url extra takes precedence over every other extra.
                String webPage = extras.getString("url");
                if (webPage != null) webHolder.loadUrl(webPage);
                else {
                    // -1 marks a missing id; only ids from 0 up are looked up.
                    long id = extras.getLong("schema_option", -1);
                    int cardId = extras.getInt("card_id", -1);
                    // The card is looked up before the action check so that the gift search branch
                    // also has it.
                    if (cardId > -1) wikiCard = TarotDatabase.database.getCard(cardId);

                    // without an action, show the wikipedia page of the card
                    // or schema option; otherwise search gifts for the card.
                    String intentAction = extras.getString("action");
                    if (Utils.isEmpty(intentAction)) {
                        if (id > -1) wikiSchema = TarotDatabase.database.getSchemaOptionById(id);
                        // When both a card and a schema option are given, the card wins. Its
                        // "wikipedia" note is appended as is to the mobile Wikipedia address.
                        if (wikiCard != null) {
                            webHolder.loadUrl("http://en.m.wikipedia.org/wiki/"+wikiCard.getNote("wikipedia"));

                        } else if (wikiSchema != null) {
                            webHolder.loadUrl("http://en.m.wikipedia.org/wiki/"+wikiSchema.wikipedia);
                        } else {
                            finish();
                        }

                    } else {
                        webHolder.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
                        // For example, a card named "The Fool" yields the search term
                        // "galaxy+tarot+the+fool+gifts".
                        webHolder.loadUrl("http://www.zazzle.com/galaxy+tarot+"+toGiftSearchTerm(wikiCard.getName()));

                    }
                }
            }
        }
    }
    
    /**
     * Rejects null, strings with no scheme, and any scheme other than http or https, compared
     * ignoring case, so "HTTPS:" passes.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public String toGiftSearchTerm(String cardName) {
        // Only spaces become '+'; other characters pass through unescaped, and toLowerCase uses
        // the default locale.
        String giftSearchTerm = cardName.toLowerCase().replace(' ', '+');
        return new StringBuilder(String.valueOf(giftSearchTerm)).append("+gifts").toString();
    }
}

/*
 * A frame view that inflates the artist layout into itself and shows a header line and a tappable
 * address line. It also keeps a linear layout where other content can be added. The address line's
 * touch listener is given black, the theme's pressed color, and a click listener that opens the
 * address. The two HomeContent callbacks do nothing.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;

/**
 * Displays the artist header and url.
 */
public class ArtistView extends FrameLayout implements HomeContent {

    protected Activity activity;
    protected TextView headerView;
    protected TextView urlView;
    LinearLayout addToLayout;
    
    /**
     * Constructor.
     * @param act
     */
    public ArtistView(Activity act) {
        super(act);
        activity = act;
        LayoutInflater.from(act).inflate(LayoutIds.artist_layout,this);
        headerView = (TextView) findViewById(ViewIds.artist_header);
        urlView = (TextView) findViewById(ViewIds.artist_url);
        urlView.setOnTouchListener(new ColorTouchListener(Color.BLACK, AppManager.appSettings.theme.pressedColor, 
        		new ArtistUrlClickListener(this)));
        addToLayout = (LinearLayout) findViewById(ViewIds.add_to_layout);
        
        AppManager.appSettings.styleLinkColor(urlView);
        // This is set after styleLinkColor, so black ends up as the text color, the same color the
        // touch listener is given as its normal color.
        urlView.setTextColor(Color.BLACK);
    }

    /**
     * Displays the header text.
     * @param text
     */
    public void setHeader(String text) {
        
        headerView.setText(text);
        AppManager.appSettings.formatText(headerView);
        AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, headerView);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void animateIn(Activity act) {
    }

    @Override
    public void showLabels(Activity act) {
    }
}

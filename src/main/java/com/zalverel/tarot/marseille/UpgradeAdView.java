/*
 * Shows an upgrade promotion whose layout, headline and description are chosen by a numeric style.
 * A style name, from XML attributes or from setStyleName, maps to a number. setStyle then inflates
 * the matching layout, fills its texts from whether the user is pro or premium, styles them, and
 * adds per-style extras. showLabels reapplies the card background when the theme object changes.
 * getAnchor maps the style back to a name.
 */
package com.zalverel.tarot.marseille;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotdb.data.Theme;

public class UpgradeAdView extends RelativeLayout implements HomeContent {

	/**
	 * 0 is the default; 1 to 8 are set by setStyleName, and 6 has no entry in getAnchor, which
	 * returns null for it.
	 */
	int style = 0;
	/**
	 * The theme object seen when the background was last set; showLabels compares against it.
	 */
	Theme lastSeenTheme;
	
	public UpgradeAdView(Context context){
		this(context, null);
	}

	public UpgradeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme is captured before any styling, so a first showLabels with the same theme does
        // nothing.
        lastSeenTheme = AppManager.appSettings.theme;
        
		// Without attributes no layout is inflated here; the view stays empty until setStyleName
		// or setStyle is called.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UpgradeAdView);

			// Index 0 is the first attribute in R.styleable.UpgradeAdView; a missing value
			// gives null, which becomes style 0.
			setStyleName(ta.getString(0));
			
			ta.recycle();
		}

		// Set up click listener
		setOnClickListener(new UpgradeAdClickListener(this));

	}
	
	public void setStyleName(String styleName){
		// equalsIgnoreCase returns false for null, so a null or unknown name falls to style 0. For
		// example, "Rules" maps to 6.
		if ("spreads".equalsIgnoreCase(styleName)){
			setStyle(1);
		} else if ("themes".equalsIgnoreCase(styleName)){
			setStyle(2);
		} else if ("theme_settings".equalsIgnoreCase(styleName)){
			setStyle(7);
		} else if ("profile".equalsIgnoreCase(styleName)){
			setStyle(3);
		} else if ("encyclopedia".equalsIgnoreCase(styleName)){
			setStyle(4);
		} else if ("encyclopedia_card".equalsIgnoreCase(styleName)){
			setStyle(5);
		} else if ("rules".equalsIgnoreCase(styleName)){
			setStyle(6);
		} else if ("browse".equalsIgnoreCase(styleName)){
			setStyle(8);
		} else {
			setStyle(0);	// Default
		}
		
	}
	
	public void setStyle(int newStyle){
		
		style = newStyle;

		// A pro user gets all flags false. A non-pro premium user allows spread notes but not
		// image details. A non-pro, non-premium user allows image details only when screenWidth is
		// at least 240.
		boolean adsEnabled = !AppManager.appSettings.isPro;
		boolean spreadNotesAllowed = adsEnabled && AppManager.appSettings.isPremium(); 
		boolean imageDetailsAllowed = adsEnabled && !spreadNotesAllowed && AppManager.appSettings.screenWidth >= 240; 
		
		
		// Inflate views
		inflateAdLayout(spreadNotesAllowed);
		
		TextView upgradeText = (TextView) findViewById(ViewIdResources.upgrade_text);
		TextView descriptionText = (TextView) findViewById(ViewIdResources.description_text);
		bindAdText(upgradeText, descriptionText, spreadNotesAllowed, imageDetailsAllowed);
		
		AppManager.appSettings.styleTitleText(upgradeText);
		
		// Some layouts may lack a description view, so it is styled only when found.
		if (descriptionText != null){
			AppManager.appSettings.styleAltInverseText(descriptionText, false);
			descriptionText.setTextColor(Color.WHITE);
		}

		// Extras apply only together with the themed layouts that inflateAdLayout picks under the
		// same flag.
		if (spreadNotesAllowed){
			applyStyleExtras();
		}
		
	}
	
	/**
	 * Only styles 1 and 2 pick a layout from spreadNotesAllowed; style 8 uses its own layout;
	 * style 5 always passes true to setCardBackground; the rest follow the inverse of darkTheme.
	 */
	public void inflateAdLayout(boolean spreadNotesAllowed){

		LayoutInflater inflater = LayoutInflater.from(getContext());
		
		switch (style){
		
	    	case 1:				// SPREAD LIST
	    		if (spreadNotesAllowed){
	    			inflater.inflate(LayoutResources.upgrade_ad_view_spreads, this);
	    		} else {
	    			inflater.inflate(LayoutResources.upgrade_ad_view, this);
	    		}
	    		AppManager.appSettings.setCardBackground(this, !AppManager.appSettings.theme.darkTheme);
	    		break;
	    	
	    	case 2:				// THEME LIST
	    		if (spreadNotesAllowed){
	    			inflater.inflate(LayoutResources.upgrade_ad_view_themes, this);
	    		} else {
	    			inflater.inflate(LayoutResources.upgrade_ad_view, this);
	    		}
	    		AppManager.appSettings.setCardBackground(this, !AppManager.appSettings.theme.darkTheme);
	    		break;
	    		
		    case 8:				// BROWSE CARDS (shading)
		    	inflater.inflate(LayoutResources.upgrade_ad_view_browse_cards, this);
		    	AppManager.appSettings.setCardBackground(this, AppManager.appSettings.theme.darkTheme);
		    	break;
		    	
		    case 4:				// ENCYCLOPEDIA HOME
		    	inflater.inflate(LayoutResources.upgrade_ad_view, this);
		    	AppManager.appSettings.setCardBackground(this, !AppManager.appSettings.theme.darkTheme);
		    	break;
		    	
		    case 7:				// THEME SETTINGS
		    	inflater.inflate(LayoutResources.upgrade_ad_view, this);
		    	AppManager.appSettings.setCardBackground(this, !AppManager.appSettings.theme.darkTheme);
		    	break;
	    		
		    case 5:				// CARD DETAIL
		    	inflater.inflate(LayoutResources.upgrade_ad_view, this);
		    	AppManager.appSettings.setCardBackground(this, true);
		    	break;
		    	
		    // Styles 0, 3, 6 and any other value use the plain layout here.
		    default:		// HOME
		    	inflater.inflate(LayoutResources.upgrade_ad_view, this);
		    	AppManager.appSettings.setCardBackground(this, !AppManager.appSettings.theme.darkTheme);
		    	break;
		    
		}
	}
	
	public void bindAdText(TextView upgradeText, TextView descriptionText, boolean spreadNotesAllowed, boolean imageDetailsAllowed){
		
		// For styles 1 and 2, the description shows only when spread notes or image details are
		// allowed; a pro user has both false and sees it hidden. Style 8 and the default leave the
		// description as the layout defines it.
		switch (style){
		
	    	case 1:				// SPREAD LIST
	    		upgradeText.setText("Upgrade for Eight More Spreads!");
	    		if (spreadNotesAllowed || imageDetailsAllowed){
	    			descriptionText.setText("7 More Themes & 5 More Card Back Choices. Plus Full 78 Card Deck, More Card Associations, Save Spreads & Notes, No Ads.");
	    		} else {
	    			descriptionText.setVisibility(View.GONE);
	    		}
	    		break;

	    	case 2:				// THEME LIST
	    		upgradeText.setText("Upgrade for Seven More Themes!");
	    		if (spreadNotesAllowed || imageDetailsAllowed){
	    			descriptionText.setText("7 More Themes & 5 More Card Back Choices. Plus Full 78 Card Deck, More Card Associations, More Spreads, Save Spreads & Notes, No Ads.");
	    		} else {
	    			descriptionText.setVisibility(View.GONE);
	    		}
	    		break;
	    	
		    case 3:				// USER PROFILE
		    	upgradeText.setText("Upgrade to Save Spreads & Notes!");
		    	descriptionText.setVisibility(View.GONE);
		    	break;
		    	
		    case 4:				// ENCYCLOPEDIA HOME
		    	upgradeText.setText("Upgrade for Full Tarot & Symbol Encyclopedia!");
		    	descriptionText.setVisibility(View.GONE);
		    	break;
		    	
		    case 5:				// CARD DETAIL
		    	upgradeText.setText("Upgrade for More Card Associations!");
		    	descriptionText.setText("View Card Symbols, Court Cards, Elements, Colors. Plus Full 78 Card Deck, More Spreads, Themes, Card Backs, Save Spreads & Notes, No Ads.");
		    	break;
		    	
		    case 6:				// RULES
		    	upgradeText.setText("Upgrade and Get More Analysis!");
		    	descriptionText.setText("View Card Symbols, Suit, Court Cards, Elements, Colors. Plus Full 78 Card Deck, More Spreads, Themes, Card Backs, Save Spreads & Notes, No Ads.");
		    	break;
		    	
		    case 7:				// THEME SETTINGS
		    	upgradeText.setText("Upgrade for More Cardbacks & More Themes!");
		    	descriptionText.setText("5 More Card Back Choices, 7 More Themes. Plus Full 78 Card Deck, More Card Associations, More Spreads, Save Spreads & Notes, No Ads.");
		    	break;
		    	
		    case 8:				// BROWSE CARDS (shading)
		    	upgradeText.setText("Upgrade for Full 78 Card Deck!");
		    	break;
	    		
		    default:
		    	break;
		}
		
	}
	
	public void applyStyleExtras(){
		
		// Only the spread and theme list styles have extras; other styles skip this.
		switch (style){
		
	    	case 1:				// SPREAD LIST
	    		decorateSpreads();
	    		break;
	    		
	    	case 2:				// THEME LIST
	    		decorateThemeTexts();
	    		break;
		    		
        }
	}
	
	/**
	 * Called for the spread list style; it currently adds nothing.
	 */
	public void decorateSpreads(){
	}
	
	
	/**
	 * Expects text_1 to text_6 in the themes layout; styleTitleText receives whatever findViewById
	 * returns.
	 */
	public void decorateThemeTexts(){
		
		TextView text1 = (TextView) findViewById(ViewIdResources.text_1);
		AppManager.appSettings.styleTitleText(text1);

		TextView text2 = (TextView) findViewById(ViewIdResources.text_2);
		AppManager.appSettings.styleTitleText(text2);
		
		TextView text3 = (TextView) findViewById(ViewIdResources.text_3);
		AppManager.appSettings.styleTitleText(text3);
		
		TextView text4 = (TextView) findViewById(ViewIdResources.text_4);
		AppManager.appSettings.styleTitleText(text4);
		
		TextView text5 = (TextView) findViewById(ViewIdResources.text_5);
		AppManager.appSettings.styleTitleText(text5);
		
		TextView text6 = (TextView) findViewById(ViewIdResources.text_6);
		AppManager.appSettings.styleTitleText(text6);

	}
	
	/**
	 * This is the inverse of setStyleName for every style except 6. Style 6 and any unlisted value
	 * return null.
	 */
	public String getAnchor(){
		
		String anchor = null;
		
		switch (style){
		
		case 0: 
			anchor = "default";
			break;
			
	    case 1:				// SPREAD LIST
	    	anchor = "spreads";
	    	break;
	    		
	    case 2:				// THEME LIST
	    	anchor = "themes";
	    	break;
	    	
	    case 3:				// USER PROFILE
	    	anchor = "profile";
	    	break;
	    	
	    case 4:				// ENCYCLOPEDIA HOME
	    	anchor = "encyclopedia";
	    	break;
	    	
	    case 5:				// CARD DETAIL
	    	anchor = "encyclopedia_card";
	    	break;
	    	
	    case 7:				// THEME SETTINGS
	    	anchor = "theme_settings";
	    	break;
	    	
	    case 8:				// BROWSE CARDS
	    	anchor = "browse";
	    	break;
		    	
		    	
        }
		
		return anchor;
	}


	/**
	 * The view has no entry animation.
	 */
	@Override
	public void animateIn(Activity activity) {
		
	}


	@Override
	public void showLabels(Activity activity) {
		// Reference comparison: a new Theme object counts as a change even with the same content.
		// Style 5 keeps its fixed styling, and style 8 takes darkTheme unnegated, as when inflated.
		if (lastSeenTheme != AppManager.appSettings.theme){
			if (style != 5) AppManager.appSettings.setCardBackground(this, style == 8 ? AppManager.appSettings.theme.darkTheme : !AppManager.appSettings.theme.darkTheme);
			lastSeenTheme = AppManager.appSettings.theme;
		}
	}
	
}

/*
 * Describes one visual theme: colours, text sizes, fonts, home icons and background images. A
 * theme's base fields come from its database row, and its key/value attributes come from
 * TarotDatabase. loadTheme then reads those attributes into typed fields, using a built-in default
 * for each key that is absent. Drawable names are resolved to resource ids on demand and cached in
 * private fields. One background bitmap is also cached and reused until it is recycled or the
 * requested mode changes. Fonts are loaded once from assets.
 */
package com.zalverel.tarotdb.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Theme
{
	public long id;
	// 1 = bitmap, 2 = color, 3 = wallpaper
	public int type = 1;
	public String title;
	public String subtitle;
	public String homeResource;
	public String background;
	public String font;
	public String normalFont;
	public String cardBackground;
	public String galaxyBackground;
	public String cardBackResource;
	public String homeTitle;
	public String homeDivider;
	public int apiLevel;
	/**
	 * Read from the "themeType" attribute by loadTheme, defaulting to 0; distinct from the
	 * background type above.
	 */
	public int themeType = 0;
	/**
	 * String keys to string values; replaced wholesale by loadAttributes, so values set earlier
	 * with setAttribute are lost.
	 */
	public Map attributes;
	/**
	 * Option name to ThemeOption, filled by loadSettings or putSetting.
	 */
	public Map settings;
	
	public boolean textSpace = false;
	public boolean darkTheme = false;
	public boolean supportDarkSpreadIcons = true;
	public boolean showHomeLabel = true;
	public boolean capitalizeAll = false;
	public boolean capitalizeTitles = false;
	
	/**
	 * Resource id caches; 0 means not yet resolved, so a name that resolves to no resource is
	 * looked up again on every call.
	 */
	private int homeResourceId;
	private int backgroundResourceId;
	private int cardBackgroundResourceId;
	public Bitmap backgroundBitmap;
	/**
	 * Mode used for the cached backgroundBitmap; when a card background exists, a request with
	 * another mode discards the cache.
	 */
	protected byte backgroundBitmapMode;
	
	public int backgroundColor = 0;
	public int homeDrawIcon = 0;
	public int homeSpreadsIcon = 0;
	public int homeEncyclopediaIcon = 0;
	public int homeProfileIcon = 0;
	public int homeDrawPressedIcon = 0;
	public int homeSpreadsPressedIcon = 0;
	public int homeEncyclopediaPressedIcon = 0;
	public int homeProfilePressedIcon = 0;
	
	/**
	 * Initialised to -9999999, the same value loadTheme passes as the fallback for several of
	 * these colours and for list2Size.
	 */
	public int fontColor = -9999999;
	public int buttonFontColor = -9999999;
	public int linkColor = -9999999;
	public int header1Color = -9999999;
	public int overlayFontColor = -9999999;
	public int proFontColor = -9999999;
	public int normalFontColor = -9999999;
	public int descriptionFontColor = -9999999;
	public int highlightFontColor = -9999999;
	public int keywordFontColor = -9999999;
	public int shadowColor = -9999999;
	public int alphaColor = -9999999;
	public int titleAlphaColor = -9999999;
	public int titleAlpha = 0;
	public int titlePadding = 0;
	public int listOverlayAlpha = 0;
	public int selectorColor = -9999999;
	public int labelAlpha = -9999999;
	public int sectionAlpha = -9999999;
	public int sectionHeaderColor = -9999999;
	public int indicatorColor = -9999999;
	public int indicatorSelectedColor = -9999999;
	public int pressedColor = -9999999;
	public int dividerColor = -9999999;
	public int buttonFromColor = -9999999;
	public int buttonToColor = -9999999;
	public int associationFromColor = -9999999;
	public int associationToColor = -9999999;
	
	public static final int defaultKeywordColor = Color.parseColor( "#FFFF99" );
	public static final int defaultShadowColor = Color.parseColor( "#40b2e4" );
	public static final int defaultHighlightColor = Color.parseColor( "#40b2e4" );
	public static final int defaultProColor = Color.parseColor( "#ff0000" );
	public static final int defaultButtonFromColor = Color.parseColor( "#516AA0" );
	public static final int defaultButtonToColor = Color.parseColor( "#B9C3D9" );
	
	public int medLabelSize;
	public int medLabelLandscapeSize;
	public int list1Size;
	public int list2Size;
	public int buttonSize;
	public int buttonLargeSize;
	public int schemaButtonSize;
	public int header1Size;
	public int header2Size;
	public int header3Size;
	public int smallSize;
	public int normalSize;
	public int keywordsSize;
	public int highlightSize;
	public int galaxyHeaderSize;
	public int galaxyProSize;
	public int homeSimpleTextSize;	
	public int homeSimpleTextLandscapeSize;
		
	/**
	 * Frees the cached bitmap; the next getBackgroundBitmap call decodes it again.
	 */
	public void recycleBackground()
	{
		if( backgroundBitmap != null )
		{
			backgroundBitmap.recycle();
			backgroundBitmap = null;
			System.gc();					
		}
	}
		
	/**
	 * Runs its body only while mainTypeface is null, and loadMainTypeface sets that field at the
	 * start, so a theme is loaded once. attributes must already be filled, as ThemeCursor does, or
	 * every value falls back to its default.
	 */
	public void loadTheme( Context context )
	{
		if( mainTypeface == null )
		{
			Resources resources = context.getResources();
			
			loadMainTypeface( context );
			// normalFont and listFont must be read before the two typeface loaders, because those
			// loaders read the fields.
			normalFont = getAttribute( "normalFont" );
			listFont = getAttribute( "listFont" );
			loadNormalTypeface( context );
			loadListTypeface( context );
			
			cardBackResource = getAttribute( "cardback" );
			// An empty or missing attribute both fall back to the "cardback" resource name.
			if( Utils.isEmpty( cardBackResource ) )
				cardBackResource = "cardback";
			
			themeType = getInt( "themeType", 0 );
			cardBackground = getAttribute( "cardBackground" );
			homeTitle = getAttributeOrDefault( "homeTitle", "home_title" );
			
			galaxyBackground = getAttributeOrDefault( "galaxyBackground", null );
		
			// A malformed colour string makes Color.parseColor throw, which aborts the rest of
			// loadTheme.
			backgroundColor = getColor( getAttribute( "backgroundColor" ), Color.BLACK );
			fontColor = getColor( getAttribute( "fontColor" ), Color.WHITE );
			buttonFontColor = getColor( getAttribute( "buttonFontColor" ), -9999999 );
			linkColor = getColor( getAttribute( "linkColor" ), -9999999 );
			header1Color = getColor( getAttribute( "header1Color" ), -9999999 );
			overlayFontColor = getColor( getAttribute( "overlayFontColor" ), -9999999 );
			pressedColor = getColor( getAttribute( "pressedColor" ), Color.BLACK );
			normalFontColor = getColor( getAttribute( "normalFontColor" ), Color.WHITE );	
			proFontColor = getColor( getAttribute( "proFontColor" ), defaultProColor );	
			descriptionFontColor = getColor( getAttribute( "descriptionFontColor" ), Color.WHITE );
			shadowColor = getColor( getAttribute( "shadowColor" ), defaultShadowColor );
			keywordFontColor = getColor( getAttribute( "keywordFontColor" ), defaultKeywordColor );	
			highlightFontColor = getColor( getAttribute( "highlightFontColor" ), defaultHighlightColor );		
			alphaColor = getColor( getAttribute( "alphaColor" ), Color.BLACK );	
			titleAlphaColor = getColor( getAttribute( "titleAlphaColor" ), Color.WHITE );	
			titlePadding = getInt( "titlePadding", 4 );
			listOverlayAlpha = getInt( "listOverlayAlpha", 0 );
			// Must follow the highlightFontColor line, because that colour is the fallback here.
			sectionHeaderColor = getColor( getAttribute( "sectionHeaderColor" ), highlightFontColor );	
			indicatorColor = getColor( getAttribute( "indicatorColor" ), -9999999 );
			indicatorSelectedColor = getColor( getAttribute( "indicatorSelectedColor" ), -9999999 );	
			dividerColor = getColor( getAttribute( "dividerColor" ), Color.WHITE );
			
			buttonFromColor = getColor( getAttribute( "buttonFromColor" ), defaultButtonFromColor );
			buttonToColor = getColor( getAttribute( "buttonToColor" ), defaultButtonToColor );
			
			associationFromColor = getColor( getAttribute( "associationFromColor" ), -9999999 );
			associationToColor = getColor( getAttribute( "associationToColor" ), -9999999 );
			
			labelAlpha = getInt( "labelAlpha", 50 );
			sectionAlpha = getInt( "sectionAlpha", 180 );
			titleAlpha = getInt( "titleAlpha", 200 );
			
			// Without the attribute, selectorColor keeps its field initialiser rather than being
			// reset.
			if( getAttribute( "selectorColor" ) != null )
				selectorColor = getColor( getAttribute( "selectorColor" ), -9999999 );	
			
			// Sizes go through getInt, so a non-numeric attribute throws NumberFormatException out
			// of loadTheme.
			medLabelSize = getInt( "medLabel", 20 );
			medLabelLandscapeSize = getInt( "medLabelLandscape", 19 );
			galaxyHeaderSize = getInt( "sizeGalaxyHeader", 36 );
			galaxyProSize = getInt( "sizeGalaxyPro", 17 );
			list1Size = getInt( "sizeList1", 24 );
			list2Size = getInt( "sizeList2", -9999999 );			
			header1Size = getInt( "sizeHeader1", 26 );
			header2Size = getInt( "sizeHeader2", 24 );
			header3Size = getInt( "sizeHeader3", 18 );
			buttonSize = getInt( "sizeButton", 20 );
			buttonLargeSize = getInt( "sizeButtonLarge", 32 );
			schemaButtonSize = getInt( "sizeSchemaButton", 18 );
			smallSize = getInt( "sizeSmall", 16 );
			normalSize = getInt( "sizeNormal", 23 );
			keywordsSize = getInt( "sizeKeywords", 25 );
			highlightSize = getInt( "sizeHighlight", 25 );
			
			homeSimpleTextSize = getInt( "sizeHomeSimpleText", 38 );
			homeSimpleTextLandscapeSize = getInt( "sizeHomeSimpleTextLandscape", 38 );
			
			homeDivider = getAttributeOrDefault( "homeDivider", "home_divider" );
			// Each icon name gets an "_0" suffix for its normal state and an "_1" suffix for its
			// pressed state; for example, with no "homeDraw" attribute the normal icon resolves to
			// drawable "home_drawcard_0".
			homeDrawIcon = getDrawableId( resources, "homeDraw", "home_drawcard", false );
			homeSpreadsIcon = getDrawableId( resources, "homeSpreads", "home_spread", false );
			homeEncyclopediaIcon = getDrawableId( resources, "homeEncyclopedia", "home_encyclopedia", false );
			homeProfileIcon = getDrawableId( resources, "homeProfile", "home_profile", false );
				
			homeDrawPressedIcon = getDrawableId( resources, "homeDrawPressed", "home_drawcard", true );
			homeSpreadsPressedIcon = getDrawableId( resources, "homeSpreadsPressed", "home_spread", true );
			homeEncyclopediaPressedIcon = getDrawableId( resources, "homeEncyclopediaPressed", "home_encyclopedia", true );
			homeProfilePressedIcon = getDrawableId( resources, "homeProfilePressed", "home_profile", true );
			
			capitalizeAll = getBoolean( "capitalizeAll", false );
			capitalizeTitles = getBoolean( "capitalizeTitles", false );
			this.showHomeLabel = getBoolean( "showHomeLabel", true );
			// These two default to the current field values, so absent keys keep the initialisers
			// (false and true).
			this.darkTheme = getBoolean( "darkTheme", this.darkTheme );
			this.supportDarkSpreadIcons = getBoolean( "supportDarkSpreadIcons", this.supportDarkSpreadIcons );
						
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text
			// gives false.
			String spaceText = getAttribute( "textSpace" );			
			if( spaceText != null )
				textSpace = Boolean.parseBoolean( spaceText );		
		}
	}

	
	/**
	 * Absent key gives the default; a present value other than "true" (any case) gives false, not
	 * the default.
	 */
	private boolean getBoolean( String key, boolean defaultValue )
	{
		String val = getAttribute( key );
		if( val != null )
			return Boolean.parseBoolean( val );
		
		return defaultValue;
	}
	
	/**
	 * Absent key gives the default; a present value is parsed with no error handling, so "12px"
	 * throws.
	 */
	private int getInt( String key, int defaultValue )
	{
		String val = getAttribute( key );
		if( val != null )
			return Integer.parseInt( val );
		
		return defaultValue;
	}
	
	// "NULL" means a fully transparent color
	private int getColor( String colorName, int defaultValue )
	{
		// A null name keeps the default; otherwise the string is parsed, e.g. "#FF0000" gives
		// opaque red.
		int colorValue = defaultValue;
		
		if( colorName != null )
		{
			if( "NULL".equalsIgnoreCase( colorName ) )
				colorValue = 0;
			else
				colorValue = Color.parseColor( colorName );
		}
		
		return colorValue;
	}
	
	// Pressed drawables end in "_1", normal ones in "_0"
	public int getDrawableId( Resources resources, String attr, String defaultValue, boolean pressed )
	{
		// The attribute can rename the drawable, but the state suffix is always appended
		// afterwards.
		String value = getAttribute( attr );
		
		if( value == null )
			value = defaultValue;
		
		value = pressed ? ( value + "_1" ) : ( value + "_0" );
		
		// getIdentifier returns 0 when no drawable has that name, and callers receive that 0
		// unchanged.
		int id = resources.getIdentifier( TarotDatabase.packageName + ":drawable/" + value, null, null );
		
		return id;
	}
		
	/**
	 * Resolves the row's resource name once; it stays 0 when homeResource is null.
	 */
	public int getHomeResourceId( Resources resources )
	{
		if( homeResourceId == 0 )
			if( homeResource != null )
				homeResourceId = resources.getIdentifier( TarotDatabase.packageName + ":drawable/" + homeResource, null, null );
		
		return homeResourceId;
	}

	/**
	 * A non-zero mode selects the card background when the theme has one; mode 0, or no card
	 * background, selects the general background. Both ids are cached separately.
	 */
	private int getBackgroundId( Resources resources, byte mode )
	{
		int id = 0;
		
		if( mode != 0 && cardBackground != null )
		{
			if( cardBackgroundResourceId == 0 )
				cardBackgroundResourceId = resources.getIdentifier( TarotDatabase.packageName + ":drawable/" + cardBackground, null, null );

			id = cardBackgroundResourceId;
		}
		else
		{
			if( backgroundResourceId == 0 )
				if( background != null )
					backgroundResourceId = resources.getIdentifier( TarotDatabase.packageName + ":drawable/" + background, null, null );
			
			id = backgroundResourceId;
		}
		
		return id;
	}
	
	/**
	 * Mode 4 always yields null. Mode 2 with a galaxy background decodes a fresh, uncached bitmap
	 * that the caller owns. Every other case returns the shared cached bitmap, which callers must
	 * not recycle themselves.
	 */
	public Bitmap getBackgroundBitmap( Resources resources, int width, int height, byte mode )
	{
		Bitmap bitmap = null;		
				
		if( mode != 4 )
		{
			if( mode == 2 && galaxyBackground != null )
			{
				int backgroundId = resources.getIdentifier( TarotDatabase.packageName + ":drawable/" + galaxyBackground, null, null );
				if( backgroundId > 0 )
				{
					// Wider-than-tall targets go through ImageManager.loadSampledRotated; others
					// through decodeSampledBitmap.
					if(  width > height )
						bitmap = ImageManager.loadSampledRotated( resources, backgroundId, false, width, height );
					else
						bitmap = ImageManager.decodeSampledBitmap( resources, backgroundId, width, height );
				}
			}
			else
			{			
				// The cached bitmap depends on the mode when a card background exists
				if( this.cardBackground != null && this.backgroundBitmap != null && this.backgroundBitmapMode != mode )
				{
					this.backgroundBitmap.recycle();
					this.backgroundBitmap = null;
					System.gc();
				}
				
				// Without a card background getBackgroundId ignores the mode, so the same cached
				// bitmap serves every mode.
				this.backgroundBitmapMode = mode;
				
				// width and height only matter when decoding; a cached bitmap is returned as is
				// even if the size requested later differs.
				if( this.backgroundBitmap == null )
				{
					try
					{
						int id = getBackgroundId( resources, mode );
						
						if( id > 0 )
						{
							if(  width > height )
								this.backgroundBitmap = ImageManager.loadSampledRotated( resources, id, false, width, height );
							else
								this.backgroundBitmap = ImageManager.decodeSampledBitmap( resources, id, width, height );
						}
					}
					catch( Exception e )
					{
						// On failure the cache stays null and the method returns null; the next
						// call tries to decode again.
						Utils.logError( this, "getBackgroundBitmap", e );				
					}
				}
				
				bitmap = this.backgroundBitmap;
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Always decodes a new bitmap that is never cached, so the caller owns it and must recycle it.
	 * Returns null when the background resolves to no resource.
	 */
	public Bitmap getShareBackgroundBitmap( Resources resources, int width, int height, byte mode )
	{
		Bitmap bitmap = null;
		
		try
		{
			int id = getBackgroundId( resources, mode );
			
			if( id <= 0 )
				return bitmap;
			
			if(  width > height )
				bitmap = ImageManager.loadScaledRotated( resources, id, false, width, height );
			else
				bitmap = ImageManager.decodeSampledBitmap( resources, id, width, height );
			
			int dstWidth = bitmap.getWidth();
			int dstHeight = bitmap.getHeight();
				
			// For example, a decoded image 600 wide when 720 is requested is stretched to exactly
			// width by height, and the intermediate bitmap is recycled.
			if( dstWidth < width || dstHeight > height )
			{
				Bitmap newBitmap = Bitmap.createScaledBitmap( bitmap, width, height, false );
				Bitmap oldBitmap = bitmap;
				bitmap = newBitmap;
				oldBitmap.recycle();
			}
		}
		catch( Exception e )
		{
			// Errors are logged, and whatever bitmap was built before the failure is returned,
			// possibly null.
			Utils.logError( this, "getShareBackgroundBitmap", e );				
		}
		
		return bitmap;
	}
	
	/**
	 * Matching ignores case; any other string, including null, leaves type unchanged.
	 */
	public void setBackgroundType( String value )
	{
		if( "bitmap".equalsIgnoreCase( value ) )
			type = 1;
		else if( "color".equalsIgnoreCase( value ) )
			type = 2;
		else if( "wallpaper".equalsIgnoreCase( value ) )
			type = 3;
	}
	
	/**
	 * Returns null both when no attributes are loaded and when the key is missing.
	 */
	public String getAttribute( String key )
	{
		if( attributes == null )
			return null;		
		
		String value = (String)attributes.get( key );
		
		return value;
	}
	
	/**
	 * The default covers a missing map, a missing key and a key stored with a null value.
	 */
	public String getAttributeOrDefault( String key, String defaultValue )
	{
		if( attributes == null )
			return defaultValue;		
		
		String value = (String)attributes.get( key );
		
		if( value == null )
			value = defaultValue;
		
		return value;
	}
	
	/**
	 * Returns null rather than an empty set before any attributes exist.
	 */
	public Set getAttributeKeys()
	{
		return attributes == null ? null : attributes.keySet();
	}
		
	public void loadAttributes()
	{
		this.attributes = TarotDatabase.database.getThemeVariables( this.id );
	}
	
	/**
	 * Creates the map on first use so that themes built outside the database can take attributes.
	 */
	public void setAttribute( String key, String value )
	{
		if( attributes == null )
			attributes = new HashMap();
		
		attributes.put( key, value );
	}
	
	/**
	 * Passes the whole theme, so its fields from the row should be set first, as ThemeCursor does.
	 */
	public void loadSettings()
	{
		this.settings = TarotDatabase.database.getThemeSettings( this );
	}
	
	public void putSetting( String key, ThemeOption choice )
	{
		if( settings == null )
			settings = new HashMap();
		
		settings.put( key, choice );
	}
	
	public Collection getSettings()
	{
		return settings == null ? null : settings.values();
	}
	
	/**
	 * Returns null when no settings exist or the key is unknown.
	 */
	public ThemeOption getSetting( String key )
	{
		return settings == null ? null : (ThemeOption)settings.get( key );
	}
		
	public Typeface mainTypeface;
	public Typeface normalTypeface;
	public Typeface listTypeface;
	public String listFont;
	
	/**
	 * A null font gives Typeface.DEFAULT and "android" (any case) gives SERIF. Any other name
	 * loads "<name>.ttf" from assets; for example, font "gothic" loads "gothic.ttf".
	 */
	public Typeface loadMainTypeface( Context context )
	{
		if( mainTypeface == null )
		{
			if( font == null )
				mainTypeface = Typeface.DEFAULT;
			else if( "android".equalsIgnoreCase( font ) )
				mainTypeface = Typeface.SERIF;
			else
				mainTypeface = Typeface.createFromAsset( context.getAssets(), font + ".ttf" );					
		}	
		
		return mainTypeface;
	}

	/**
	 * Falls back to SERIF, unlike the main typeface, which falls back to DEFAULT.
	 */
	public Typeface loadNormalTypeface( Context context )
	{
		if( normalTypeface == null )
		{
			if( normalFont == null )
				normalTypeface = Typeface.SERIF;
			else
				normalTypeface = Typeface.createFromAsset( context.getAssets(), normalFont + ".ttf" );					
		}	
		
		return normalTypeface;
	}	
	
	public Typeface loadListTypeface( Context context )
	{
		if( listTypeface == null )
		{
			// Without a list font, the list shares the normal typeface object, loading it first if
			// needed.
			if( listFont != null )
				listTypeface = Typeface.createFromAsset( context.getAssets(), listFont + ".ttf" );
			else
				listTypeface = loadNormalTypeface( context );					
		}	
		
		return listTypeface;
	}
}

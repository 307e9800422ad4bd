/*
 * One user-selectable theme setting with its allowed values and a default. The chosen value is
 * stored in the default SharedPreferences under a key built from the theme title and the option
 * name. It is read once and then cached in memory. getKey, getValue and setValue need theme to be
 * set, which only the five-argument constructor does.
 */
package com.zalverel.tarotdb.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThemeOption
{
	public int id;
	public String name;
	public Theme theme;
	public String[] values;
	public String rawValue;
	public String defaultValue;
	private String cachedValue;
	
	public ThemeOption( String name, String value, String defaultValue )
	{
		this.name = name;
		this.rawValue = value;
		this.defaultValue = defaultValue;
	}
	
	public ThemeOption( int id, Theme theme, String name, String values, String defaultValue )
	{
		this.id = id;
		this.theme = theme;
		this.name = name;
		// Both the default and every listed value pass through resolveValue, which returns its
		// input unchanged in this class.
		this.defaultValue = resolveValue( defaultValue );
		this.values = splitValues( values );
	}
	
	public String[] getValues()
	{
		return this.values;
	}
	
	// Reads the stored choice once from the default preferences and caches it
	public String getValue( Context context )
	{
		if( cachedValue == null )
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
			// The stored string, or the default when nothing is stored, is cached; later
			// preference changes made outside setValue are not seen.
			cachedValue = resolveValue( prefs.getString( getKey(), defaultValue ) );
			
			if( cachedValue != defaultValue )
				cachedValue = resolveValue( cachedValue );
		}
		
		return this.cachedValue;
	}
	
	/**
	 * Updates the cache first, then writes the preference synchronously with commit.
	 */
	public void setValue( Context context, String value )
	{
		this.cachedValue = value;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString( getKey(), value );
		edit.commit();
	}
	
	public String resolveValue( String value )
	{
		return value;
	}
	
	// Preference key: "<theme title>--<option name>"
	public String getKey()
	{
		return this.theme.title + "--" + this.name;
	}
	
	/**
	 * Splits on commas and trims the spaces around them, so "red , blue,green" gives three values;
	 * null input gives null rather than an empty array.
	 */
	private String[] splitValues( String values )
	{
		String[] options = null;
		
		if( values != null )
		{
			options = values.split( "\\s*,\\s*" );
			
			for( int i = 0; i < options.length; i++ )
				options[i] = resolveValue( options[i] );
		}
		
		return options;
	}
}

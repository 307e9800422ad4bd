/*
 * Holds five R.xml resource ids as public static final ints; each is an id for an XML resource,
 * not parsed content.
 */
package com.zalverel.tarotcore;

public final class XmlIds 
{
	public static final int browsepreferences = R.xml.browsepreferences;
	public static final int cardofthedaypreferences = R.xml.cardofthedaypreferences;
	public static final int preferences = R.xml.preferences;
	public static final int spreadpreferences = R.xml.spreadpreferences;
	public static final int widget = R.xml.widget;
}

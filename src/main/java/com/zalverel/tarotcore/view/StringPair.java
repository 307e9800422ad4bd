package com.zalverel.tarotcore.view;

/**
 * Holds a pair of strings.
 */
public class StringPair {
	
	/**
	 * Both fields are public and unset until assigned, so either may be null.
	 */
	public String first;
	public String second;
}

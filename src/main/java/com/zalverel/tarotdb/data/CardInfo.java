package com.zalverel.tarotdb.data;

/**
 * Plain holder of display data for one card.
 */
public class CardInfo {

	public int index;
	public int order;
	public String title;
	public String imageName;
	public String description;
	public String keywords;
	public String reversedText;
}

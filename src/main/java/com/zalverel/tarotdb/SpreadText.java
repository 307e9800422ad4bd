/*
 * Holds the style and body of one text element during parsing.
 */
package com.zalverel.tarotdb;

class SpreadText {

	final BookXmlLoader owner;
	String style;
	String text;
	
	SpreadText(BookXmlLoader owner) {
		this.owner = owner;
	}
	
}

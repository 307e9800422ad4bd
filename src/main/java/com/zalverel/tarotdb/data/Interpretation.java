/*
 * Holds one interpretation rule read from the database and decides whether it fits a spread. The
 * rule's matcher, a CardCondition, is tested against the spread. Its schema option is fetched
 * through TarotDatabase only on first use. That option then selects the spread cards that carry an
 * association with it.
 */
package com.zalverel.tarotdb.data;

import android.content.Context;

import com.zalverel.tarotdb.CardCondition;
import com.zalverel.tarotdb.TarotDatabase;

import java.util.ArrayList;
import java.util.List;

public class Interpretation
{
	public long id;
	public long schemaOptionId;
	private SchemaOption schemaOption;
	public String title;
	public String text;
	public String resource;
	public String matcherKey;
	public CardCondition matcher;	
	public int percent;
	public int smallGroup;
	public int mediumGroup;
	public int largeGroup;
	public String linkWord;
	/**
	 * Starts at 2; InterpretationCursor overwrites it with the row's min_cards column.
	 */
	public int minCards = 2;
	
	// Loaded lazily from the database on first access
	public SchemaOption getSchemaOption()
	{
		if(schemaOption == null && schemaOptionId > 0)
			schemaOption = TarotDatabase.database.getSchemaOptionById( schemaOptionId );
		
		return schemaOption;
	}
	
	/**
	 * With no matcher the rule never applies; otherwise the matcher's own test gives the answer.
	 */
	public boolean appliesTo( Context context, Spread spread )
	{
		if( matcher != null )
			return matcher.test( context, this, spread );
		
		return false;
	}
	
	/**
	 * Keeps the spread's order and returns an empty list when no card matches; getSchemaOption may
	 * hit the database on the first call.
	 */
	public List filterCards( Spread spread )
	{
		List filtered = new ArrayList();
		
		for( SpreadCard spreadCard : (List<SpreadCard>) spread.getCards() )
			if( spreadCard.card.hasAssociation( getSchemaOption() ) )
				filtered.add( spreadCard );
		
		return filtered;
	}
}

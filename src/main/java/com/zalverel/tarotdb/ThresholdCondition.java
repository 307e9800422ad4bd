/*
 * Decides whether an interpretation applies to a spread by counting the spread's cards associated
 * with its schema option and comparing that count with thresholds. An "upgrade" title always
 * passes. Otherwise the count must reach minCards, and then either exceed the percent share of the
 * spread or meet the group size for small (up to 3), medium (up to 7) or large spreads.
 */
package com.zalverel.tarotdb;

import android.content.Context;

import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.data.Spread;

import java.util.Iterator;
import java.util.List;

public class ThresholdCondition implements CardCondition
{
	@Override
	public boolean test(Context context, Interpretation ip, Spread spread)
	{
		if("upgrade".equalsIgnoreCase(ip.title))
			return true;
		
		boolean match = false;
		List spreadCards = spread.getCards();
		int matches = 0;
		int spreadSize = spreadCards.size();
		
		Iterator iter = spreadCards.iterator();
		while(iter.hasNext())
		{
			SpreadCard spreadCard = (SpreadCard)iter.next();
			if(spreadCard.card.hasAssociation(ip.getSchemaOption()))
				matches++;
		}
		
		if(matches >= ip.minCards)
		{
			if(ip.percent > 0)
			{
				// Strictly greater: 3 of 10 cards is 30%, which passes a percent of 25 but not 30.
				match = ((float)matches / (float)spreadSize) * 100f > ip.percent;
			}
			else
			{
				if(spreadSize <= 3)
					match = matches >= ip.smallGroup;
				else if(spreadSize <= 7)
					match = matches >= ip.mediumGroup;
				else
					match = matches >= ip.largeGroup;
			}		
		}
		else
			match = false;
		
		return match;
	}
}

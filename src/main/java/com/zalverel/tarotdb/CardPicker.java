package com.zalverel.tarotdb;

import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.data.Card;

import java.util.List;

/**
 * Chooses a card for one spread position from the given list; DeckManager looks pickers up by the
 * position's calculate key.
 */
public interface CardPicker
{
	public Card pick(List cards, SpreadCard spreadCard);
}

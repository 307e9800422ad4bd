package com.zalverel.tarotdb;

import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.data.TarotCard;

import java.util.List;

/**
 * Chooses a card for one spread position from the given list; DeckManager looks pickers up by the
 * position's factoryKey.
 */
public interface CardPicker
{
	public TarotCard pick(List cards, SpreadCard spreadCard);
}

package com.zalverel.tarotcore;

import android.content.Context;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.view.CardFlipperView;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;

import java.util.List;

/**
 * {@link ReadingActions} holds the persistence and reading logic for the 'Spread' screen.
 */
public interface ReadingActions {

    ////////////////////////////////////////////
    // START :: Database Wrapper functions    //
    ////////////////////////////////////////////

    int getReadingCount(Context context);
    /**
     * Persistence calls take a Context so the implementation can reach the database.
     */
    void saveSpread(Context context, JournalEntry spread);
    void saveCardDraw(Context context, Spread spread);
    void setCardTimestamp(Context context, Spread spread, long timestamp);
    void setCardNote(Context context, Spread spread, SpreadCard card);
    /**
     * The deck list is raw, so element types are not checked at compile time.
     */
    void saveCardList(Context context, Spread spread, List deck, long timestamp);

    ////////////////////////////////////////////
    // START :: Reading functions             //
    ////////////////////////////////////////////

    Card getReadingMode(Context context);
    /**
     * Reading mode is passed around as a Card, and the WithMode variant takes it explicitly rather
     * than reading it itself.
     */
    void showReading(SpreadActivity activity, Card mode);
    void showCardDetail(SpreadActivity activity, Spread spread, JournalEntry entry);
    void showCardDetailWithMode(SpreadActivity activity, Spread spread, JournalEntry entry, Card mode);
    /**
     * Connects the flipper view to the reading logic.
     */
    void bindFlipper(CardFlipperView view);
}

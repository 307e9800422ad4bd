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
 * {@link ReadingActions} holds the navigation and sharing logic of a reading.
 */
public interface ReadingActions {

    ////////////////////////////////////////////
    // START :: Navigation functions          //
    ////////////////////////////////////////////

    int getCardCategory(Context context);
    /**
     * Opens the saved reading of a journal entry.
     */
    void openSavedSpread(Context context, JournalEntry entry);
    void startShuffle(Context context, Spread spread);
    void chooseCards(Context context, Spread spread, long seed);
    void openSpreadCard(Context context, Spread spread, SpreadCard spreadCard);
    /**
     * The card list is raw, so element types are not checked at compile time.
     */
    void openReading(Context context, Spread spread, List cards, long seed);

    ////////////////////////////////////////////
    // START :: Reading functions             //
    ////////////////////////////////////////////

    Card getTodayCard(Context context);
    /**
     * emailCard and emailSpread share by e-mail; shareOnFacebook posts the card when one is given,
     * otherwise the spread.
     */
    void emailCard(SpreadActivity activity, Card card);
    void emailSpread(SpreadActivity activity, Spread spread, JournalEntry entry);
    void shareOnFacebook(SpreadActivity activity, Spread spread, JournalEntry entry, Card card);
    /**
     * Flips the card shown in the flipper view.
     */
    void flipCard(CardFlipperView view);
}

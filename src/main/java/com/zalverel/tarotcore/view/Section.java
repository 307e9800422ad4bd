package com.zalverel.tarotcore.view;

import android.app.Activity;

import com.zalverel.tarotdb.TarotDatabase;

/**
 * A section bundles its title with a grid adapter of its cards, filtered by the owner's spread.
 */
class Section {
    int spreadType;
    final CardListAdapter owner;
    String title;
    CardGridAdapter cardAdapter;

    public Section(CardListAdapter owner, Activity act, int spreadType) {
        this.owner = owner;
        this.spreadType = spreadType;

        title = TarotDatabase.cardManager.getCategoryName(spreadType);

        // This reads owner.spread, so the owner must set that field before building its sections,
        // as CardListAdapter's constructor does.
        cardAdapter = new CardGridAdapter(act, spreadType, true, owner.spread);
    }
}

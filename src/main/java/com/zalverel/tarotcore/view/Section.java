package com.zalverel.tarotcore.view;

import android.app.Activity;

import com.zalverel.tarotdb.TarotDatabase;

/**
 * A section bundles its title with a grid adapter of its cards, filtered by the owner's filter.
 */
class Section {
    int sectionType;
    final CardListAdapter owner;
    String title;
    CardGridAdapter cardAdapter;

    public Section(CardListAdapter owner, Activity act, int sectionType) {
        this.owner = owner;
        this.sectionType = sectionType;

        title = TarotDatabase.cardManager.getCategoryName(sectionType);

        // This reads owner.filter, so the owner must set that field before building its sections,
        // as CardListAdapter's constructor does.
        cardAdapter = new CardGridAdapter(act, sectionType, true, owner.filter);
    }
}

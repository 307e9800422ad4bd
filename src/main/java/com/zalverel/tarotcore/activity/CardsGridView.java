/*
 * A plain GridView that also keeps a reference to the card browser it is built for.
 */
package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.widget.GridView;

public class CardsGridView extends GridView {
    
    final BrowseCardsActivity activity;

    public CardsGridView(BrowseCardsActivity a, Context context) {
        super(context);
        activity = a;
    }
}

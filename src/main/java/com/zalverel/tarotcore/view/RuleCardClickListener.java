/*
 * Opens the card pager for the card tapped in a rule's row. The rule id, the card id and the
 * spread's saved state all travel in one bundle.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalverel.tarotcore.activity.CardViewPagerActivity;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Interpretation;

class RuleCardClickListener implements View.OnClickListener {

    final SpreadTextView owner;
    private final Interpretation r;

    RuleCardClickListener(SpreadTextView owner, Interpretation r) {
        this.owner = owner;
        this.r = r;
    }

    @Override
    public void onClick(View v) {
        // SpreadTextView attaches this only to CardView instances in addCardView, so the cast
        // holds there.
        CardView cv = (CardView)v;
        Card rc = cv.getCard();

        Context c = owner.getContext();
        Intent intent = new Intent(c, CardViewPagerActivity.class);
        Bundle extras = new Bundle();
        extras.putLong("spread_rule", r.id);
        extras.putLong("card_id", rc.cardId);
        // The spread writes its own state into the same bundle, after the two ids.
        owner.spread.saveState(extras);
        intent.putExtras(extras);
        c.startActivity(intent);
    }
}

/*
 * Background thread that staggers a spread's arrival. After a size-based delay it posts an entry
 * animation for each card with no card assigned, then a reveal if any had one. It then marks the
 * spread loaded and tells the controls the cards are ready.
 */
package com.zalverel.tarotcore.view;

import com.zalverel.tarotdb.util.Utils;

class CardLoaderThread extends Thread {

    final SpreadLayout layout;

    CardLoaderThread(SpreadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        try {
            try {
                // The delay grows with size: 4 cards wait 200 ms, 6 wait 400 ms, 10 wait 1000 ms.
                if (layout.cardViews.size() < 5) {
                    sleep(200);
                } else if (layout.cardViews.size() < 8) {
                    sleep(400);
                } else sleep(1000);

                boolean flipNeeded = false;

                for (Object view : layout.cardViews) {

                    SpreadCardView card_view = (SpreadCardView) view;

                    if (card_view.spreadCard.card == null) {
                        sleep(300);

                        // Returning here skips both the loaded flag and the ready notice below.
                        if (!layout.positioned) layout.controls.runOnUiThread(new CardLoadedRunnable(this, card_view));
                        else return;

                    } else flipNeeded = true;
                }

                if (flipNeeded) {
                    sleep(500);
                    layout.controls.runOnUiThread(new RevealCardsRunnable(this));
                }

                layout.activity.spreadState.loaded = true;

            } catch (InterruptedException e) {
            }
        } catch (Exception ex) {
            Utils.log(this, "onCreate", ex);
        }

        // Also runs after an interrupt or a logged exception, but not after the early return
        // above.
        layout.controls.runOnUiThread(new NotifyReadyRunnable(this));
    }

}

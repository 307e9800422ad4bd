/*
 * Background thread that flips a spread's cards one at a time. Each flip is posted to the UI
 * thread, with a 300 ms pause after each one so the flips play in sequence.
 */
package com.zalverel.tarotcore.view;

import com.zalverel.tarotdb.util.Utils;

class CardFlipThread extends Thread {

    final SpreadLayout layout;
    private final boolean faceUp;

    CardFlipThread(SpreadLayout layout, boolean faceUp) {
        this.layout = layout;
        this.faceUp = faceUp;
    }

    @Override
    public void run() {

        try {
            try {
                for (Object view : layout.cardViews) {

                    // Checked before every card, so the thread stops as soon as the layout is
                    // positioned and leaves the remaining cards unflipped.
                    if (layout.positioned) return;

                    SpreadCardView card_view = (SpreadCardView) view;

                    // Only cards whose showFront equals faceUp get a flip and a pause; other cards
                    // are skipped at once.
                    if (card_view.showFront == faceUp) {
                        layout.controls.runOnUiThread(new SpreadCardFlipRunnable(this, card_view, faceUp));
                        sleep(300);
                    }
                }
            } catch (InterruptedException ignored) {
            }
        } catch (Exception ex) {
            Utils.log(this, "onCreate", ex);
        }
    }

}

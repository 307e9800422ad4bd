/*
 * When run, reports the flipper's spread card to the flipper's spread controls as the card just
 * flipped.
 */
package com.zalverel.tarotcore.view;

class CardFlipRunnable implements Runnable {
    final CardFlipperView flipper;

    CardFlipRunnable(CardFlipperView flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        flipper.spreadControls.onCardFlipped(flipper.spreadCard);
    }
}

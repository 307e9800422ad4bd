/*
 * UI-thread task that flips one card view toward the requested face, always passing true, false
 * and false as flipTo's other three flags.
 */
package com.zalverel.tarotcore.view;

class SpreadCardFlipRunnable implements Runnable {

    final CardFlipThread thread;
    private final SpreadCardView card;
    private final boolean flipFaceUp;

    SpreadCardFlipRunnable(CardFlipThread thread, SpreadCardView card, boolean faceUp) {
        this.thread = thread;
        this.card = card;
        this.flipFaceUp = faceUp;
    }

    @Override
    public void run() {
        card.flipTo(flipFaceUp, true, false, false);
    }
}

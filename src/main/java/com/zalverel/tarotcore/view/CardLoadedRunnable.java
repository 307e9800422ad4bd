/*
 * UI-thread task that asks the loader's layout to run its entry animation for one card view.
 */
package com.zalverel.tarotcore.view;

class CardLoadedRunnable implements Runnable {

    private final SpreadCardView card;
    final CardLoaderThread thread;

    CardLoadedRunnable(CardLoaderThread thread, SpreadCardView card) {
        this.thread = thread;
        this.card = card;
    }

    @Override
    public void run() {
        thread.layout.animateIn(card);
    }
}

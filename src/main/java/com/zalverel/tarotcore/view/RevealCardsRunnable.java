/*
 * UI-thread task that calls resetQuestion(true) on each card view in the loader's layout that has
 * a card assigned.
 */
package com.zalverel.tarotcore.view;

class RevealCardsRunnable implements Runnable {
    final CardLoaderThread loader;

    RevealCardsRunnable(CardLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (Object view : loader.layout.cardViews) {

            SpreadCardView card_view = (SpreadCardView) view;
            if (card_view.spreadCard.card != null) card_view.resetQuestion(true);
        }
    }
}

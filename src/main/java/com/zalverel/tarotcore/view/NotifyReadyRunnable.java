/*
 * UI-thread task that tells the loader's spread controls that the cards are ready.
 */
package com.zalverel.tarotcore.view;

class NotifyReadyRunnable implements Runnable {

    final CardLoaderThread loader;

    NotifyReadyRunnable(CardLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.layout.controls.onCardsReady();
    }
}

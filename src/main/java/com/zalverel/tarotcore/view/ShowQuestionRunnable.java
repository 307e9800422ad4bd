/*
 * Starts ViewAnimations.animateIn with 400 on the card flipper's question image, and does nothing
 * once that image has been cleared.
 */
package com.zalverel.tarotcore.view;

class ShowQuestionRunnable implements Runnable {

    final CardFlipperView cardFlipper;

    ShowQuestionRunnable(CardFlipperView _cardFlipper) {
        cardFlipper = _cardFlipper;
    }

    public void run() {
		if( cardFlipper.questionImage != null ){
			ViewAnimations.animateIn(cardFlipper.questionImage, 400);
		}
    }

}

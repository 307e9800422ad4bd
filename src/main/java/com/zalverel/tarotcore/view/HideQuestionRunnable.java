/*
 * Removes the card flipper's question image, clears the field, and adds the card views. It runs
 * only while an image is still present.
 */
package com.zalverel.tarotcore.view;

class HideQuestionRunnable implements Runnable {

    final CardFlipperView cardFlipper; 

    HideQuestionRunnable(CardFlipperView _cardFlipper) {
        cardFlipper = _cardFlipper; 
    }

    public void run() {
		if( cardFlipper.questionImage != null ){
			cardFlipper.removeView(cardFlipper.questionImage);
			cardFlipper.questionImage = null;
			cardFlipper.addCardViews(cardFlipper.getContext());
		}
    }

}

/*
 * Draws the cards for the choosing screen off the main thread, then lays them out on it.
 * doInBackground fills activity.allCards with the seed, from the deck category when there is no
 * spread and from the spread otherwise. onPostExecute hands the cards to cardLayout. Unless
 * animations are off or the screen was restored, it also attaches a staggered fly-in animation
 * whose listener starts and stops the ambient sound.
 */
package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;

class ChooseCardLoadTask  extends AsyncTask<Void, Void, Void> {
	final ChooseCardActivity activity;
	ChooseCardLoadTask(ChooseCardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A non-null allCards is kept as it is, so running the task again reuses the same draw.
		if (activity.allCards==null) {
			int deckIndex = AppManager.shareHelper.handler.getCardCategory(activity);
			if (activity.spread==null) {
				activity.allCards = TarotDatabase.cardManager.drawCards(activity, Prefs.isReverseCard(activity), deckIndex, -1, null, activity.seed);
			} else {
				activity.allCards = TarotDatabase.cardManager.drawSpreadCards(activity, activity.spread, true, null, activity.seed);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.cardLayout.setCards(activity.allCards);
		if (activity.useAnimations && !activity.restored) {
            Animation cardFlyIn = activity.createNudgeAnimation(300);
            LayoutAnimationController cardFlyInContainer = new LayoutAnimationController(cardFlyIn, .2f);
            
            activity.cardLayout.setLayoutAnimationListener(new ChooseCardLoadAnimationListener(this));
            activity.cardLayout.setLayoutAnimation(cardFlyInContainer);
		}
	}
}

/*
 * Lets the user pick cards for a spread's unfilled positions by touching them in a
 * ChooseCardLayout, then passes the picks to the reading screen. onCreate reads the spread and a
 * seed from the intent extras, restores earlier picks from saved state, and starts
 * ChooseCardLoadTask. onTouch raises the card under the finger while it moves; on lift it adds
 * that card to cardLayout.hiddenCards and starts a two-step animation. onCardSelected ends the
 * screen through finishSpread once the picks reach cardCount. The finished flag makes finishSpread
 * open the reading once and makes onTouch ignore all later input.
 */
package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.SpreadShareHelper;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardView;
import com.zalverel.tarotcore.view.ChooseCardLayout;
import com.zalverel.tarotcore.view.PressFeedbackListener;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.util.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;
import java.util.Random;

public class ChooseCardActivity extends SpreadActivity implements OnTouchListener {

	// ---------------------------------------------------------------------------------

	// View Resources
	ChooseCardLayout cardLayout;

	LayoutInflater inflater;

	Button cardButton;

	// ---------------------------------------------------------------------------------

	List allCards;
	Spread spread = null;

	/**
	 * Passed to openReading with the picks. It comes from the "seed" extra, or is drawn at random
	 * when that gives 0.
	 */
	long seed;

	// Targeted card count and select status
	int cardCount = 1;
	/**
	 * Set only by finishSpread. After that, onTouch consumes every event without effect and
	 * further finishSpread calls do nothing.
	 */
	boolean finished = false;
	boolean ready = false;
	boolean restored = false;

	// Touch track items
	CardView pressedView = null;
	/**
	 * Set while onTouch handles an event, so a call that arrives meanwhile skips the body. It is
	 * cleared before returning.
	 */
	boolean touching = false;

	/**
	 * Starts from the user's preference and is forced off on small, low-density screens.
	 */
	boolean useAnimations;

	Tracker tracker;

	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	//
	// Android View Lifecycle Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Add the tracker
		EasyTracker.getInstance().setContext(this);
		tracker = EasyTracker.getTracker();
		setContentView(LayoutIds.choose_card);

		// Determine if animations should be in effect
		useAnimations = AppPreferences.isShowAnimations(this);
		// Both limits must hold to turn animations off. Width 200 with density 2 disables them,
		// while width 200 with density 3 keeps the preference.
		if (AppManager.appSettings.screenWidth < 240 && AppManager.appSettings.screenDensity < 3) {
			useAnimations = false;
		}

		// Inflater for dynamic views
		inflater = LayoutInflater.from(this);

		// Setup interaction for the choose card view
		cardLayout = (ChooseCardLayout) findViewById(ViewIds.card_chooser);
		// Every touch on the card layout goes to this activity's onTouch.
		cardLayout.setOnTouchListener(this);

		cardButton = (Button) findViewById(ViewIds.card_button);
		AppManager.appSettings.styleButton(cardButton);
		cardButton.setOnTouchListener(new PressFeedbackListener(new ChooseCardClickListener(this)));

		final Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// The picks needed equal the spread's empty positions, so a spread with 3 unfilled
			// positions needs 3 touches. Without extras, spread stays null and cardCount keeps its
			// default of 1.
			seed = extras.getLong("seed");
			spread = Spread.restoreState(this, extras);
			cardCount = spread.countUnfilled();
		}

		// getLong returns 0 for a missing key, so 0 is treated as "no seed given" and replaced
		// with a random long.
		if (seed == 0) {
			seed = new Random().nextLong();
		}

		if (savedInstanceState != null) {
			// After recreation the earlier picks replace hiddenCards before the load task starts,
			// so the prompt and limit count them.
			cardLayout.hiddenCards = SpreadShareHelper.getCardsFromBundle(savedInstanceState, "cards_selected");
			allCards = SpreadShareHelper.getCardsFromBundle(savedInstanceState, "cards_all");
			restored = true;
		}

		cardLayout.setVisibility(View.VISIBLE);
		cardButton.setVisibility(View.VISIBLE);

		// Run the data load task async
		(new ChooseCardLoadTask(this)).execute();

		// Show the initial prompt
		showMessage(getPromptText(), Toast.LENGTH_LONG);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any sound started through startMusic or startAmbientSound, along with layout
		// animations, while the screen is not in front.
		stopMusic();
		stopAmbientSound();
		// Stop running animations
		cardLayout.clearAnimation();
	}

	// ---------------------------------------------------------------------------------
	//
	// View on Touch Event
	//
	// ---------------------------------------------------------------------------------

	@Override
	public synchronized boolean onTouch(final View v, final MotionEvent event) {
		// Returning true still claims the event, so nothing beneath reacts after the screen has
		// finished.
		if (finished)
			return true;

		// Try to capture gesture
		if (!touching) {
			touching = true;

			// Don't process touches if we've selected the target limit
			if (cardLayout.hiddenCards.size() < cardCount) {

				// Handle a card being selected
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A lift turns the currently raised card into a pick. A lift with no raised
					// card does nothing.
					if (pressedView != null) {
						final Card card = pressedView.getCard();

						// A card already among the picks is not added again, so touching the same
						// card twice counts once.
						if (!cardLayout.hiddenCards.contains(card)) {
							cardLayout.hiddenCards.add(card);
							card.setSelected(true);

							// Respond with animation
							animateSelection(pressedView, card);

							Utils.log(this, "selected card " + card.name);
							Utils.log(this, "selected view " + pressedView);
							// Clearing pressedView makes the next touch start fresh instead of
							// reusing this card.
							pressedView = null;
						}
					}
				} else {
					// Down and move events both look up the card under the finger, so sliding
					// across the fan raises each card in turn.
					final CardView ccv = cardLayout.cardAt((int) event.getX(), (int) event.getY());

					// If this is a different view we're touching
					if (ccv != null && ccv != pressedView) {
						if (pressedView != null) {
							// The previously raised card drops back before the new one rises.
							restoreCardPosition(pressedView);
						}

						pressedView = ccv;
						final Card card = ccv.getCard();
						raiseCard(ccv, card);

						Utils.log(this, "down card " + card.name);
						Utils.log(this, "down view " + pressedView);
					}
				}
			}

			touching = false;
		}

		// Returning true keeps the whole gesture, so later move and up events keep arriving here.
		return true;
	}

	// ---------------------------------------------------------------------------------
	//
	// Instance Helper Methods
	//
	// ---------------------------------------------------------------------------------

	private String getPromptText() {
		// cardCount 3 with 1 pick gives "Select 2 Cards", and with 2 picks gives "Select 1 Card".
		// With 3 picks it gives "Select 0 Cards"; only more picks than cardCount return null.
		final int remaining = cardCount - (cardLayout.hiddenCards.size());
		if (remaining >= 0) {
			return remaining == 1 ? "Select 1 Card" : "Select " + remaining + " Cards";
		} else
			return null;
	}

	private void restoreCardPosition(final View ccv) {
		// A TRUE tag marks a card that raiseCard lifted. Checking it keeps a card from being
		// lowered twice or lowered without having been raised. The offsets mirror raiseCard: 50
		// dip straight down when isShowCards, else 5 dip down and right.
		if (ccv.getTag() == Boolean.TRUE) {
			ccv.setTag(null);

			// Get the cards current view dimensions
			int offset;
			if (cardLayout.isShowCards()) {
				offset = Utils.dipToPixels(getResources(), 50);
				ccv.layout(ccv.getLeft(), ccv.getTop() + offset, ccv.getRight(), ccv.getBottom() + offset);
			} else {
				offset = Utils.dipToPixels(getResources(), 5);
				ccv.layout(ccv.getLeft() + offset, ccv.getTop() + offset, ccv.getRight() + offset, ccv.getBottom() + offset);
			}
		}
	}

	private void raiseCard(final View ccv, final Card card) {
		Utils.log(this, "t card " + card.name);
		Utils.log(this, "t view " + ccv);

		// Raise the card up
		ccv.setTag(Boolean.TRUE);

		// Get the cards current view dimensions
		int offset;
		if (cardLayout.isShowCards()) {
			// With isShowCards the card shifts 50 dip straight up; otherwise it shifts 5 dip up
			// and left. dipToPixels converts the amount for this screen's density.
			offset = Utils.dipToPixels(getResources(), 50);
			ccv.layout(ccv.getLeft(), ccv.getTop() - offset, ccv.getRight(), ccv.getBottom() - offset);
			Utils.log(this, "t layout " + offset);
		} else {
			offset = Utils.dipToPixels(getResources(), 5);
			ccv.layout(ccv.getLeft() - offset, ccv.getTop() - offset, ccv.getRight() - offset, ccv.getBottom() - offset);
		}
	}

	private void animateSelection(final View ccv, final Card card) {
		final AnimationSet animSet = new AnimationSet(true);

		// The first part of the animation moves the card, with a different path on large screens
		Animation moveTo, moveAway;
		// Distances are fractions of the card's own size. On tablets the card first moves one
		// width left and 0.2 heights up, then 4 widths right and 8 heights down. Elsewhere it
		// first moves 0.2 widths right and one height up, then one width left and 12 heights down.
		if (AppManager.appSettings.isTablet()) {
			moveTo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.2f);
			moveAway = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 8f);
		} else {
			moveTo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
			moveAway = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 12f);
		}

		moveTo.setDuration(500);
		moveTo.setInterpolator(new DecelerateInterpolator());
		moveTo.setAnimationListener(new ChooseCardAnimationListener(this, ccv));
		animSet.addAnimation(moveTo);

		// The second part of the animation starts once the first has finished
		moveAway.setDuration(500);
		// The 500 ms offset equals moveTo's duration, so the two steps play back to back over one
		// second.
		moveAway.setStartOffset(500);
		moveAway.setInterpolator(new AccelerateInterpolator());
		moveAway.setAnimationListener(new ChooseCardHideListener(this, ccv, card));
		animSet.addAnimation(moveAway);

		// Start the animations
		ccv.startAnimation(animSet);
	}

	public synchronized void onCardSelected(final Card card) {
		// Finishes only when the picks reach cardCount; with cardCount 3, the third qualifying
		// call ends the screen.
		if (cardLayout.hiddenCards != null && cardLayout.hiddenCards.size() >= cardCount) {
			finishSpread(false);
		}
	}

	/**
	 * Handles preparing the next activity and making the transition
	 */
	final synchronized void finishSpread(final boolean cancel) {
		// The guard means the reading opens once even if a skip and a final pick both reach this
		// method.
		if (!finished) {
			finished = true;
			cardLayout.clearAnimation();

			stopAmbientSound();

			// Skipping empties the picks before openReading, so the reading gets an empty list.
			// Otherwise a "Selected" event is sent.
			if (cancel) {
				// Skipping clears any selected cards
				cardLayout.hiddenCards.clear();
				tracker.sendEvent("Spread Actions", "Select Cards", "Skip", Long.valueOf(0));
			}
			else {
				if (cardLayout.hiddenCards != null) {
					tracker.sendEvent("Spread Actions", "Select Cards", "Selected", Long.valueOf(0));
				}
			}

			// The reading receives the spread, the picks and the seed before this screen closes.
			AppManager.shareHelper.openReading(this, spread, cardLayout.hiddenCards, seed);
			finish();
			// Zero resource ids turn off the window transition for this switch.
			overridePendingTransition(0, 0);
		}
	}

	// ---------------------------------------------------------------------------------
	//
	// Instance Helper Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving by Back also skips the close transition.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final Animation createNudgeAnimation(final int duration) {
		final AnimationSet animSet = new AnimationSet(true);
		// The view starts offset by -8 times its own width and height and slides back to rest,
		// slowing down, over the given number of milliseconds. The listener is attached to the
		// inner translation, not to the set.
		final Animation nudge = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -8f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -8f,
				Animation.RELATIVE_TO_SELF, 0f);
		nudge.setDuration(duration);
		nudge.setInterpolator(new DecelerateInterpolator());
		animSet.addAnimation(nudge);
		nudge.setAnimationListener(new ChooseCardFlagListener(this));

		return animSet;
	}

	public void startAmbientSound() {
		// Plays only when the audio preference is on. It uses sound id 3, the same id
		// stopAmbientSound stops.
		if (AppPreferences.isPlayAudioEnabled(this)) {
			AppManager.appSettings.playSound(this, (byte) 3);
		}
	}

	public void stopAmbientSound() {
		// Runs whatever the preference is, so a sound started before audio was turned off still
		// stops.
		AppManager.appSettings.stopSound((byte) 3);
	}

	public void startMusic() {
		// Plays only when the audio preference is on. It uses sound id 2, matched by stopMusic.
		if (AppPreferences.isPlayAudioEnabled(this)) {
			AppManager.appSettings.playSound(this, (byte) 2);
		}
	}

	public void stopMusic() {
		AppManager.appSettings.stopSound((byte) 2);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes both lists under the keys onCreate reads back when savedInstanceState is not
		// null.
		SpreadShareHelper.putCardsInBundle(outState, allCards, "cards_all");
		SpreadShareHelper.putCardsInBundle(outState, cardLayout.hiddenCards, "cards_selected");
		super.onSaveInstanceState(outState);
	}
}

/*
 * Lays out and animates a stack of face-down cards for a shuffle screen. The constructor picks a
 * layout strategy by API level and draws a number of cards that depends on the screen.
 * populateCards then creates one CardView per drawn card and alternates them into a back group and
 * a front group. onMeasure sizes every card and scatters it a few dp around the centre, and
 * onLayout binds each Card to its view when needed before handing positioning to the strategy.
 * animateCardsOut and spreadCardsOut each post delayed runnables, and resetCards puts every card
 * back to state 0 and stops the shuffle sound.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.activity.ThinkActivity;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShuffleCardLayout extends ViewGroup {

    /**
     * Filled in the constructor. onLayout reads entry i for child i, so it must have an entry for
     * every child. populateCards meets this by adding exactly one view per entry.
     */
    List cardData;
	/**
	 * Children alternate between the two lists: positions 0, 2, 4… go to backCards and 1, 3, 5… to
	 * frontCards.
	 */
	List frontCards;
	List backCards;
	Random random = new Random();
    int cardWidth;
    int cardHeight;
    /**
     * The left edge that centres a card horizontally, recomputed on every onMeasure.
     */
    int originX;
    /**
     * Set by populateCards so the next onLayout binds cards to views even if the bounds did not
     * change.
     */
    boolean layoutPending;
    
    ThinkActivity activity;
    ShuffleLayoutStrategy layoutStrategy;

	public ShuffleCardLayout(Context context) {
        this(context, null);
	}

	public ShuffleCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			layoutStrategy = new RotatingShuffleLayout(this);
		else
			layoutStrategy = new DefaultShuffleLayout(this);
		
		// Before Honeycomb this is 5 cards below high density and 12 otherwise. From Honeycomb on
		// it is 26 on large or larger screens and 24 otherwise.
		int cardCount = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? (AppManager.appSettings.screenDensity < DisplayMetrics.DENSITY_HIGH ? 5 : 12) : (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 26 : 24 );

        int deckType = AppManager.shareHelper.handler.getCardCategory(context);
        cardData = TarotDatabase.cardManager.drawCardsNoExclude(context, Prefs.isReverseCard(context), deckType, cardCount, 0L);
    }

    public void setActivity(ThinkActivity thinkActivity) {
        this.activity = thinkActivity;
    }

    public void populateCards() {
		layoutPending = true;
		backCards = new ArrayList();
		frontCards = new ArrayList();
		
		// Flipped after each card, which produces the alternating split between the groups.
		boolean front = false; 
		
		Context context = getContext();

        for(Object o : cardData) {
            CardView cardView = new CardView(context);
            cardView.setCardType(DeckManager.riderDeck);
            cardView.setShowBack(true);

            if(front) frontCards.add(cardView);
            else backCards.add(cardView);

            addView(cardView);
            
            front = !front; 
        }
	}
	
	public void showShuffleHint() {
        // Sound 1 plays only when audio is enabled. notifyShuffle stops the same sound id.
        if(AppPreferences.isPlayAudioEnabled(activity))
	        AppManager.appSettings.playSound(activity, (byte) 1);
	}

    public void notifyShuffle() {
        AppManager.appSettings.stopSound((byte) 1);
    }
	
	public void animateCardsOut() {
		// For store type 2 the hint plays later, in spreadCardsOut, instead of here.
		if(AppManager.storeType != 2) showShuffleHint();
		
		AnimationSet back = new AnimationSet(true);
		// The translation is zero on both axes, so the back group only turns one degree
		// counter-clockwise about its top-left corner over 300 ms.
		back.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
		back.addAnimation(new RotateAnimation(0,-1));
		back.setDuration(300);
		
		for(CardView cardView : (List<CardView>) backCards) {
			cardView.startAnimation(back);
			CardLayoutParams lp = (CardLayoutParams) cardView.getLayoutParams();
            // The new state takes effect on the next layout pass that requestLayout triggers. The
            // back group is marked 2 and the front group 1.
            lp.setState((byte) 2);
            cardView.requestLayout();
		}

		AnimationSet front = new AnimationSet(true);
		front.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
		// The front group turns one degree clockwise about its top-right corner over 250 ms.
		front.addAnimation(new RotateAnimation(0,1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
		front.setDuration(250);
		
		for(CardView cardView : (List<CardView>) frontCards) {
			cardView.startAnimation(front);
			CardLayoutParams lp = (CardLayoutParams) cardView.getLayoutParams();
            lp.setState((byte) 1);
            cardView.requestLayout();
		}
		
		// Runs 250 ms later, which is when the front animation ends.
		postDelayed(new ShuffleLayoutRunnable(this), 250);
	}
	
	public void spreadCardsOut() {
		
		activity.showStars();
		
		AnimationSet left = new AnimationSet(true);
		// Slides each card one card width to the left. setFillAfter keeps the cards at the end
		// position until resetCards clears the animations.
		left.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));

        // Store type 2 uses a much faster sequence: 5 ms between cards, 50 ms slides and a 500 ms
        // finish, instead of 70, 200 and 900.
        int interval = AppManager.storeType == 2 ? 5 : 70;
		int animDuration = AppManager.storeType == 2 ? 50 : 200;
		int finishDelay = AppManager.storeType == 2 ? 500 : 900;

		left.setDuration(animDuration);
		left.setFillAfter(true);

		AnimationSet right = new AnimationSet(true);
		right.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
		right.setDuration(animDuration);
		right.setFillAfter(true);
		
		// Two background threads step through the cards interval milliseconds apart, one applying
		// the left set and one the right set.
		new Thread(new StaggeredAnimationRunnable(this, interval, left)).start();
		new Thread(new StaggeredListAnimationRunnable(this, interval, right)).start();

		if(AppManager.storeType == 2) showShuffleHint();
		
		// The finish runnable runs on the UI thread after finishDelay milliseconds.
		postDelayed(new ShuffleFinishRunnable(this), finishDelay);
	}
	
	public void resetCards() {
		// Clears the activity's shuffling flag, then clears each card's animation, which removes
		// the fill-after offsets, and returns every card to state 0.
		activity.shuffling = false;
		activity.hideStars();
		for(CardView cardView : (List<CardView>) backCards) {
			cardView.clearAnimation();
			CardLayoutParams lp = (CardLayoutParams) cardView.getLayoutParams();
            lp.setState((byte) 0);
		}

		for(CardView cardView : (List<CardView>) frontCards) {
			cardView.clearAnimation();
			CardLayoutParams lp = (CardLayoutParams) cardView.getLayoutParams();
            lp.setState((byte) 0);
		}
		
		// One requestLayout on this group lays out every card again in state 0, and then the
		// shuffle sound is stopped.
		requestLayout();
        this.notifyShuffle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int mWidth = getMeasuredWidth();
		int mHeight = getMeasuredHeight();

        Resources res = getResources();
		
		// In landscape, card height is the view height minus 60 dp on extra-large screens or 40 dp
		// otherwise. The width keeps the maxWidth to maxHeight ratio of the card manager.
		if(AppManager.appSettings.isLandscape) {
			cardHeight = mHeight;
            if(AppManager.appSettings.screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			    cardHeight -= Utils.dpToPx(res, 60);
            else
                cardHeight -= Utils.dpToPx(res, 40);
			cardWidth = (int)(((float)cardHeight / (float) TarotDatabase.cardManager.maxHeight) * (float) TarotDatabase.cardManager.maxWidth);
		} else if (AppManager.legacyLayout) {
			// The legacy layout fixes the width at two thirds of the view and derives the height
			// from the same ratio.
			cardWidth = (int) (mWidth / 1.5);
			cardHeight = (int) (((float)cardWidth / (float) TarotDatabase.cardManager.maxWidth) * (float) TarotDatabase.cardManager.maxHeight);
		} else {
			// Otherwise a card takes 90% of the view height. For example, 1000 px gives 900, and
			// the width follows from the ratio.
			cardHeight = (int) (mHeight * .9);
			cardWidth = (int)(((float)cardHeight / (float) TarotDatabase.cardManager.maxHeight) * (float) TarotDatabase.cardManager.maxWidth);
		}

		// The top-left corner that centres a card. For example, a 1080 px wide view with a 600 px
		// card gives originX 240.
		originX = (mWidth / 2) - (cardWidth / 2);
		int originY = (mHeight / 2) - (cardHeight / 2);
		
		int offset = Utils.dpToPx(res, 2);
		
        for(int i = 0; i < getChildCount(); i++) {
            CardView child = (CardView) getChildAt(i);
            CardLayoutParams childParams = (CardLayoutParams) child.getLayoutParams();

            childParams.width = cardWidth;
            childParams.height = cardHeight;

            // nextInt(2) gives 0 or 1 and is negated half the time, so colIndex is 0 half the time
            // and -1 or 1 a quarter of the time each.
            childParams.colIndex = random.nextInt(2);
            if(random.nextBoolean()) childParams.colIndex = -childParams.colIndex;

            // slotIndex and rowIndex receive pixel coordinates here: one of seven spots at the
            // centre or 2 dp off it. They are drawn again on every measure pass, which gives the
            // stack a ragged edge.
            switch(random.nextInt(7)) {
                case 0:
                    childParams.slotIndex = originX;
                    childParams.rowIndex = originY;
                    break;
                case 1:
                    childParams.slotIndex = originX - offset;
                    childParams.rowIndex = originY - offset;
                    break;
                case 2:
                    childParams.slotIndex = originX + offset;
                    childParams.rowIndex = originY + offset;
                    break;
                case 3:
                    childParams.slotIndex = originX + offset;
                    childParams.rowIndex = originY - offset;
                    break;
                case 4:
                    childParams.slotIndex = originX - offset;
                    childParams.rowIndex = originY + offset;
                    break;
                case 5:
                    childParams.slotIndex = originX - offset;
                    childParams.rowIndex = originY;
                    break;
                case 6:
                    childParams.slotIndex = originX;
                    childParams.rowIndex = originY - offset;
                    break;
            }
		
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

		}
		
		setMeasuredDimension(mWidth, mHeight);
	}


	@Override
	protected LayoutParams generateDefaultLayoutParams() {		
		// Default params for a child added without any: width and height 1 and the other three
		// values 0.
		return new CardLayoutParams(1, 1, 0, 0, 0);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof CardLayoutParams;
	}	

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		final int width = right - left;
		final int height = bottom - top;

        // Binding runs when the bounds change or after populateCards. Child i receives cardData
        // entry i.
        if(changed || layoutPending) {
            layoutPending = false;
            int count = getChildCount();
            CardView cardView;
            for(int i = 0; i < count; i++) {
                Card card = (Card) cardData.get(i);
                cardView = (CardView) getChildAt(i);
                cardView.setCard(card, width, height);
            }
        }
		
		// The strategy positions the children on every pass, even when no binding was needed.
		layoutStrategy.layoutChildren(width, height);
	}
}

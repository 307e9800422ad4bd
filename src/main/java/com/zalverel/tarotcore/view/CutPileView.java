package com.zalverel.tarotcore.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.util.Utils;

/**
 * One pile of the cut: a stack of card backs drawn a little apart. It moves between the slots of
 * its CutCardLayout and tells the layout its new slot when it arrives.
 */
public class CutPileView extends View implements Runnable {

	final CutCardLayout layout;
	Drawable cardBack;
	int cardCount;
	int cardOffset;
	Paint selectPaint;
	Paint edgePaint;

	/** slot and runnable of the move under way **/
	byte targetSlot;
	/**
	 * Both hold only for the move under way; a new move overwrites them.
	 */
	Runnable onArrived;

	public CutPileView(CutCardLayout layout) {
		super(layout.getContext());
		this.layout = layout;
	}

	/**
	 * Builds the stack: the chosen card back, some cards high.
	 */
	public void initCards() {
		int id = ImageManager.getDrawableId(getResources(), AppManager.appSettings.resolveString(AppManager.appSettings.theme.cardBackResource));
		cardBack = getResources().getDrawable(id);
		// Six cards at a 2dp offset: at density 2 an offset is 4px, and each card is 7 x 4 = 28px
		// smaller than the view.
		cardCount = 6;
		cardOffset = Utils.dpToPx(getResources(), 2);
		selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectPaint.setColor(Color.YELLOW);
		selectPaint.setStyle(Paint.Style.STROKE);
		selectPaint.setStrokeWidth(cardOffset * 2);
		edgePaint = new Paint(selectPaint);
		edgePaint.setColor(Color.BLACK);
		edgePaint.setStrokeWidth(1);
	}

	public void clearSelection() {
		setSelected(false);
		invalidate();
	}

	/**
	 * Lifts the pile over the others and moves it to the slot.
	 */
	public void moveToSlot(byte slot, Runnable onComplete) {
		bringToFront();
		animateToSlot(slot, onComplete, 500);
	}

	/**
	 * Slides the pile to the slot as it lies.
	 */
	public void slideToSlot(byte slot, Runnable onComplete) {
		animateToSlot(slot, onComplete, 300);
	}

	void animateToSlot(byte slot, Runnable onComplete, int duration) {
		targetSlot = slot;
		onArrived = onComplete;
		// The layout params still hold the slot being left; run updates them only on arrival, so
		// chained moves start from the right place.
		Rect from = layout.getSlotBounds(((CutPileLayoutParams) getLayoutParams()).slot);
		Rect bounds = layout.getSlotBounds(slot);
		Animation move = new TranslateAnimation(0, bounds.left - from.left, 0, bounds.top - from.top);
		move.setDuration(duration);
		move.setFillAfter(true);
		startAnimation(move);
		// The arrival is posted rather than heard from the animation, so it comes while hidden too.
		layout.removeCallbacks(this);
		layout.postDelayed(this, duration);
	}

	/**
	 * The pile has arrived: the layout takes its new slot, then the caller's runnable runs.
	 */
	@Override
	public void run() {
		// onArrived is read and cleared before anything runs, so a runnable that starts another
		// move keeps that move's callback.
		Runnable then = onArrived;
		onArrived = null;
		// The slot is set before the runnable runs, because a following move reads its start from
		// the layout params.
		layout.setPileSlot(this, targetSlot);
		if (then != null) then.run();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before initCards.
		if (cardBack == null) return;
		int w = getWidth() - cardOffset * (cardCount + 1);
		int h = getHeight() - cardOffset * (cardCount + 1);

		// The bottom card lies lowest on the right; each card above moves up and left.
		for (int i = 0; i < cardCount; i++) {
			int x = cardOffset * (cardCount - i);
			int y = cardOffset * (cardCount - i);
			cardBack.setBounds(x, y, x + w, y + h);
			cardBack.draw(canvas);
			canvas.drawRect(x, y, x + w, y + h, edgePaint);
		}

		if (isSelected()) {
			canvas.drawRect(cardOffset, cardOffset, cardOffset + w, cardOffset + h, selectPaint);
		}
	}
}

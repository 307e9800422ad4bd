/*
 * Hosts the deck-cutting screen: one to three CutPileView children, each placed in one of three
 * side-by-side slots named by the slot byte in its CutPileLayoutParams. onMeasure computes the
 * slot size and x positions from the view size and the default card proportions, and onLayout
 * places each pile at the slot its params name. slotAt and getSlotBounds read those same fields,
 * so they only give useful results after a measure pass. cutDeck restarts with three stacked piles
 * in the middle and moves one out, moveToCenter gathers piles back to the middle with an optional
 * zoom, and setPileSlot either parks a pile in a free slot or removes it when the slot is taken.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.TarotDatabase;

public class CutCardLayout extends ViewGroup {
    /**
     * Slot geometry written by onMeasure; the three slots share slotWidth, slotHeight and slotY
     * and differ only in x.
     */
    int slotWidth, slotHeight, leftSlotX, middleSlotX, rightSlotX, slotY, measuredWidth, measuredHeight;
    CutPileView selectedPile;

    public CutCardLayout(Context context) {
        this(context, null);
    }

    public CutCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);



        // Touches on the whole layout, not on individual piles, go to a CutTouchListener.
        this.setOnTouchListener(new CutTouchListener(this));

        addSinglePile();
    }

    public void addSinglePile() {
        CutPileView cutPile = new CutPileView(this);
        cutPile.initCards();
        addView(cutPile, new CutPileLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, CutPileLayoutParams.SLOT_MIDDLE));
    }

    /**
     * Leaves exactly three fresh piles, all in SLOT_MIDDLE and stacked on one another at children
     * 0, 1 and 2.
     */
    public void resetPiles() {
        selectedPile = null;

        // Animations are cleared before removal so a removed pile does not stay on screen
        // finishing an animation.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }

        removeAllViews();

        CutPileView cutPile = new CutPileView(this);
        cutPile.initCards();
        addView(cutPile, new CutPileLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, CutPileLayoutParams.SLOT_MIDDLE));

        CutPileView cutPile2 = new CutPileView(this);
        cutPile2.initCards();
        addView(cutPile2, new CutPileLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, CutPileLayoutParams.SLOT_MIDDLE));

        CutPileView cutPile3 = new CutPileView(this);
        cutPile3.initCards();
        addView(cutPile3, new CutPileLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, CutPileLayoutParams.SLOT_MIDDLE));
    }

    /**
     * After resetPiles, child 2 is moved to the left slot and child 1 is handed to the listener
     * that runs once that move ends.
     */
    public void cutDeck() {
        resetPiles();
        CutPileView cutPile2 = (CutPileView) getChildAt(2);
        CutPileView cutPile = (CutPileView) getChildAt(1);

        cutPile2.moveToSlot(CutPileLayoutParams.SLOT_LEFT, new CutMoveListener(this, cutPile));
    }

    public void moveToCenter(boolean zoom, Runnable onComplete) {
        Runnable zoomRunnable = new ZoomRunnable(this, onComplete);
        selectedPile = null;

        // Any of the three slots may be empty here; each branch below handles one combination of
        // occupied side slots.
        CutPileView leftPile = findPileBySlot(CutPileLayoutParams.SLOT_LEFT);
        CutPileView middlePile = findPileBySlot(CutPileLayoutParams.SLOT_MIDDLE);
        if (middlePile != null) {
            middlePile.clearSelection();
        }
        CutPileView rightPile = findPileBySlot(CutPileLayoutParams.SLOT_RIGHT);

        if (leftPile != null) {
            if (rightPile != null) {
                // With both sides occupied, a selected right pile moves first and the left pile is
                // passed on to the follow-up runnable; otherwise the left pile moves first and the
                // right pile is passed on.
                if (rightPile.isSelected()) {
                    rightPile.moveToSlot(CutPileLayoutParams.SLOT_MIDDLE, new SelectedPileMoveRunnable(this, leftPile, zoom, zoomRunnable, onComplete));
                } else {
                    leftPile.moveToSlot(CutPileLayoutParams.SLOT_MIDDLE, new LeftPileMoveRunnable(this, rightPile, zoom, zoomRunnable, onComplete));
                }
            } else {
                if (middlePile == null) {
                    // slideToSlot is used when the middle is empty and moveToSlot when a middle
                    // pile is already there; when zoom is false, onComplete runs directly instead
                    // of through the zoom step.
                    leftPile.slideToSlot(CutPileLayoutParams.SLOT_MIDDLE, zoom ? zoomRunnable : onComplete);
                } else {
                    leftPile.moveToSlot(CutPileLayoutParams.SLOT_MIDDLE, zoom ? zoomRunnable : onComplete);
                }
            }
        } else if (rightPile != null) {
            if (middlePile == null) {
                rightPile.slideToSlot(CutPileLayoutParams.SLOT_MIDDLE, zoom ? zoomRunnable : onComplete);
            } else {
                rightPile.moveToSlot(CutPileLayoutParams.SLOT_MIDDLE, zoom ? zoomRunnable : onComplete);
            }
        } else if (zoom) {
            zoomMiddlePile(onComplete);
        } else {
            // Posting keeps onComplete asynchronous even when there is nothing to animate.
            post(onComplete);
        }

    }

    public void zoomMiddlePile(Runnable onComplete) {
        CutPileView cutPile = findPileBySlot(CutPileLayoutParams.SLOT_MIDDLE);
        if (cutPile != null) {
            float zoomAmount = 2f;

            if (AppManager.appSettings.isLandscape) {
                zoomAmount = 1.6f; // Not so zoomy if the device is held landscape
            }

            // Scales around the pile's centre, twice its size in portrait; fillAfter keeps the
            // scaled state once the 500 ms animation ends.
            Animation zoomAnim = new ScaleAnimation(1f, zoomAmount, 1f, zoomAmount, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            zoomAnim.setDuration(500);
            zoomAnim.setFillAfter(true);
            zoomAnim.setAnimationListener(new ZoomAnimationListener(this, onComplete));
            cutPile.startAnimation(zoomAnim);
        } else {
            post(onComplete);
        }
    }

    public void collapsePiles() {
        selectedPile = null;

        // Only child 0 is checked: if it already sits in the middle the deck is cut again,
        // otherwise it slides back to the middle first.
        CutPileView cutPile = (CutPileView) getChildAt(0);
        CutPileLayoutParams lp = (CutPileLayoutParams) cutPile.getLayoutParams();

        if (lp.slot == CutPileLayoutParams.SLOT_MIDDLE) {
            cutDeck();
        } else {
            cutPile.slideToSlot(CutPileLayoutParams.SLOT_MIDDLE, new CollapseRunnable(this));
        }
    }

    /**
     * A pile moving into a free slot takes that slot and is relaid out with its animation cleared,
     * so the new layout position is where it is drawn; if the slot is taken, the pile is removed
     * and the occupant stays.
     */
    public void setPileSlot(CutPileView pile, byte slot) {
        if (findPileBySlot(slot) == null) {
            CutPileLayoutParams newParams = (CutPileLayoutParams) pile.getLayoutParams();
            newParams.slot = slot;
            pile.clearAnimation();
            pile.requestLayout();
        } else {
            removeView(pile);
        }
    }


    /**
     * Scans every child and keeps the last match, so with stacked piles the topmost child in the
     * slot is returned.
     */
    final CutPileView findPileBySlot(byte slot) {
        CutPileView returnPile = null;
        int tCount = getChildCount();

        for (int i = 0; i < tCount; i++) {
            View child = getChildAt(i);
            returnPile = ((CutPileLayoutParams) child.getLayoutParams()).slot == slot ? (CutPileView) child : returnPile;
        }

        return returnPile;
    }

    public boolean hasSinglePile() {
        return getChildCount() == 1;
    }

    /**
     * Only x is tested: left of leftSlotX or past the end of the right slot gives SLOT_NONE, and x
     * exactly at leftSlotX also gives SLOT_NONE because the test is strict.
     */
    byte slotAt(float x, float y) {
        byte retSlot = CutPileLayoutParams.SLOT_NONE;

        if (x > leftSlotX) {
            if (x < middleSlotX) {
                retSlot = CutPileLayoutParams.SLOT_LEFT;
            } else if (x < rightSlotX) {
                retSlot = CutPileLayoutParams.SLOT_MIDDLE;
            } else if (x < (rightSlotX + slotWidth)) {
                retSlot = CutPileLayoutParams.SLOT_RIGHT;
            }
        }

        return retSlot;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tCount = getChildCount();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        double widthHeightFactor;

        leftSlotX = 0;
        slotY = 0;

        // Landscape fixes the slot height at 60% of the view and centres the three slots
        // horizontally; portrait gives each slot a third of the width from x 0. Example: width
        // 1080 and default card size 300 by 500 give slotWidth 360, slotHeight 600, and on a
        // 1920-high view slotY 660.
        if (AppManager.appSettings.isLandscape) {
            widthHeightFactor = .6;
            slotHeight = (int) (measuredHeight * widthHeightFactor);
            float cardRatio = (float) slotHeight / TarotDatabase.cardManager.defaultHeight;
            slotWidth = (int) (TarotDatabase.cardManager.defaultWidth * cardRatio);
            leftSlotX = (measuredWidth - (slotWidth * 3)) / 2;
            slotY = (measuredHeight - slotHeight) / 2;
        } else {
            slotWidth = measuredWidth / 3;
            float cardRatio = (float) slotWidth / TarotDatabase.cardManager.defaultWidth;
            slotHeight = (int) (TarotDatabase.cardManager.defaultHeight * cardRatio);
            slotY = (measuredHeight - slotHeight) / 2;
        }

        middleSlotX = leftSlotX + slotWidth;
        rightSlotX = middleSlotX + slotWidth;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(slotWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(slotHeight, MeasureSpec.EXACTLY);

        CutPileView tempView;

        for (int i = 0; i < tCount; i++) {
            tempView = (CutPileView) getChildAt(i);
            measureChild(tempView, childWidthSpec, childHeightSpec);
        }

        // Re-applies the size from super.onMeasure after the children are measured to the exact
        // slot size.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new CutPileLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, CutPileLayoutParams.SLOT_MIDDLE);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof CutPileLayoutParams;
    }

    public Rect getSlotBounds(byte slot) {
        Rect rect = null;

        // Any other slot value, such as SLOT_NONE, returns null.
        if (slot == CutPileLayoutParams.SLOT_LEFT) {
            rect = new Rect(leftSlotX, slotY, leftSlotX + slotWidth, slotY + slotHeight);
        } else if (slot == CutPileLayoutParams.SLOT_MIDDLE) {
            rect = new Rect(middleSlotX, slotY, middleSlotX + slotWidth, slotY + slotHeight);
        } else if (slot == CutPileLayoutParams.SLOT_RIGHT) {
            rect = new Rect(rightSlotX, slotY, rightSlotX + slotWidth, slotY + slotHeight);
        }

        return rect;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        CutPileLayoutParams lp;
        CutPileView tempView;

        int tCount = getChildCount();

        for (int i = 0; i < tCount; i++) {
            tempView = (CutPileView) getChildAt(i);

            lp = (CutPileLayoutParams) tempView.getLayoutParams();

            // A pile whose slot matches none of the three is not laid out in this pass.
            if (lp.slot == CutPileLayoutParams.SLOT_LEFT) {
                tempView.layout(leftSlotX, slotY, leftSlotX + slotWidth, slotY + slotHeight);
            } else if (lp.slot == CutPileLayoutParams.SLOT_MIDDLE) {
                tempView.layout(middleSlotX, slotY, middleSlotX + slotWidth, slotY + slotHeight);
            } else if (lp.slot == CutPileLayoutParams.SLOT_RIGHT) {
                tempView.layout(rightSlotX, slotY, rightSlotX + slotWidth, slotY + slotHeight);
            }
        }
    }
}

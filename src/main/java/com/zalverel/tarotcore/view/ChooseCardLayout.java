/*
 * Lays out a hand of cards, shown by back or face, as two overlapping rows in landscape or two
 * overlapping columns in portrait, and maps touch points back to the card under them. setCards
 * builds one CardView child per Card. onMeasure derives cardSize from the available width or
 * height, gives each child its image through arrangeCards and measures it exactly. onLayout then
 * positions the children and fills firstHalf, secondHalf, overlap and secondRowStart, which cardAt
 * reads, so cardAt returns null until a layout pass has run. setShowCards and arrangeCards read
 * cardSize, so they need onMeasure to have run first.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.util.Dimensions;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCardLayout extends ViewGroup {
    /**
     * needsLayout forces the next onLayout to reposition children even when the bounds are
     * unchanged; cardsArranged stops onMeasure from re-assigning card images once arrangeCards has
     * run; showCards picks face or back.
     */
    boolean needsLayout, cardsArranged = false, showCards = false;
    /**
     * Index i of cards is paired with child i in arrangeCards and setShowCards, so both rely on
     * children being added in the order of this list.
     */
    List cards;
    public List cardViews;
    /**
     * Cards listed here get an INVISIBLE view in setCards and are skipped by cardAt's walk back to
     * a visible card.
     */
    public List hiddenCards = new ArrayList();
    /**
     * Null until the first onMeasure; setCards only arranges cards when this is already set.
     */
    Dimensions cardSize;
    /**
     * Rebuilt by each layout pass: in landscape firstHalf is the lower row and secondHalf the
     * upper row; in portrait firstHalf is the right column and secondHalf the left column.
     */
    public List firstHalf;
    public List secondHalf;
    int halfCount, margin;
    /**
     * Step in pixels between consecutive cards in a row or column; cardAt divides by it to turn a
     * touch coordinate into an index.
     */
    public int overlap;
    /**
     * Pixel offset where the second row (landscape, y) or right column (portrait, x) begins.
     */
    int secondRowStart;

    public ChooseCardLayout(Context context) {
        this(context, null);
    }

    public ChooseCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * addView is called without params, so each child receives HandLayoutParams from
     * generateDefaultLayoutParams, which the cast in onMeasure depends on.
     */
    public void setCards(List source) {
        needsLayout = true;
        cards = source;
        Context context = getContext();
        cardViews = new ArrayList();

        CardView tempCard;

        for (Object value : source) {
            Card card = (Card) value;
            tempCard = new CardView(context);
            tempCard.setAdjustViewBounds(true);

            // In portrait the cards are drawn turned on their side, matching the shortSide by
            // longSide slot that layoutHandPortrait gives them.
            if (!AppManager.appSettings.isLandscape) {
                tempCard.setSideways(true);
            }

            tempCard.setShowBack(!showCards);

            cardViews.add(tempCard);

            if (hiddenCards.contains(card)) {
                tempCard.setVisibility(CardView.INVISIBLE);
            } else {
                tempCard.setVisibility(CardView.VISIBLE);
            }

            addView(tempCard);
        }

        // When no measure has happened yet, images are assigned later by onMeasure instead.
        if (cardSize != null) {
            arrangeCards();
        }
    }

    /**
     * Returns the topmost visible card under the point, or null. The coordinate along the stagger
     * is divided by overlap to get an index, which is clamped to the last card within a few steps
     * past the end, and hidden cards are then stepped over toward index 0.
     */
    public CardView cardAt(int x, int y) {
        CardView card = null;

        if (overlap > 0 && secondHalf != null) {
            if (AppManager.appSettings.isLandscape) {
                // Example: margin 10, overlap 40, x 130 gives index 3, the fourth card of the row;
                // touches left of the margin are clamped to index 0.
                int index = (x - margin) / overlap;

                if (index < 0) {
                    index = 0;
                }

                if (y > margin && y < margin + cardSize.shortSide) {
                    // The last card is fully exposed and wider than one overlap step, so indexes
                    // up to size + 3 still hit it; anything further right returns null.
                    if (index >= secondHalf.size()) {
                        if (index > secondHalf.size() + 3) {
                            return card;
                        } else {
                            index = secondHalf.size() - 1;
                        }
                    }

                    card = (CardView) secondHalf.get(index);

                    // A hidden card leaves its area empty, so the card beneath it, one index
                    // lower, is tried until a visible one is found or index 0 is also hidden.
                    while (hiddenCards.contains(card.getCard())) {
                        if (index < 1) {
                            return null;
                        }
                        index--;
                        card = (CardView) secondHalf.get(index);
                    }
                } else if (y > secondRowStart && y < secondRowStart + cardSize.shortSide) {
                    if (index >= firstHalf.size()) {
                        // With a single card both layouts put it in secondHalf and leave firstHalf
                        // empty, so this check prevents get(-1).
                        if (index > firstHalf.size() + 3 || firstHalf.isEmpty()) {
                            return card;
                        } else {
                            index = firstHalf.size() - 1;
                        }
                    }

                    card = (CardView) firstHalf.get(index);

                    while (hiddenCards.contains(card.getCard())) {
                        if (index < 1) {
                            return null;
                        }
                        index--;
                        card = (CardView) firstHalf.get(index);
                    }
                }
            } else {
                // Portrait uses the same scheme with y as the stagger axis and x choosing the
                // column: left of margin + shortSide is the left column (secondHalf), anything
                // else the right column.
                int index = (y - margin) / overlap;

                if (index < 0) {
                    index = 0;
                }

                if (x < margin + cardSize.shortSide) {
                    if (index >= secondHalf.size()) {
                        if (index > secondHalf.size() + 3) {
                            return card;
                        } else {
                            index = secondHalf.size() - 1;
                        }
                    }
                    card = (CardView) secondHalf.get(index);

                    while (hiddenCards.contains(card.getCard())) {
                        if (index < 1) {
                            return null;
                        }
                        index--;
                        card = (CardView) secondHalf.get(index);
                    }
                } else {
                    if (index >= firstHalf.size()) {
                        if (index > firstHalf.size() + 3 || firstHalf.isEmpty()) {
                            return card;
                        } else {
                            index = firstHalf.size() - 1;
                        }
                    }
                    card = (CardView) firstHalf.get(index);

                    while (hiddenCards.contains(card.getCard())) {
                        if (index < 1) {
                            return null;
                        }
                        index--;
                        card = (CardView) firstHalf.get(index);
                    }
                }
            }
        }

        return card;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Relayout only happens on a size change or after setCards set needsLayout, so other
        // layout requests leave the hand where it is.
        if (changed || needsLayout) {
            if (AppManager.appSettings.isLandscape) {
                layoutHandLandscape(changed, l, t, r, b);
            } else {
                layoutHandPortrait(changed, l, t, r, b);
            }

            needsLayout = false;
        }
    }

    /**
     * Reads cardSize without a null check, so calling it before the first onMeasure fails.
     */
    public void setShowCards(boolean showCards) {
        this.showCards = showCards;

        int cardWidth, cardHeight;

        if (AppManager.appSettings.isLandscape) {
            cardWidth = cardSize.longSide;
            cardHeight = cardSize.shortSide;
        } else {
            cardWidth = cardSize.shortSide;
            cardHeight = cardSize.longSide;
        }

        CardView tempCard;
        Card card;
        int tCount = getChildCount();

        for (int i = 0; i < tCount; i++) {
            tempCard = (CardView) getChildAt(i);
            tempCard.setShowBack(!showCards);
            card = (Card) cards.get(i);

            if (showCards) {
                // Face images are requested at a third of the slot dimensions; backs are requested
                // at full size.
                tempCard.setCard(card, cardWidth / 3, cardHeight / 3);
            } else {
                tempCard.setCard(card, cardWidth, cardHeight);
            }
        }

    }

    public boolean isShowCards() {
        return showCards;
    }

    /**
     * Assigns each child its Card and image size for the current orientation; in landscape the
     * card's long side is its width.
     */
    public void arrangeCards() {
        int cardWidth, cardHeight;

        if (AppManager.appSettings.isLandscape) {
            cardWidth = cardSize.longSide;
            cardHeight = cardSize.shortSide;
        } else {
            cardWidth = cardSize.shortSide;
            cardHeight = cardSize.longSide;
        }

        Card card;
        CardView tempCard;
        int tCount = getChildCount();

        for (int i = 0; i < tCount; i++) {
            card = (Card) cards.get(i);
            tempCard = (CardView) getChildAt(i);

            if (showCards) {
                tempCard.setCard(card, cardWidth / 3, cardHeight / 3);
            } else {
                tempCard.setCard(card, cardWidth, cardHeight);
            }
        }

        cardsArranged = true;
    }

    protected void updateCardSizeForWidth(int w, int h) {
        margin = Utils.dpToPx(getResources(), 5);
        // Two columns side by side with three margins: for w 1080 and a 15 px margin, tempWidth is
        // (1080 - 45) / 2 = 517, and the height passed to clampSize is 517 times the aspect ratio.
        int tempWidth = (w - (margin * 3)) / 2;
        cardSize = TarotDatabase.cardManager.clampSize(0, tempWidth, (int) (tempWidth * TarotDatabase.cardManager.cardAspectRatio));
    }

    protected void updateCardSizeForHeight(int w, int h) {
        margin = Utils.dpToPx(getResources(), 5);
        // Same computation with the height, since in landscape the two rows are stacked
        // vertically.
        int tempWidth = (h - (margin * 3)) / 2;
        cardSize = TarotDatabase.cardManager.clampSize(0, tempWidth, (int) (tempWidth * TarotDatabase.cardManager.cardAspectRatio));
    }


    protected void layoutHandPortrait(boolean changed, int l, int t, int r, int b) {
        // The card layouts for the hand are staggered in straight rows when the device is held portrait
        int tCount = getChildCount();

        if (tCount > 0) {
            CardView tempCard;

            secondHalf = new ArrayList();
            firstHalf = new ArrayList();

            // Integer division puts the smaller half first: for 7 cards, 3 go to the right column
            // and 4 to the left.
            halfCount = tCount / 2;

            int halfHeight = (int) (cardSize.longSide * 0.85f);

            int fullHeight = b - t;

            if (tCount % 2 != 0) {
                // The space left after reserving 85% of a card for the fully shown last card is
                // split between the cards of the longer column: height 1000, longSide 400 and
                // margin 10 with 7 cards give (1000 - 340 - 20) / 4 = 160.
                overlap = (fullHeight - halfHeight - (margin * 2)) / (halfCount + 1);
            } else {
                overlap = (fullHeight - halfHeight - (margin * 2)) / (halfCount);
            }

            // The right column starts one card width plus a margin in, and secondRowStart records
            // that x for cardAt.
            int startX = margin + cardSize.shortSide + margin;
            secondRowStart = startX;
            int startY = margin / 2;

            int v;

            for (v = 0; v < halfCount; v++) {
                tempCard = (CardView) getChildAt(v);
                firstHalf.add(tempCard);
                tempCard.setSideways(true);
                tempCard.layout(startX, startY, startX + cardSize.shortSide, startY + cardSize.longSide);

                // Layout only ever hides a card whose Card reports hidden; it never sets a view
                // back to VISIBLE.
                if (tempCard.getCard().isHidden()) {
                    tempCard.setVisibility(CardView.INVISIBLE);
                }

                startY += overlap;
            }

            startX = margin;
            startY = margin / 2;

            for (; v < tCount; v++) {
                tempCard = (CardView) getChildAt(v);
                secondHalf.add(tempCard);
                tempCard.setSideways(true);

                tempCard.layout(startX, startY, startX + cardSize.shortSide, startY + cardSize.longSide);

                if (tempCard.getCard().isHidden()) {
                    tempCard.setVisibility(CardView.INVISIBLE);
                }

                startY += overlap;
            }

        }
    }

    protected void layoutHandLandscape(boolean changed, int l, int t, int r, int b) {
        // The card layouts for the hand are staggered in straight columns when the device is held landscape
        int tCount = getChildCount();

        if (tCount > 0) {
            CardView tempCard;

            secondHalf = new ArrayList();
            firstHalf = new ArrayList();

            halfCount = tCount / 2;

            int fullWidth = r - l;

            // For an odd count halfCount is rounded up, so the upper row (children 0 to halfCount
            // - 1) holds the larger half; 80% of a card's long side is reserved for the last card.
            if (tCount % 2 != 0) {
                halfCount++;
                overlap = (fullWidth - (int) (cardSize.longSide * 0.8f) - (margin * 2)) / halfCount;
            } else {
                overlap = (fullWidth - (int) (cardSize.longSide * 0.8f) - (margin * 2)) / halfCount;
            }

            int startX = margin;
            int startY = margin + cardSize.shortSide + margin;
            secondRowStart = startY;

            int v;

            // The lower row is filled first from children halfCount onward and recorded as
            // firstHalf.
            for (v = halfCount; v < tCount; v++) {
                tempCard = (CardView) getChildAt(v);
                firstHalf.add(tempCard);

                tempCard.layout(startX, startY, startX + cardSize.longSide, startY + cardSize.shortSide);

                if (tempCard.getCard().isHidden()) {
                    tempCard.setVisibility(CardView.INVISIBLE);
                }

                startX += overlap;
            }

            startX = margin;
            startY = margin;

            for (v = 0; v < halfCount; v++) {
                tempCard = (CardView) getChildAt(v);
                secondHalf.add(tempCard);
                tempCard.layout(startX, startY, startX + cardSize.longSide, startY + cardSize.shortSide);

                if (tempCard.getCard().isHidden()) {
                    tempCard.setVisibility(CardView.INVISIBLE);
                }

                startX += overlap;
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int cardWidth, cardHeight;

        // Landscape sizes cards from the height because the rows stack vertically, and then uses
        // longSide as the card width.
        if (AppManager.appSettings.isLandscape) {
            updateCardSizeForHeight(width, height);
            cardWidth = cardSize.longSide;
            cardHeight = cardSize.shortSide;
        } else {
            updateCardSizeForWidth(width, height);
            cardWidth = cardSize.shortSide;
            cardHeight = cardSize.longSide;
        }

        CardView tempCard;
        HandLayoutParams lp;

        int tCount = getChildCount();

        halfCount = tCount / 2;

        if (tCount > 0) {
            if (!cardsArranged) {
                arrangeCards();
            }

            for (int i = 0; i < tCount; i++) {
                tempCard = ((CardView) getChildAt(i));
                // Children must carry HandLayoutParams; checkLayoutParams enforces this for
                // added views.
                lp = (HandLayoutParams) tempCard.getLayoutParams();

                lp.width = cardWidth;
                lp.height = cardHeight;

                // Children after index halfCount are flagged keepVisible and every child gets
                // position 1; only the measure spec below affects the size.
                if (i > halfCount) {
                    lp.keepVisible = true;
                }

                lp.position = 1;
                tempCard.measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY));
            }
        }

    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params for views added without params, as in setCards, so every child passes
        // checkLayoutParams.
        return new HandLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof HandLayoutParams;
    }
}

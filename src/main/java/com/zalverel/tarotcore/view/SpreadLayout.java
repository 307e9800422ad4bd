/*
 * Hosts the card views of a tarot spread and maps a zoom state onto them. setSpread measures the
 * spread and creates one hidden SpreadCardView per spread card. It then either marks the cards
 * ready at once or starts a loader thread. As an Observer of the ZoomState given to setZoomState,
 * the layout recomputes the viewport (the part of the spread in view) and visibleRect (where that
 * part lands on screen) on every zoom change and on each layout after the first, and passes both
 * to every card. init must run before setSpread, which writes to the activity's spread state.
 * setZoomState and setSpread must both come before the second layout pass, because onLayout reads
 * spreadSize and updateViewport reads zoomState.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.activity.BetaSpreadActivity;
import com.zalverel.tarotcore.view.zoom.AspectQuotient;
import com.zalverel.tarotcore.view.zoom.ZoomState;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Dimensions;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SpreadLayout extends FrameLayout implements Observer {

    Spread spread;
    SpreadListener controls;
    DisplayMetrics displayMetrics;

    int selectedIndex = -1;
    int columnCount = 1;
    int cardSpacing = 5;
    int cardPadding = 5;
    /**
     * Set to 5 dp in the constructor, which also uses it to seed scrollOffset and topBuffer.
     */
    int sideBuffer;
    int topBuffer = 0;
    int footerHeight = 0;

    /**
     * 50 dp, passed to each card's layoutAt.
     */
    int minCardSize;

    boolean forceRedraw = false;
    public boolean positioned = false;
    private boolean savedSpread = false;
    boolean firstLayout = true;
    /**
     * threadedLayout follows the animations preference. threadedLoad records whether the current
     * spread loads on a thread, and while it is set onLayout skips refreshCards.
     */
    boolean threadedLayout;
    boolean threadedLoad = false;
    public boolean animating = false;

    /**
     * Offset handed to each new card's layoutAt: x is half the side buffer and y equals it.
     */
    Point scrollOffset = new Point(0,0);
    Dimensions spreadSize;

    BetaSpreadActivity activity;

	List cardViews;

    boolean loading = false;
    boolean autoFlip = false;

    ZoomState zoomState;

    /**
     * The viewport is in spread pixels and visibleRect in view pixels. Both are reused on every
     * update, so no new rectangles are allocated.
     */
    private final RectF viewport = new RectF();
    private final RectF visibleRect = new RectF();
    private final AspectQuotient aspectQuotient = new AspectQuotient();

    @Override
    public void update(Observable observable, Object data) {
        updateViewport();
    }

    public void finishCards(boolean preload) {
        this.positioned = true;

        for(SpreadCardView cardView : (List<SpreadCardView>) this.getCardViews()) {
            if(preload) {
                cardView.clearImages();
            }
        }
    }

    public void setZoomState(ZoomState state) {
        // Remove association with the old state
        if (zoomState != null) zoomState.deleteObserver(this);
        zoomState = state;
        // Now associate with new state
        zoomState.addObserver(this);
    }

    public void setSavedSpread(boolean saved) {
        savedSpread = saved;
    }

    /**
     * Landscape takes only the footer from the width and only sideBuffer from the height. Portrait
     * takes footer, side and top buffers all from the height; for example, a footer of 100 with
     * both buffers at 10 gives 120.
     */
    public int getWidthBuffer() {
        return AppManager.appSettings.isLandscape ? footerHeight : sideBuffer;
    }

    public int getHeightBuffer() {
        return AppManager.appSettings.isLandscape ? sideBuffer : footerHeight + sideBuffer + topBuffer;
    }

    public void updateViewport() {
        // The zoom offsets act as fractions of the spread size, and zoomX and zoomY are view
        // pixels per spread pixel.
        float quotient = aspectQuotient.getScale();

        int viewportWidth = this.getWidth() - getWidthBuffer();
        int viewportHeight = this.getHeight() - getHeightBuffer();

        int spreadWidth = spreadSize.width;
        int spreadHeight = spreadSize.height;
        float centerX = zoomState.getOffsetX();
        float centerY = zoomState.getOffsetY();
        // For example, a viewport 1000 wide, an offset limit of 2 and a spread 500 wide give zoomX
        // 4.
        float zoomX = viewportWidth * zoomState.getOffsetLimitX(quotient) / spreadWidth;
        float zoomY = viewportHeight * zoomState.getOffsetLimitY(quotient) / spreadHeight;

         /*
         * Setup source and destination rectangles
         */
        viewport.left = (int) (centerX * spreadWidth - viewportWidth / (2 * zoomX));
        // Continuing the example with centerX 0.5: left = 250 - 1000 / 8 = 125, and right = 125 +
        // 1000 / 4 = 375.
        viewport.top = (int) (centerY * spreadHeight - viewportHeight / (2 * zoomY));
        viewport.right = (int) (viewport.left + viewportWidth / zoomX);
        viewport.bottom = (int) (viewport.top + viewportHeight / zoomY);

        visibleRect.left = 0;
        visibleRect.top = 0;
        visibleRect.right = viewportWidth;
        visibleRect.bottom = viewportHeight;

        // If the viewport is off the edge of the spread, adjust the source/dest
        // rectangles so that the viewport starts at 0 (or the right side of the viewport
        // is at the spread edge).
        if (viewport.left < 0) {
            // The clipped spread amount is converted back to view pixels with the zoom factor. For
            // example, left -10 at zoomX 2 moves visibleRect.left in by 20.
            visibleRect.left += (-viewport.left * zoomX);
            viewport.left = 0;
        }

        if (viewport.right > spreadWidth) {
            visibleRect.right -= ((viewport.right - spreadWidth) * zoomX);
            viewport.right = spreadWidth;
        }

        if (viewport.top < 0) {
            visibleRect.top += (-viewport.top * zoomY);
            viewport.top = 0;
        }

        if (viewport.bottom > spreadHeight) {
            visibleRect.bottom -= ((viewport.bottom - spreadHeight) * zoomY);
            viewport.bottom = spreadHeight;
        }

        // Every card places itself from the same pair of rectangles.
        for (SpreadCardView cardView : (List<SpreadCardView>) getCardViews()) {
            cardView.layoutInRect(viewport, visibleRect);
        }

        invalidate();
    }

    public Dimensions getActualSpreadSize() {
        // The spread's extent is the largest right and bottom edges (margin plus size) over all
        // cards.
        Dimensions spreadSize = new Dimensions();

        for(SpreadCardView cardView : (List<SpreadCardView>) getCardViews()) {
            LayoutParams lp = (LayoutParams) cardView.getLayoutParams();
            spreadSize.width = Math.max(spreadSize.width, lp.leftMargin + lp.width);
            spreadSize.height = Math.max(spreadSize.height, lp.topMargin + lp.height);
        }

        return spreadSize;
    }

    public SpreadLayout(Context context) {
        this(context, null);
    }

    public SpreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        sideBuffer = Utils.dpToPx(res, 5);
        minCardSize = Utils.dpToPx(res, 50);

        scrollOffset.x = sideBuffer / 2;
        // topBuffer and scrollOffset.y both take the side buffer value.
        scrollOffset.y = topBuffer = sideBuffer;
    }

    public AspectQuotient getAspectQuotient() {
        return aspectQuotient;
    }

    public void setTitleHeight(int titleHeight) {
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first pass only clears the flag. Later passes rescale aspectQuotient to the view
        // size minus the buffers, recompute the viewport and, unless cards load on a thread, hide
        // each card's question.
        if(firstLayout) {
            firstLayout = false;
        } else {
            aspectQuotient.updateScale(right - left - getWidthBuffer(), bottom - top - getHeightBuffer(), spreadSize.width, spreadSize.height);
            updateViewport();

            if(!threadedLoad) refreshCards();
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    public List setSpread(Spread spread, SpreadListener controls, boolean showPreloader) {
        this.spreadSize = spread.measure(getResources());
        // Threaded loading is used only when animations are turned on in preferences.
        this.threadedLayout = AppPreferences.isShowAnimations(getContext());
        this.autoFlip = AppPreferences.isAutoFlip(getContext());

        cardViews = new ArrayList();
        this.spread = spread;
        this.controls = controls;

        // Old children are removed before createCardView adds the new ones.
        removeAllViews();

        for(SpreadCard card : (List<SpreadCard>) spread.getCards()) {
            SpreadCardView cardView = createCardView(card);
            cardViews.add(cardView);
        }

        // Cards become ready at once unless a preloader is requested and animations are on. In
        // that case the loader thread handles them.
        if(!showPreloader || !threadedLayout) {
            threadedLoad = false;
            activity.spreadState.loaded = true;

            for(SpreadCardView cardView : (List<SpreadCardView>) cardViews) {
                // Only positions that already hold a card get their question reset.
                if(cardView.spreadCard.card != null) {
                    cardView.resetQuestion(false);
                }
            }

            controls.onCardsReady();
        } else {
            threadedLoad = true;
            startPreload();
        }

        return cardViews;
    }

    public void refreshCards() {
        for(SpreadCardView cardView : (List<SpreadCardView>) cardViews)
            cardView.hideQuestion();
    }

    public void startPreload() {
        if(threadedLayout) {
            Thread t = new CardLoaderThread(this);
            // The loader thread runs only when threadedLayout is set, at maximum thread priority.
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        }
    }

    public void animateIn(final View view) {
        view.setVisibility(VISIBLE);

        AnimationSet animation = new AnimationSet(true);
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.3f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,-0.5f, Animation.RELATIVE_TO_SELF, 0);
        a.setAnimationListener(new ShowViewOnAnimationEnd(this, view));
        animation.addAnimation(a);

        // The card starts 1.4 times larger and shifted up and left by 30% of its width and 50% of
        // its height, then settles at normal size and place over 200 ms.
        ScaleAnimation sA = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(sA);
        animation.setDuration(200);
        view.setAnimation(animation);
    }

    public SpreadCardView createCardView(SpreadCard spreadCard) {
        SpreadCardView cardView = new SpreadCardView(getContext(), spreadCard.card != null);

        cardView.inSpread = true;
        // editMode is declared further down and stays false unless set elsewhere.
        cardView.setEditMode(editMode);
        cardView.setSpreadControls(controls);
        cardView.setSpreadStyle(0);

        cardView.bindSpread(spread, spreadCard);
        // Each card starts GONE, and animateIn makes it visible.
        cardView.setVisibility(GONE);

        addView(cardView);
        cardView.layoutAt(scrollOffset, minCardSize);
        cardView.applyLayoutParams();

        // Cards are turned face-up at once when auto-flip is on or the card is selected.
        if(autoFlip || spreadCard.card.isSelected())
            cardView.flipTo(true, false, false, true);

        return cardView;
    }

    boolean editMode = false;
	public List getCardViews() {
        return cardViews;
    }

    public void init(BetaSpreadActivity activity, DisplayMetrics dm) {
        this.activity = activity;
        this.displayMetrics = dm;
        // The layout is never smaller than the screen size passed to init.
        setMinimumWidth(displayMetrics.widthPixels);
        setMinimumHeight(displayMetrics.heightPixels);
    }

    public Spread getSpread() {
        return spread;
    }

    public void highlightSelection() {
        // If any card shows its front, every card is flipped to the front; otherwise every card
        // goes to its back.
        boolean front = false;

        for(SpreadCardView cardView : (List<SpreadCardView>) cardViews) {
            if(cardView.showFront) {
                front = true;
                break;
            }
        }

        if(threadedLayout) {
            // With animations on, the flip runs on a maximum-priority thread; otherwise each card
            // flips on the calling thread.
            Thread t = new CardFlipThread(this, front);
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        } else {
            for(SpreadCardView cardView : (List<SpreadCardView>) cardViews)
                cardView.flipTo(front, true, false, false);
        }
    }

	public void bringCardsToFront() {
		// Each card in list order is moved to the top of the child order, so the last card ends up
		// on top. animating is cleared afterwards.
		for(SpreadCardView cv : (List<SpreadCardView>) cardViews) {
			this.bringChildToFront(cv);
		}

        this.invalidate();
		this.animating = false;
	}
}

/*
 * A card image view that puts a card's face or back into the image drawn by its base view. setCard
 * either loads the bitmap on the calling thread, through the card manager for backs or the edition
 * hooks for faces, or, after setLoadAsynch, shows a placeholder and starts a CardImageTask, first
 * checking an optional LRU cache. The setters for spread id, card type, sideways, show-back and
 * padding only store state that the next setCard reads, so they must be called before it.
 * cancelLoad undoes a pending or shown image, and drawing errors are logged instead of thrown.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Dimensions;
import com.zalverel.tarotdb.util.Utils;

public class ZoomableCardView extends b.a.a.a.b_2 implements CardSideView {
    Card card;
    SpreadCard spreadCardInfo;
    Bitmap bitmap;
    int alpha = 255;
    /**
     * Passed unchanged as the padding argument to every loader and task.
     */
    int imagePadding = 50;
    int backColor = Color.GRAY;
    int frameColor = Color.LTGRAY;
    boolean selected = false;
    boolean sideways = false;
    boolean loadAsynch = false;
    String cardType = DeckManager.riderDeck;
    boolean showBack = false;
    boolean upright = true;
    /**
     * A placeholder shown through a TaskRefDrawable while the task loads the real bitmap.
     */
    private Bitmap loadAsynchBitmap;
    /**
     * When true, setImageBitmap tracks the bitmap it sets and recycles the previous one; by
     * default nothing is recycled.
     */
    boolean recycleBitmaps = false;
    private BitmapLruCache cardLruCache;
    /**
     * -1 means no spread, so setCard keeps the requested size instead of fitting it.
     */
    int spreadId = -1;

    public ZoomableCardView(Context context) {
        super(context);
        init(context,null);
    }

    public ZoomableCardView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs);
    }

    public ZoomableCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init(context,attrs);
    }

    public void setLoadAsynch(Bitmap defaultBitmap) {
        // A non-null placeholder turns on asynchronous loading; null turns it off and drops the
        // placeholder.
        if (defaultBitmap != null) {
            loadAsynch = true;
            this.loadAsynchBitmap = defaultBitmap;
        } else {
            loadAsynch = false;
            loadAsynchBitmap = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    private void init(Context context, AttributeSet set) {
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Only records the alpha; returning false leaves it to the framework to apply the alpha
        // when drawing.
        this.alpha = alpha;
        return false;
    }

    @Override
    public void setImagePadding(int padding) {
        this.imagePadding = padding;
    }

    @Override
    public void setDimmed(boolean dimmed) {

    }

    public void setCardLruCache(BitmapLruCache cardLruCache) {
        this.cardLruCache = cardLruCache;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception from the base drawing is logged and swallowed, so a failed draw does not
        // end the drawing pass.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Utils.logError(this,"onDraw",e);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (recycleBitmaps) {
            // Only the previously tracked bitmap is recycled, and not while the back is shown.
            if (this.bitmap != null && !showBack)
                this.bitmap.recycle();
            this.bitmap = bitmap;
        }
        super.setImageBitmap(bitmap);
    }

    public void cancelLoad() {
        // In async mode a pending TaskRefDrawable has its task cancelled, so the placeholder
        // stays; any other drawable is cleared. A TaskRefDrawable with no task is left untouched.
        if (loadAsynch) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                if (drawable instanceof TaskRefDrawable) {
                    CardImageTask cardImageTask = ((TaskRefDrawable) drawable).getTask();
                    if (cardImageTask != null)
                        cardImageTask.cancel(true);
                } else {
                    setImageBitmap(null);
                }
            }
        } else
            setImageBitmap(null);
    }

    @Override
    public void setCardSize(int spreadId) {
        // Stored only; setCard uses it to fit the card size to this spread.
        this.spreadId = spreadId;
    }

    @Override
    public void setCard(Card card, int cardWidth, int cardHeight) {
        this.card = card;
        // Starts from the requested size; with a spread id set, fitSize replaces it with the
        // spread's fitted size.
        Dimensions dm = new Dimensions(cardWidth, cardHeight);
        if (spreadId > -1)
            dm = TarotDatabase.cardManager.fitSize(spreadId, dm.width, dm.height);

        // A null card only clears the field; the image already shown is left as it is.
        if (card!=null) {
            // Without async loading, the bitmap is made on the calling thread: backs through
            // loadBackBitmap with the resolved cardType string, faces through the edition hooks.
            if (loadAsynch) {
                Bitmap bitmap = null;
                // The cache lookup uses the card id alone; a hit is shown at once and makes the
                // view visible.
                if (cardLruCache!=null)
                    bitmap = cardLruCache.get(card.cardId);
                if (bitmap!=null) {
                    setImageBitmap(bitmap);
                    setVisibility(View.VISIBLE);
                } else {
                    CardImageTask cardImageTask = new CardImageTask(getContext(), this, cardLruCache);
                    // The task gets this view and the cache, and loads either the back image or
                    // the card face, depending on showBack.
                    if (showBack)
                        cardImageTask.setImagePath(cardType, sideways, dm.width, dm.height);
                    else
                        cardImageTask.setCard(card, cardType, upright, sideways, dm.width, dm.height, imagePadding);
                    // The placeholder drawable keeps a reference to the task, which is how
                    // cancelLoad finds the task to cancel.
                    setImageDrawable(
                            new TaskRefDrawable(getResources(), loadAsynchBitmap, cardImageTask));
                    cardImageTask.execute(new Integer[0]);
                }
            } else
                if (showBack)
                    setImageBitmap(
                            TarotDatabase.cardManager.loadBackBitmap(AppManager.appSettings.resolveString(cardType),
                                    cardType, sideways, dm.width, dm.height, imagePadding));
                else
                    setImageBitmap(
                            AppManager.editionHooks.loadCardBitmap(getContext(), card, cardType, upright, sideways, dm.width, dm.height, imagePadding));
        }
    }

    public Card getCard() {
        return card;
    }

    @Override
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public void setSideways(boolean sideways) {
        // Only stored; the image changes on the next setCard.
        if (this.sideways != sideways) {
            this.sideways = sideways;
        }
    }

    public SpreadCard getSpreadCardInfo() {
        return spreadCardInfo;
    }

    public void setSpreadCardInfo(SpreadCard info) {
        this.spreadCardInfo = info;
    }

    @Override
    public void setShowBack(boolean showBack) {
        // Only stored; the back is loaded on the next setCard.
        if (this.showBack != showBack) {
            this.showBack = showBack;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}

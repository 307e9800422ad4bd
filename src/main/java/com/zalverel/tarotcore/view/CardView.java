/*
 * An ImageView that shows one side of a card, either its face or the deck back, scaled to fit its
 * bounds. setCard picks the target size, clamped by the spread style when one is set, and then
 * either loads the bitmap on the calling thread or, once setLoadAsynch has a placeholder, uses an
 * LRU cache hit or starts a CardImageTask behind a CardDrawable placeholder. cancelLoad reaches
 * that task through the current drawable. Card type, sideways, show-back and spread style are only
 * read when setCard runs, so they must be set first. onMeasure keeps the drawable's proportions
 * through Utils.fitSize.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Dimensions;
import com.zalverel.tarotdb.util.Utils;

public class CardView extends ImageView implements CardSideView
{
    //Card info
    Card card;

    //Spread info
    SpreadCard spreadCardInfo;

    //Temp bitmap
    Bitmap bitmap;
    /**
     * Drawn inside the CardDrawable while a task loads; it is non-null exactly when loadAsync is
     * true.
     */
    private Bitmap placeholder;
    private BitmapLruCache cardLruCache;

    //Some attribute values
    int alpha = 255;
    int placeholderColor = Color.GRAY;
    int emptyColor = Color.LTGRAY;

    //Images and drawing
    boolean selected = false;
    boolean sideways = false;
    boolean loadAsync = false;
    String cardType = DeckManager.riderDeck;
    /**
     * When true, setCard loads the card back instead of the face, and setImageBitmap keeps the
     * replaced bitmap from being recycled.
     */
    boolean showBack = false;
    boolean fullImage = true;
    /**
     * Only the synchronous loads in setCard receive this padding.
     */
    int imagePadding = 0;
    /**
     * setImageBitmap recycles the replaced bitmap only while this is true.
     */
    boolean allowRecycle = false;
    /**
     * -1 means setCard uses the given size without clamping.
     */
    int spreadStyle = -1;

    public CardView(Context context){
        super(context);
        init(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setImagePadding(int padding){
        this.imagePadding = padding;
    }
    @Override
    public void setDimmed(boolean status){
        // Dimming sets a yellow background and stores a 2dp padding; undimming clears the
        // background but keeps that padding for later loads.
        if(status){
            setBackgroundColor(Color.YELLOW);
            setImagePadding(Utils.dpToPx(getResources(), 2));
        }
        else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setLoadAsynch(Bitmap placeholder)
    {
        if(placeholder != null){
            loadAsync = true;
            this.placeholder = placeholder;
        }
        else {
            loadAsync = false;
            this.placeholder = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable image = getDrawable();

        if(image == null)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            int intrinsicWidth = image.getIntrinsicWidth();
            // A drawable with no intrinsic width, such as a plain color drawable reporting -1,
            // falls back to default measuring.
            if(intrinsicWidth > 0)
            {
                // Only the sizes of the measure specs are passed, so their modes play no part in
                // the result.
                Dimensions newSize = Utils.fitSize(intrinsicWidth, image.getIntrinsicHeight(),
                        MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
                setMeasuredDimension(newSize.width, newSize.height);
            }
            else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        this.setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // The value is recorded, and returning false lets the framework still apply the alpha
        // itself.
        this.alpha = alpha;
        return false;
    }

    public void setCardLruCache(BitmapLruCache cardLruCache){
        this.cardLruCache = cardLruCache;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Drawing errors are logged and swallowed so that one bad bitmap does not end the draw
            // pass.
            super.onDraw(canvas);
        }
        catch(Exception ex){
            Utils.logError(this, "onDraw", ex);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        // When allowRecycle is false, bitmaps are passed straight to the superclass and this view
        // keeps no reference to them.
        if(allowRecycle){
            if(bitmap != null)
            {
                //The bitmap is not recycled while the card back is shown
                if(!showBack){
                    bitmap.recycle();
                }
            }

            bitmap = bm;
        }

        super.setImageBitmap(bm);
    }

    public void cancelLoad()
    {
        if(loadAsync){
            Drawable pholdDrawable = getDrawable();

            if(pholdDrawable != null){
                // A CardDrawable means a load is still pending, so its task is cancelled; any
                // other drawable is an already loaded image and is cleared.
                if(pholdDrawable instanceof CardDrawable) {
                    CardDrawable drawable = ((CardDrawable) pholdDrawable);
                    CardImageTask task = drawable.getTask();
                    if (task != null) {
                        task.cancel(true);
                    }
                }
                else {
                    setImageBitmap(null);
                }
            }
        }
        else {
            setImageBitmap(null);
        }
    }

    /**
     * This is used to set the style of card based on the view.
     */
    @Override
    public void setCardSize(int spreadStyle)
    {
        this.spreadStyle = spreadStyle;
    }

    @Override
    public void setCard(Card card, int width, int height)
    {
        this.card = card;

        Dimensions size = new Dimensions(width, height);

        // For example, a style of 0 clamps the size through the card manager, while the default -1
        // keeps the width and height as given.
        if(spreadStyle > -1){
            size = TarotDatabase.cardManager.clampSize(spreadStyle, size.width, size.height);
        }

        // A null card only updates the field and leaves the current image shown.
        if(card != null)
        {
            if(loadAsync)
            {
                Bitmap cardBitmap = null;
                if(cardLruCache != null){
                    cardBitmap = cardLruCache.get(card.cardId);
                }

                // A cache miss starts a task; a hit shows the bitmap at once and makes the view
                // visible.
                if(cardBitmap == null){
                    CardImageTask task = new CardImageTask(getContext(), this, cardLruCache);
                    if(showBack){
                        // The back task gets only the type, orientation and size, while the face
                        // task also gets the card and fullImage.
                        task.setImagePath(cardType, sideways, size.width, size.height);
                    }
                    else {
                        task.setCard(card, cardType, fullImage, sideways, size.width, size.height, 0);
                    }

                    // The placeholder keeps the task so that cancelLoad can find it later through
                    // getDrawable.
                    CardDrawable pholdDrawable = new CardDrawable(getResources(), placeholder, task);
                    setImageDrawable(pholdDrawable);

                    // The empty argument array is enough, since the setters already gave the task
                    // its inputs.
                    task.execute(new Integer[0]);
                }
                else {
                    setImageBitmap(cardBitmap);
                    this.setVisibility(VISIBLE);
                }
            }
            else
            {
                if(showBack){
                    // The card type goes in twice, once resolved through the app settings and once
                    // as given.
                    setImageBitmap(TarotDatabase.cardManager.loadBackBitmap(AppManager.appSettings.resolveString(cardType), cardType, sideways, size.width, size.height, imagePadding));
                }
                else {
                    setImageBitmap(AppManager.editionHooks.loadCardBitmap(getContext(), card, cardType, fullImage, sideways, size.width, size.height, imagePadding));
                }
            }
        }
    }

    public Card getCard(){
        return card;
    }

    @Override
    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    /**
     * Empty, so calls through this method leave both the selected field and the framework's
     * selected state unchanged.
     */
    @Override
    public void setSelected(boolean selected){
    }

    /**
     * Only the field changes here; the new orientation is used from the next setCard call on.
     */
    @Override
    public void setSideways(boolean sideways)
    {
        //If sideways doesn't change, we don't need to do anything
        if(this.sideways != sideways)
        {
            this.sideways = sideways;
        }
    }

    public SpreadCard getSpreadCardInfo()
    {
        return spreadCardInfo;
    }

    public void setSpreadCardInfo(SpreadCard spreadCardInfo){
        this.spreadCardInfo = spreadCardInfo;
    }

    @Override
    public void setShowBack(boolean showBack)
    {
        // Like setSideways, this only affects the next load.
        if(this.showBack != showBack){
            this.showBack = showBack;
        }
    }

    @Override
    public boolean isSelected(){
        return selected;
    }
}

package com.zalverel.tarotcore.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Utils;

/**
 * Flipper that holds a back and a front card view, optionally preceded by a question image, and
 * flips between them once or repeatedly.
 */
public class CardFlipperView extends ViewFlipper implements CardImageBase
{
    //Card Data
    Card card;
    SpreadCard spreadCard;

    //Views
    CardSideView frontCard;
    CardSideView backCard;

    ImageView questionImage;

    //Settings
    boolean sideways;
    boolean cardChanged;
    public boolean showFront = true;
    String cardType = DeckManager.riderDeck;

    //Listeners
    SpreadListener spreadControls;

    //Boolean settings
    boolean touchEnabled = true;
    boolean flipOnlyOnce = true;
    boolean inSpread = false;
    boolean zoomable = true;
    boolean showQuestion = false;

    //Image padding
    int imagePadding = 0;
    int lastWidth = 0;
    int lastHeight = 0;

    //This controls blocking of the layout
    int layoutLocked = 0;

    public CardFlipperView (Context context){
        super(context);
        init(context, zoomable, showQuestion);
    }

    public CardFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, zoomable, showQuestion);
    }

    //This constructor allows us to choose a zoomable front card and whether the
    //question image is shown first.
    public CardFlipperView(Context context, boolean zoomable, boolean showQuestion)
    {
        super(context);
        init(context, zoomable, showQuestion);
    }

    //This initializes the components and adds the question image if it is necessary.
    private void init(Context context, boolean zoomable, boolean showQuestion){
        this.zoomable = zoomable;
        this.showQuestion = showQuestion;

        // Pressed and other states from the children are reflected on this view.
        this.setAddStatesFromChildren(true);

        if(this.zoomable){
            frontCard = new ZoomableCardView(context);
            backCard = new CardView(context);
        }
        else {
            frontCard = new CardView(context);
            backCard = new CardView(context);
        }

        frontCard.setTag("front");
        backCard.setTag("back");

        //If we have a question, let's add the question image and clear the views
        if(this.showQuestion){
            frontCard.setDimmed(true);
            backCard.setDimmed(true);

            addQuestionImage(context);
        }
        else {
            addCardViews(context);
        }
    }

    /**
     * This method hints to the CardFlipperView layout size.  The card images are only
     * reloaded when the width more than doubles.
     */
    public void setSize(int width, int height)
    {
        //Only change images if the width more than doubled
        if(((float)lastWidth / (float)width  < 0.5)){
            if(lastWidth == 0){
                frontCard.setCard(card, width, height);
                backCard.setCard(card, width, height);
            }
            else if(showFront){
                backCard.setCard(card, width, height);
            }
            else {
                frontCard.setCard(card, width, height);
            }

            lastWidth = width;
            lastHeight = height;
        }
    }

    private void addQuestionImage(Context context)
    {
        questionImage = new ImageView(context);
        if(AppManager.appSettings.theme.darkTheme){
            questionImage.setImageResource(DrawableIds.system_question_light);
        }
        else {
            questionImage.setImageResource(DrawableIds.system_question);
        }

        int pad = Utils.dpToPx(getResources(), 5);
        questionImage.setPadding(pad, pad, pad, pad);

        this.addView(questionImage);
        ((FrameLayout.LayoutParams)questionImage.getLayoutParams()).gravity = Gravity.CENTER;
        ViewAnimations.animateIn(questionImage, 300);
    }

    void addCardViews(Context context)
    {
        // The back is added first, so it is child 0 and is the first side shown; the front is
        // reached with showNext.
        this.addView((View)backCard);
        this.addView((View)frontCard);

        ((FrameLayout.LayoutParams)frontCard.getLayoutParams()).gravity = Gravity.CENTER;
        ((FrameLayout.LayoutParams)backCard.getLayoutParams()).gravity = Gravity.CENTER;

        backCard.setOnClickListener(new FlipperClickListener(this));
        frontCard.setOnClickListener(new FlipperClickListener(this));
    }

    public synchronized void hideQuestion()
    {
        this.setVisibility(VISIBLE);

        //Don't keep running if we have no question to show
        if(!showQuestion || questionImage == null){
            return;
        }

        this.removeView(questionImage);
        questionImage = null;

        addCardViews(getContext());
    }

    public synchronized void resetQuestion(boolean transitionIn)
    {
        //Don't keep running if we have no question to show
        if(!showQuestion){
            return;
        }

        this.setVisibility(VISIBLE);

        //Slow animation
        if(transitionIn && questionImage != null){
            // The question image is shown after 800 ms and hidden after 1200 ms.
            this.postDelayed(new ShowQuestionRunnable(this), 800);
            this.postDelayed(new HideQuestionRunnable(this), 1200);
        }
        //No animation; nothing to do once the card views are shown
        else if(questionImage != null){
            this.removeView(questionImage);
            questionImage = null;

            addCardViews(getContext());
        }
    }

    @Override
    public void setImagePadding(int padding){
        this.imagePadding = padding;

        frontCard.setImagePadding(imagePadding);
        backCard.setImagePadding(imagePadding);
    }

    @Override
    public void setDimmed(boolean dimmed) {
        //Do nothing
    }

    /**
     * This method allows a custom spread style for the card image views, allowing the
     * image to be more optimized.
     */
    public void setSpreadStyle(int spreadStyle)
    {
        frontCard.setCardSize(spreadStyle);
        backCard.setCardSize(spreadStyle);
    }

    /**
     * This flips the card if showFront is set or the card may be flipped more than once.
     * Otherwise a card in a spread is animated, and other cards are passed to the spread
     * listener as tapped.
     * @param animate whether the flip is animated
     * @param gotoActivity passed on to flipTo
     * @return true if the card was flipped
     */
    public boolean flip(boolean animate, boolean gotoActivity){
        // While the question image is up, a flip does nothing and reports false.
        if(questionImage != null){
            return false;
        }

        //If nothing shown before, this is the first time.
        if(showFront || !flipOnlyOnce){
            flipTo(showFront, animate, true, gotoActivity);
            return true;
        }
        //In a spread view, we animate the card on tap
        else if(inSpread){
            // The parent is assumed to be a SpreadLayout whenever inSpread is set.
            SpreadLayout parent = (SpreadLayout)getParent();
            parent.animating = true;

            //Make sure we're above any other items
            parent.bringChildToFront(this);
            ViewAnimations.animateInSpread(this, parent);
            new Handler().postDelayed(new CardFlipRunnable(this), 50);
        }
        else{
            spreadControls.onSpreadCardTapped(spreadCard);
        }

        return false;
    }

    @Override
    public void clearAnimation()
    {
        super.clearAnimation();
        backCard.clearAnimation();
        frontCard.clearAnimation();
    }

    public void clearImages()
    {
        backCard.setImageBitmap(null);
        frontCard.setImageBitmap(null);
    }

    public void flipTo(boolean showFront, boolean animate, boolean updatePager, boolean gotoActivity)
    {
        //If this item should not have to be flipped, bale out now
        if(questionImage != null || this.showFront != showFront){
            card.setSelected(showFront);
            return;
        }

        //Just change the state of the card
        this.showFront = !this.showFront;

        ScaleMode sizeStyle = ScaleMode.SCALE_SPREAD;
        // When the pager is not updated, no scaling is applied during the animation.
        if(!updatePager){
            sizeStyle = ScaleMode.SCALE_NONE;
        }

        if(inSpread){
            if(animate){
                SpreadLayout parent = (SpreadLayout)getParent();

                //Bring to front, make sure we're above any other items
                if(gotoActivity){
                    parent.bringChildToFront(this);
                }

                //Send the FlipAnimationListener also
                FlipAnimations.runFlip(this, SlideDirection.LEFT_RIGHT, sizeStyle, new FlipAnimationListener(this, gotoActivity, parent), 150);
            }
            else if(showFront) {
                showNext();
            }
            else {
                showPrevious();
            }
        }
        //Not in a spread
        else{
            if(animate){
                FlipAnimations.runFlip(this, SlideDirection.LEFT_RIGHT, sizeStyle, null, 500);
            }
            else if(showFront){
                showNext();
            }
            else {
                showPrevious();
            }
        }

        if(updatePager){
            spreadControls.onCardUpdated(spreadCard);
        }

        //Make sure the card object records this as selected
        card.setSelected(showFront);
    }

    public void setFlipOnlyOnce(boolean flipOnlyOnce){
        this.flipOnlyOnce = flipOnlyOnce;
    }

    public void setEditMode(boolean val){
        //This method does nothing for this view object.
    }

    public void setSideways(boolean sideways)
    {
        if(this.sideways != sideways){
            this.sideways = sideways;

            setCard(card);
        }
    }

    public SpreadCard getSpreadCard(){
        return spreadCard;
    }

    public void setSpreadCard(SpreadCard spreadCardInfo)
    {
        this.spreadCard = spreadCardInfo;
        // A card counts as sideways only when its rotation is exactly 180.
        sideways = spreadCard.rotation == 180;
        setCard(spreadCardInfo.card);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(layoutLocked == 0){
            int width = r-l;
            int height = b-t;

            if(changed || cardChanged){
                cardChanged = false;
                if(card != null){
                    frontCard.setCard(card, width, height);
                    backCard.setCard(card, width, height);

                    // A card that is already selected is turned face up without animation and
                    // without notifying the listener.
                    if(card.isSelected()){
                        flipTo(true, false, false, false);
                    }
                }
            }
        }
    }

    public void setCard(Card card){
        this.card = card;
        cardChanged = true;
        if(card != null){
            frontCard.setCardType(cardType);
            frontCard.setSideways(sideways);

            backCard.setCardType(cardType);
            backCard.setSideways(sideways);
            backCard.setShowBack(true);
        }
    }

    public Card getCard(){
        return card;
    }

    public void setCardType(String cardType){
        this.cardType = cardType;
    }

    public void setSelection(boolean selected){
        if(selected && spreadControls != null){
            spreadControls.onCardLoaded(this);
        }
    }

    public void setTouchEnabled(boolean enable){
        this.touchEnabled = enable;
    }

    //This allows us to set the spread listener separately
    public void setSpreadControls(SpreadListener spreadListener)
    {
        this.spreadControls = spreadListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // If the parent throws IllegalArgumentException when detaching, flipping is stopped and
        // the exception is discarded.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }
}

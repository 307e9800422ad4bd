package com.zalverel.tarotcore.view;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarotcore.activity.CardViewPagerActivity;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SpreadCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for card pages; it keeps one removed page for reuse instead of inflating a new
 * one.
 */
public class CardPagerAdapter extends android.support.v4.view.PagerAdapter
    {
    public int cardState = 0;
    int cardWidth;
    int cardHeight;
    int topBufferHeight = 0;
    int bottomBufferHeight = 0;

    CardPageView recycledView;
    /**
     * Holds nothing when created; capacity 3 is only a starting size.
     */
    List cache = new ArrayList(3);
    CardViewPagerActivity activity;
    ViewPager pager;
    protected List cards;
    protected List spreadCards;
    boolean firstLoad = true;
    Bitmap loadingBitmap;

    public CardPagerAdapter(CardViewPagerActivity activity, ViewPager pager, List cards, List spreadCards, int cardWidth, int cardHeight)
        {
        this.activity = activity;
        this.pager = pager;
        this.cards = cards;
        // May be null; when it is not, it must be at least as long as cards, because it is read by
        // the same position.
        this.spreadCards = spreadCards;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        // A 5x5 placeholder bitmap shared by all pages while their images load.
        this.loadingBitmap = Bitmap.createBitmap(5,5,Bitmap.Config.ARGB_8888);
        }

    /**
     * Set the height of the top buffer view of a particular instance of the card details layout
     * @param height    the top bar height in pixels
     * @param pagerIndex    the pager index
     */
    public void setTopBufferHeight(int height, int pagerIndex)
        {
        // The height is stored for pages made later, but only the visible child with the matching
        // tag is resized now.
        topBufferHeight = height;
        int numChildren = pager.getChildCount();
        for (int i = 0; i < numChildren; i++)
            {
            CardPageView current = (CardPageView) pager.getChildAt(i);
            // Each child's tag must be its Integer position, as set when the page was created, or
            // the cast fails.
            if (((Integer)current.getTag()) == pagerIndex)
                current.setTopBufferHeight(height);
            }
        }

    /**
     * Sets the bottom buffer height for all children
     * @param height    the height in pixels
     */
    public void setBottomBufferHeight(int height)
        {
        bottomBufferHeight = height;
        int numChildren = pager.getChildCount();
        for (int i = 0; i < numChildren; i++)
            {
            CardPageView current = (CardPageView) pager.getChildAt(i);
            current.setBottomBufferHeight(bottomBufferHeight);
            }
        }

    /**
     * Set the states to match the specified state of all CardPageViews
     * @param state     The CardViewPagerActivity state constant value
     * @param pagerIndex      the pager index of the card to set to the input state first
     */
    public void setCardStateByTag(int state, int pagerIndex)
        {
        // The stored state is applied to pages created later by the pager.
        cardState = state;

        //Set the targeted card to the input state first
        int childCount = pager.getChildCount();
        // The targeted page changes first so it updates before its neighbours.
        for (int i = 0; i < childCount; i++)
            {
            CardPageView current = (CardPageView) pager.getChildAt(i);
            if (((Integer)current.getTag()) == pagerIndex)
                current.setCardState(state);
            }

        //Then set the other cards to the input state
        for (int i = 0; i < childCount; i++)
            {
            CardPageView current = (CardPageView) pager.getChildAt(i);
            if (((Integer)current.getTag()) != pagerIndex)
                current.setCardState(state);
            }
        }

    public void refreshCardByTag(int state, int pagerIndex)
        {
        cardState = state;

        //Refresh the targeted card first
        int childCount = pager.getChildCount();
        for (int i = 0; i < childCount; i++)
            {
            CardPageView current = (CardPageView) pager.getChildAt(i);
            if (((Integer)current.getTag()) == pagerIndex)
                current.updateForState(state);
            }

        //Then refresh the other cards
        for (int i = 0; i < childCount; i++)
            {
            CardPageView current = (CardPageView) pager.getChildAt(i);
            if (((Integer)current.getTag()) != pagerIndex)
                current.updateForState(state);
            }

        }

    public int getCardState()
        {
        return cardState;
        }

    //Number of pages
    @Override
    public int getCount()
        {
        // A null card list gives zero pages.
        return cards != null ? cards.size() : 0;
        }

    //Creates or reuses the page view for the position
    @Override
    public Object instantiateItem(ViewGroup container, int position)
        {
        // Reuses the single page that was last removed, if there is one; otherwise a new page is
        // created.
        CardPageView newView = recycledView;
        Card card = (Card) cards.get(position);
        if (newView == null)
            {
            newView = new CardPageView(activity);
            newView.setLoadAsynch(loadingBitmap);
            }
        else
            recycledView = null;
        //Set the top buffer height for this view
        if (topBufferHeight > 0)
            newView.setTopBufferHeight(topBufferHeight);

        //Set the bottom buffer height
        if (bottomBufferHeight > 0)
            newView.setBottomBufferHeight(bottomBufferHeight);

        //Initialize and add the Card
        newView.setTag(position);

        SpreadCard scard = spreadCards != null ? (SpreadCard) spreadCards.get(position) : null;
        newView.setCard(card, scard, cardWidth, cardHeight);
        newView.setCardState(cardState);
        // Adding at index 0 places new pages behind the existing children. Each page gets params of
        // its own, since the pager keeps each page's position and width in them.
        container.addView(newView, 0, new ViewPager.LayoutParams());

        //When the activity's own card is first built, scroll to it (the pager builds its
        //neighbours first)
        if (firstLoad && position == pager.getCurrentItem())
            {
            firstLoad = false;
            activity.scrollToCard(position);
            }


        return newView;
        }

    @Override
    public void startUpdate(View container) {}
    @Override
    public void finishUpdate(View container) {}

    //Keeps the removed page view for reuse
    @Override
    public void destroyItem(ViewGroup container, int position, Object view)
        {
        // Only the most recently removed page is kept, so an earlier one kept for reuse is
        // dropped.
        recycledView = (CardPageView) view;
        // Loading is cancelled before removal so a late image does not land on a page that will
        // show another card.
        recycledView.recycle();
        container.removeView(recycledView);
        }

    @Override
    public boolean isViewFromObject(View view, Object object)
        {
        // Pages are the view objects themselves, so identity comparison is enough.
        return view == object;
        }
    @Override
    public Parcelable saveState()
        {
        // No state is saved, so pages are rebuilt from the adapter fields after restore.
        return null;
        }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
    }

/*
 * Contract for a view that shows one side of a card. It adds to the dim and padding contract a set
 * of View-style methods (layout params, tag, click listener, clearing animation), plus the card
 * content, sizing, showing the back, and sideways placement.
 */
package com.zalverel.tarotcore.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarotdb.data.Card;

public interface CardSideView extends CardImageBase {

    ViewGroup.LayoutParams getLayoutParams();
    void setShowBack(boolean value);
    void setImageBitmap(Bitmap bitmap);

    void clearAnimation();

    void setOnClickListener(View.OnClickListener listener);

    void setCard(Card card, int width, int height);

    void setCardType(String cardType);

    void setTag(Object tag);

    void setSideways(boolean sideways);

    void setCardSize(int spreadStyle);
}

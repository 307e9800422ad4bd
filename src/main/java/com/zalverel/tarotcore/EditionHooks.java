package com.zalverel.tarotcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.zalverel.tarotcore.view.CardInfoView;
import com.zalverel.tarotdb.data.Card;

/**
 * Edition hooks for the learning option list, the card texts and pictures, and the ad views; the
 * option ids come from getOptionIds and are opened with openOption.
 */
public interface EditionHooks {
    int getTitleImageId(Context context);

    Integer[] getOptionIds();
    String getOptionTitle(Context context, int id);

    int[] getSectionTypes();
    void openOption(Context context, int optionId);

    int getIconDefault(Context context);
    boolean hasWaiteText(Context context, Card card);

    String getCardText(Card card, String mode);
    View createAdView(Context context, byte type);
    void setCardPadding(Context context, View view);
    CardInfoView createCardInfoView(Context context);

    /**
     * reverse and large pick orientation and the card size; the bitmap fits width by height with
     * the given padding.
     */
    Bitmap loadCardBitmap(Context context, Card card, String deck, boolean reverse, boolean large,
                                   int width, int height, int padding);

}

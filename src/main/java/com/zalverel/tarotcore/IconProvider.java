package com.zalverel.tarotcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.zalverel.tarotcore.view.CardInfoView;
import com.zalverel.tarotdb.data.Card;

/**
 * Supplies card icons and the views for picking and showing them; sizes come from getIconSizes and
 * are applied with setIconSize.
 */
public interface IconProvider {
    int getIconCount(Context context);

    Integer[] getIconIds();
    String getIconName(Context context, int id);

    int[] getIconSizes();
    void setIconSize(Context context, int size);

    int getIconDefault(Context context);
    boolean isIconAvailable(Context context, Card card);

    String getIconLabel(Card card, String tarotName);
    View createIconView(Context context, byte cornerNumber);
    void styleIconView(Context context, View view);
    CardInfoView createIconPicker(Context context);

    /**
     * The three colors are packed ints; reverse and large pick orientation and the size of the
     * bitmap.
     */
    Bitmap createIconBitmap(Context context, Card card, String tarotName, boolean reverse, boolean large,
                                   int backgroundColor, int selectedColor, int unselectedColor);

}

/*
 * Holds the title label and divider of a section title row, found once by view id, and styles the
 * divider as a thick divider when the holder is created.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.widget.ImageView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;

class SectionHolder {
    final CardListAdapter owner;
    LabelView title;
    ImageView divider;

    public SectionHolder(CardListAdapter owner, View v) {
        this.owner = owner;
        title = (LabelView)v.findViewById(ViewIds.title_text);
        divider = (ImageView)v.findViewById(ViewIds.divider);
        AppManager.appSettings.styleThickDivider(divider);
    }
}

/*
 * A tap on the notes text shows the activity's title and bar; until setActivity is called, taps do
 * nothing.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class NotesClickListener implements android.view.View.OnClickListener {

    final SpreadNotesView owner;

    NotesClickListener(SpreadNotesView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity != null) {
            owner.activity.showTitleAndBar();
        }
    }
}

/*
 * Click handler for the notes view's edit button that starts editing through the owning activity.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class EditClickListener implements View.OnClickListener {

    final SpreadNotesView owner;

    EditClickListener(SpreadNotesView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startEdit();
    }
}

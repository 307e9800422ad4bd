/*
 * Runnable that sets the notes view's footer buffer to a fixed pixel height when it runs, by
 * writing the height into the buffer's existing RelativeLayout params.
 */
package com.zalverel.tarotcore.view;

import android.widget.RelativeLayout;

class BottomBufferRunnable implements Runnable {

    private final int height;
    final SpreadNotesView owner;

    BottomBufferRunnable(SpreadNotesView owner, int height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) owner.notesFooterBuffer.getLayoutParams();
        parms.height = height;

        // Setting the params again is what makes the new height take effect.
        owner.notesFooterBuffer.setLayoutParams(parms);
    }
}

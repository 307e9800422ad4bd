/*
 * Maps the index of a chosen dialog item to the Runnable at that position in the list and runs it
 * through the overlay activity on the UI thread. List order must match the dialog's items.
 */
package com.zalverel.tarotcore.activity;

import android.content.DialogInterface;

import java.util.List;

class RunnableChoiceListener
implements DialogInterface.OnClickListener {
    final OverlayActivity activity;
    private final List runnables;

    RunnableChoiceListener(OverlayActivity activity, List runnables) {
        this.activity = activity;
        this.runnables = runnables;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Runnable runnable = (Runnable) runnables.get(which);
        activity.runOnUiThread(runnable);
    }
}

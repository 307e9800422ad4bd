/*
 * Passes a tap on rule text to the overlay activity only when no text is selected, so a tap made
 * while selecting does not show the title and bar.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.widget.TextView;

class TextSelectionClickListener implements View.OnClickListener {

    final SpreadTextView owner;

    private final TextView rText;

    TextSelectionClickListener(SpreadTextView owner, TextView rText) {
        this.owner = owner;
        this.rText = rText;
    }

    @Override
    public void onClick(View v) {
        // Both calls return -1 when the text has no selection at all.
        int startSelection=rText.getSelectionStart();
        int endSelection=rText.getSelectionEnd();

        // Only treat it as a plain tap when no text is selected
        if (startSelection == -1 && endSelection == -1) {
            if (owner.overlayActivity != null) owner.overlayActivity.showTitleAndBar();
        }
    }
}

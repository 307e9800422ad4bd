/*
 * Toggles an expandable section's content between shown and gone when its title or arrow is
 * tapped. Below Honeycomb it switches visibility directly, and on expand it posts a scroll to the
 * header 10 ms later. On newer versions it goes through SectionAnimations: ExpandAnimationListener
 * handles the arrow and scroll after an expand, and ImageResetListener is handed the arrow for a
 * collapse.
 */
package com.zalverel.tarotcore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class ExpandToggleListener implements View.OnClickListener {

    private final LinearLayout content;
    private final ScrollView scrollView;
    private final LinearLayout header;
    private final ImageView arrow;

    ExpandToggleListener(LinearLayout content, ScrollView scrollView, LinearLayout header, ImageView arrow) {
        this.content = content;
        this.scrollView = scrollView;
        this.header = header;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // The content's visibility is the only state kept: GONE means collapsed, and any other
        // visibility is treated as expanded, so a tap collapses it.
        if (content.getVisibility() == View.GONE) {
            // Only does this for older pre Honeycomb devices
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                content.setVisibility(View.VISIBLE); // Without animation.
                // Delay 10 ms
                scrollView.postDelayed(new ExpandScrollRunnable(this, header, scrollView), 10);
            } else {
                // Animation for newer Android devices
                SectionAnimations.expand(content, new ExpandAnimationListener(this, arrow, scrollView, header));
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {  // Without animation.
                content.setVisibility(View.GONE);
            } else {
                // A collapse passes no scroll view or header, so no scrolling follows it.
                SectionAnimations.collapse(content, new ImageResetListener(this, arrow));
            }
        }
    }
}

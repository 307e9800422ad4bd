/*
 * Finishes an animated section expand. When the height animation ends, it switches the arrow to
 * the collapse icon and, 10 ms later, scrolls so the section header sits at the top of the scroll
 * view. ExpandToggleListener creates it only on the animated expand path.
 */
package com.zalverel.tarotcore.view;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalverel.tarotcore.DrawableIds;

class ExpandAnimationListener extends AnimationAdapter {

    final ExpandToggleListener owner;

    private final ImageView arrow;
    private final ScrollView scrollView;
    private final LinearLayout header;

    ExpandAnimationListener(ExpandToggleListener owner, ImageView arrow, ScrollView scrollView, LinearLayout header) {
        this.owner = owner;
        this.arrow = arrow;
        this.scrollView = scrollView;
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The icon changes only when the expand animation ends, not when the tap happens.
        arrow.setImageResource(DrawableIds.system_collapse);
        // Delay Scroll by 10 ms
        scrollView.postDelayed(new AnimatedExpandScrollRunnable(this, header, scrollView), 10);
    }
}

/*
 * Shared contract for both home screen layouts: an entrance animation and label styling.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;

public interface HomeContent {

    void animateIn(Activity activity);

    void showLabels(Activity activity);
}

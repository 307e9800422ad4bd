/*
 * Declares one back-handling callback that receives the activity and returns a boolean.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;

public interface BackHandler {

    public boolean handleBack(Activity activity);
}

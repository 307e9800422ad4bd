/*
 * Menu handler that adds no items and reports every item as unhandled; AppManager uses it until
 * onActivityResume installs ActionBarMenuHandler.
 */
package com.zalverel.tarotcore;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

class NoOpMenuHandler implements MenuHandler
{

    @Override
    public void setupMenu(Activity activity, Menu menu)
    {
    }

    @Override
    public boolean handleMenuItem(Activity activity, MenuItem item)
    {
        return false;
    }

}

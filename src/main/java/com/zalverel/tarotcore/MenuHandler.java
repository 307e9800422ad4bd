/*
 * Contract for filling an activity's options menu and handling the selection of one of its items.
 */
package com.zalverel.tarotcore;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public interface MenuHandler
{
	
    public void setupMenu(Activity activity, Menu menu);
    
    
    public boolean handleMenuItem(Activity activity, MenuItem item);
    
}

/*
 * Builds action-bar menu entries on devices without a hardware menu key and routes their
 * selections to the screen-opening methods of AppManager. setupMenu adds items with ids 873 and
 * 874, plus 875 in landscape only. handleMenuItem maps those same ids to selectSingleCard,
 * openSpreadList and openBrowseCards, so the two methods must keep their ids in step. AppManager
 * installs this handler in onActivityResume when the settings report no menu key.
 */
package com.zalverel.tarotcore;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;

class ActionBarMenuHandler implements MenuHandler
{
    @Override
    public boolean handleMenuItem(Activity activity, MenuItem item)
    {
        // Any id other than the three that setupMenu adds yields false, meaning the item was not
        // handled here.
        switch (item.getItemId())
        {
        case 874:
            AppManager.openSpreadList(activity);
            return true;
        
        case 875:
            AppManager.openBrowseCards(activity);
            return true;
        
        case 873:
            AppManager.selectSingleCard(activity);
            return true;
        }
        
        return false;
    }

    @Override
    public void setupMenu(Activity activity, Menu menu)
    {
        // Nothing is added when a hardware menu key exists or the activity has no action bar, so
        // handleMenuItem then never sees these ids.
        if (!AppManager.appSettings.hasMenuKey)
        {
            ActionBar actionBar = activity.getActionBar();
            
            if (actionBar != null)
            {
                MenuItem singleCard = menu.add(0, 873, 0, "Draw Card");
                
                singleCard.setIcon(DrawableIds.ic_action_draw_card);
                singleCard.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                
                MenuItem selectSpread = menu.add(0, 874, 0, "Card Spreads");
                
                selectSpread.setIcon(DrawableIds.ic_action_card_spreads);
                selectSpread.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                
                // Only landscape gets the third item; in portrait id 875 is never created.
                if (AppManager.appSettings.isLandscape)
                {
                    MenuItem browseCards = menu.add(0, 875, 0, "Encyclopedia");

                    browseCards.setIcon(DrawableIds.ic_action_encyclopedia);
                    browseCards.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }
                
                actionBar.setDisplayShowTitleEnabled(false);
                
                // setHomeButtonEnabled exists only from API level 14, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                {
                    actionBar.setHomeButtonEnabled(true);
                }
            }
        }
    }
}

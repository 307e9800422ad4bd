/*
 * Rebuilds the card browser as a grid in three AsyncTask steps. onPreExecute creates a fresh
 * CardsGridView, doInBackground configures it and attaches a new CardGridAdapter sized to the
 * screen, and onPostExecute swaps it into browseContainer and records viewMode 65. The grid and
 * list tasks share the activity's gridView, listView, adapter and zoomLevel fields, and each
 * clears the other's view field when it takes over.
 */
package com.zalverel.tarotcore.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.GridView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.view.CardGridAdapter;

class CardsGridTask extends AsyncTask<Void, Void, Void> {
        
    final BrowseCardsActivity activity;

    CardsGridTask(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    protected void onPreExecute() {
        activity.gridView = new CardsGridView(activity, activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        activity.gridView.setLayoutParams(lp);
        activity.gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        activity.gridView.setVerticalSpacing(2);
        activity.gridView.setHorizontalSpacing(2);
        activity.gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        // A transparent selector keeps tapped cells from showing a highlight.
        activity.gridView.setSelector(new ColorDrawable(0));
        
        int deckID = 0; // category 0: the whole deck as the preferences allow
        activity.adapter = new CardGridAdapter(activity, AppManager.appSettings.screenWidth, AppManager.appSettings.screenHeight, deckID, false, activity.schemaOption);
        // A negative level means none chosen yet: take the adapter's default size
        if (activity.zoomLevel < 0) {
            // onRefresh runs before columnCount is read, so the stored level comes from the
            // refreshed adapter. For example, zoomLevel -1 with a columnCount of 4 leaves
            // zoomLevel at 4.
            activity.adapter.onRefresh();
            activity.zoomLevel = activity.adapter.columnCount;
        } else {
            activity.adapter.setColumnCount(activity.zoomLevel);
        }
        
        activity.gridView.setAdapter(activity.adapter);
        activity.gridView.setNumColumns(activity.adapter.getSpan());
        
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        
        activity.browseContainer.removeAllViews();
        activity.browseContainer.addView(activity.gridView);
                
        activity.updateModeControls(false, false);
        // Re-applies the level, including one just taken from the adapter, now that the grid is in
        // the container.
        activity.setZoomLevel(activity.zoomLevel);
        activity.listView = null;
        activity.viewMode = 65;
        activity.refreshHeader();
        activity.refreshMenu();
    }
    
}

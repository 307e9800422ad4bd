/*
 * Switches the browse activity into view mode 68, showing the schema grid. onPreExecute builds the
 * grid view and shows the loading layout only when no grid exists yet. The background step only
 * sets the mode. onPostExecute binds the grid to the activity, makes it the only child of the list
 * container, clears the focused view and card, refreshes title and grid, and hides the loading
 * layout.
 */
package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.view.BrowseGridView;

class CardsAssociationsTask
        extends AsyncTask<Void, Void, Void> {

    final BrowseCardsActivity activity;

    CardsAssociationsTask(BrowseCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The grid is created once and then reused, so the loading layout appears only on that
        // first run. The GONE at the end of onPostExecute still runs every time.
        if (activity.schemaGridView == null) {
            activity.schemaGridView = new BrowseGridView(activity);
            activity.loadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void[] params) {
        activity.viewMode = 68;
        return null;
    }

    @Override
    protected void onPostExecute(Void results) {
        activity.schemaGridView.setActivity(activity);
        activity.listContainer.removeAllViews();
        AppManager.appSettings.styleTitleBar(activity.headerView, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.listContainer.addView(activity.schemaGridView, layoutParams);
        activity.showControls(true, true);
        activity.focusedView = null;
        activity.focusedCard = null;
        // Set again here on the UI thread, just before the title and grid are refreshed.
        activity.viewMode = 68;
        activity.updateTitle();
        activity.refreshGrid();
        activity.loadLayout.setVisibility(View.GONE);
    }
}

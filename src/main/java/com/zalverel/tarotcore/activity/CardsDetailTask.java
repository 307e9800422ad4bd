/*
 * Shows the activity's current schema option in the detail container. The background step creates
 * the option view, with full-size layout params and the activity as controller, only when none
 * exists yet. onPostExecute then gives it the schema option, makes it the container's only child,
 * dims the controls and bottom bar to the shared controls alpha, and switches to view mode 67.
 */
package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.ViewGroup;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DisplayConstants;
import com.zalverel.tarotcore.view.SchemaOptionView;

class CardsDetailTask
        extends AsyncTask<Void, Void, Void> {
    final BrowseCardsActivity activity;

    CardsDetailTask(BrowseCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        if (activity.optionView == null) {
            activity.optionView = new SchemaOptionView(activity);
            activity.optionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.optionView.setController(activity);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void results) {
        // The option view is reused across runs, so the current schema option is set on every run,
        // not only when the view is created.
        activity.optionView.setSchemaOption(activity.schemaOption);
        activity.detailContainer.removeAllViews();
        activity.detailContainer.addView(activity.optionView);
        AppManager.appSettings.styleTitleBar(activity.headerView, true);
        activity.setControlsAlpha(DisplayConstants.CONTROLS_ALPHA);
        activity.bottomBar.setAlpha(DisplayConstants.CONTROLS_ALPHA);
        activity.updateTitle();
        // Mode 67 falls between the two updateTitle calls, so the title is refreshed under both
        // the previous mode and the new one.
        activity.viewMode = 67;
        activity.refreshFocusedCard();
        activity.updateTitle();
    }
}
